/*
 * Loads a paged goods grid from the "nine/list" route, filtered by the view's category tag and
 * ordered by the order view. initList must run first: it creates the adapter, which the scroll
 * listener and show both read. Each request goes out through load and ends in loaded, which clears
 * the loading flag and sets the loading and error views; show then replaces or extends the
 * adapter's data. The fields page, total and loading are shared between the scroll listener and
 * the request callbacks. setPosition writes the counters and back-to-top state into static views
 * held by IndexNineNineFragment.
 */
package com.veldevio.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.veldevio.shoppingguide.adapter.RecGoodsListAdapter;
import com.veldevio.shoppingguide.model.EveryRushGoodsBean;
import com.veldevio.shoppingguide.model.response.ResponseNineNine;
import com.veldevio.shoppingguide.network.ParamHelper;
import com.veldevio.shoppingguide.network.RetrofitClient;
import com.veldevio.shoppingguide.presenter.fpresenter.contract.GoodsListPresenter;
import com.veldevio.shoppingguide.ui.fragment.contract.GoodsListView;
import com.veldevio.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.veldevio.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A 9.9 tab's goods grid, in the order picked: page 1 on a first load (70002, loading view) or a
 * refresh (70001), the next page once the last item shows; drives IndexNineNineFragment's float buttons.
 */
public class GoodsListPresenterImpl implements GoodsListPresenter {

    /**
     * Sent as the size parameter only; whether to stop paging is decided by the server's total,
     * not from this number.
     */
    private static final int PAGE_SIZE = 20;

    private final GoodsListView view;
    private RecGoodsListAdapter adapter;
    /**
     * The last page that arrived successfully; 0 until the first success, so the next
     * scroll-triggered request is for page + 1.
     */
    private int page;
    private int total;
    /**
     * Set at the start of each request and cleared when it ends; only the scroll-triggered
     * next-page check reads it, so loadList can still start a request while another is running.
     */
    private boolean loading;

    public GoodsListPresenterImpl(GoodsListView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        // position is the last visible index plus one, so with items 0 to 19 visible out of 45 the
        // float reads 20 and 45.
        IndexNineNineFragment.getCurrentNumView().setText(String.valueOf(position));
        IndexNineNineFragment.getTotalNumView().setText(String.valueOf(total));
        LinearLayout toTop = IndexNineNineFragment.getToTopLayout();
        // Back-to-top shows only when the first visible item is past the top and the float number
        // layout is hidden, which happens once scrolling is idle.
        boolean scrolled = view.getLayoutManager().findFirstVisibleItemPosition() > 0;
        toTop.setVisibility(scrolled && IndexNineNineFragment.getFloatNumLayout().getVisibility() != View.VISIBLE
                ? View.VISIBLE : View.GONE);
        // The static layout's listener is replaced on each call, so it scrolls the list of
        // whichever presenter last reported a position.
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerView().scrollToPosition(0);
            }
        });
    }

    @Override
    public void initList() {
        adapter = new RecGoodsListAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The number float is visible while the list moves and gone when it settles; the
                // onScrolled call below then recomputes back-to-top, which depends on that
                // visibility.
                IndexNineNineFragment.getFloatNumLayout().setVisibility(
                        newState == RecyclerView.SCROLL_STATE_IDLE ? View.GONE : View.VISIBLE);
                onScrolled(recyclerView, 0, 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = view.getLayoutManager().findLastVisibleItemPosition();
                setPosition(last + 1);
                // last >= 0 skips an empty list. Example: total 45 and 40 items loaded; the last
                // visible index 39 equals 40 - 1 and 40 < 45, so page + 1 (page 3) loads. At 45
                // items, 45 < 45 fails and paging stops.
                if (!loading && last >= 0 && last == adapter.getItemCount() - 1 && last + 1 < total) {
                    load(page + 1, 0);
                }
            }
        });
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(String order) {
                // The order is not passed in; load reads it from the order view when it builds the
                // request.
                loadList(70002);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadList(70002);
            }
        });
    }

    @Override
    public void loadList(int type) {
        load(1, type);
    }

    /**
     * This page shadows the field; the field only changes in show after a success, so a failed
     * next page leaves it as it was and the next scroll to the end asks for the same page again.
     */
    private void load(final int page, int type) {
        loading = true;
        if (type == 70002) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", ParamHelper.encode("nine/list"));
        params.put("tag", ParamHelper.encode(view.getCategoryTag()));
        params.put("order", ParamHelper.encode(view.getOrderView().getOrder()));
        params.put("page", ParamHelper.encode(String.valueOf(page)));
        params.put("size", ParamHelper.encode(String.valueOf(PAGE_SIZE)));
        RetrofitClient.getService("http://api.service.example/")
                .getNineNineList(ParamHelper.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseNineNine>() {
                    @Override
                    public void call(ResponseNineNine response) {
                        // loaded runs for every answer before anything else, so the loading flag
                        // clears even when the views are gone or the status is non-zero.
                        if (loaded(page, response.getStatus() == 0)) {
                            show(page, response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loaded(page, false);
                    }
                });
    }

    // Ends a load; true when it succeeded and the page still has its views. A failed first page shows
    // the error/reload view.
    private boolean loaded(int page, boolean ok) {
        loading = false;
        // A null recycler view means the fragment's views no longer exist, so no view is touched
        // and the data is dropped.
        if (view.getRecyclerView() == null) {
            return false;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        // The error view appears only for a failed page 1; a failed page 2 hides it and keeps the
        // goods already shown.
        view.getErrorReloadLayout().setVisibility(ok || page > 1 ? View.GONE : View.VISIBLE);
        return ok;
    }

    private void show(int page, ResponseNineNine.Data data) {
        this.page = page;
        // total is updated from every page, so the counters and the end-of-list check follow the
        // server's latest count.
        total = data.getTotal();
        List<EveryRushGoodsBean> goods = new ArrayList<>();
        // Later pages are appended to a copy of the current data; page 1 replaces it, first
        // scrolling to the top if the grid already had items, so that a new order is shown from
        // its start.
        if (page > 1) {
            goods.addAll(adapter.getData());
        } else if (adapter.getItemCount() > 0) {
            view.getRecyclerView().scrollToPosition(0);
        }
        goods.addAll(data.getList());
        adapter.setData(goods);
    }
}
