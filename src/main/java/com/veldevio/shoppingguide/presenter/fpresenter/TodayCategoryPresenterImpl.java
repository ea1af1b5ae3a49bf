/*
 * Loads one category's goods from the "today/goods" route. initAdapter builds a TodayGoodsPager
 * subclass that supplies the request parameters and handles the end of each load; the pager is
 * null until then, so initAdapter must run before loadData. The reload button and the order-by bar
 * both restart with FIRST_LOAD. Each loadData call, whatever its type, starts from page 1.
 */
package com.veldevio.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.veldevio.shoppingguide.network.ParamHelper;
import com.veldevio.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.veldevio.shoppingguide.ui.fragment.contract.TodayCategoryView;
import com.veldevio.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.HashMap;
import java.util.Map;

/**
 * A category's goods in the order picked on the order-by bar, in a grid paged by TodayGoodsPager.
 */
public class TodayCategoryPresenterImpl implements TodayCategoryPresenter {

    /**
     * The load type used by the reload button and an order change: it shows the loading layout
     * before requesting.
     */
    private static final int FIRST_LOAD = 70002;
    private final TodayCategoryView view;
    private TodayGoodsPager pager;

    public TodayCategoryPresenterImpl(TodayCategoryView view) {
        this.view = view;
    }

    /** The float number's current position. */
    @Override
    public void setPage(int page) {
        view.getCurrentNumView().setText(String.valueOf(page));
    }

    @Override
    public void initAdapter() {
        pager = new TodayGoodsPager(view.getRecyclerView(), view.getFloatButtonLayout(), view.getCurrentNumView(), view.getTotalNumView()) {
            @Override
            Map<String, Object> params() {
                Map<String, Object> params = new HashMap<>();
                params.put("r", ParamHelper.encode("today/goods"));
                params.put("cid", ParamHelper.encode(view.getCategoryId()));
                params.put("order", ParamHelper.encode(view.getOrderView().getOrder()));
                return params;
            }

            @Override
            void done(boolean ok, int page) {
                if (view.getLoadingLayout() == null) {
                    return; // the page's views are gone
                }
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeLayout().setRefreshing(false);
                // Only a page-1 result changes the error layout; the result of a later page leaves
                // the error layout as it was.
                if (page == 1) {
                    view.getErrorLayout().setVisibility(ok ? View.GONE : View.VISIBLE);
                }
            }
        };
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(FIRST_LOAD);
            }
        });
    }

    /** The order-by bar heads the grid: picking an order loads the goods again in that order. */
    @Override
    public void initHeader() {
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(String order) {
                loadData(FIRST_LOAD);
            }
        });
    }

    /** FIRST_LOAD shows the loading layout; 70001 (pull-to-refresh) keeps the grid. */
    @Override
    public void loadData(int type) {
        if (type == FIRST_LOAD) {
            view.getErrorLayout().setVisibility(View.GONE);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Every type restarts at page 1; the type only decides whether the error and loading
        // layouts change first.
        pager.load(1);
    }
}
