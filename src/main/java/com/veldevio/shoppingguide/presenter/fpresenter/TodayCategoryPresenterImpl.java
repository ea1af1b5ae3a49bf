package com.veldevio.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldevio.shoppingguide.adapter.RecGoodsListAdapter;
import com.veldevio.shoppingguide.model.EveryRushGoodsBean;
import com.veldevio.shoppingguide.model.response.ResponseHalfFare;
import com.veldevio.shoppingguide.network.ParamHelper;
import com.veldevio.shoppingguide.network.RetrofitClient;
import com.veldevio.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.veldevio.shoppingguide.ui.fragment.contract.TodayCategoryView;
import com.veldevio.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A category's goods in the order picked, a page at a time: the next page loads when the grid reaches its end.
 */
public class TodayCategoryPresenterImpl implements TodayCategoryPresenter {

    private static final int FIRST_LOAD = 70002;
    private static final int PAGE_SIZE = 20;
    private final TodayCategoryView view;
    private RecGoodsListAdapter adapter;
    private int page;
    private boolean loading;
    private boolean hasMore;

    public TodayCategoryPresenterImpl(TodayCategoryView view) {
        this.view = view;
    }

    /** The float number's current position. */
    @Override
    public void setPage(int page) {
        view.getErrorTextView().setText(String.valueOf(page));
    }

    @Override
    public void initAdapter() {
        adapter = new RecGoodsListAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                IndexTodayPresenter.showFloatNum(recyclerView, view.getEmptyBaseView(), view.getErrorTextView(), view.getEmptyTextView());
                if (hasMore && !loading && view.getLayoutManager().findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    load(0, page + 1);
                }
            }
        });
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

    @Override
    public void loadData(int type) {
        load(type, 1);
    }

    private void load(int type, final int newPage) {
        loading = true;
        if (type == FIRST_LOAD) {
            view.getErrorLayout().setVisibility(View.GONE);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", ParamHelper.encode("today/goods"));
        params.put("cid", ParamHelper.encode(view.getCategoryId()));
        params.put("order", ParamHelper.encode(view.getOrderView().getOrder()));
        params.put("page", ParamHelper.encode(String.valueOf(newPage)));
        params.put("size", ParamHelper.encode(String.valueOf(PAGE_SIZE)));
        RetrofitClient.getService("http://api.service.example/").getHalfFareList(ParamHelper.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHalfFare>() {
                    @Override
                    public void call(ResponseHalfFare response) {
                        if (response.getStatus() != 0 || response.getData() == null) {
                            failed(newPage);
                            return;
                        }
                        loaded();
                        page = newPage;
                        hasMore = response.getData().size() == PAGE_SIZE;
                        view.getErrorLayout().setVisibility(View.GONE);
                        List<EveryRushGoodsBean> goods = newPage == 1 ? new ArrayList<EveryRushGoodsBean>() : adapter.getData();
                        goods.addAll(response.getData());
                        adapter.setData(goods);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        failed(newPage);
                    }
                });
    }

    private void loaded() {
        loading = false;
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }

    private void failed(int failedPage) {
        loaded();
        if (failedPage == 1) {
            view.getErrorLayout().setVisibility(View.VISIBLE);
        }
    }
}
