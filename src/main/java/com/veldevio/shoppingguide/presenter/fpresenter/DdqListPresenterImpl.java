/*
 * Loads one round's goods into a RecyclerView and switches between the loading, error, empty and
 * list states. initAdapter must run before any reply arrives, because showGoods writes into the
 * adapter it creates. Each load sends the round's time, runs on an IO thread and handles the reply
 * on the main thread. A non-zero status, missing data or a failed request shows the error layout,
 * whose reload button starts a fresh first load.
 */
package com.veldevio.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.veldevio.shoppingguide.adapter.RecGoodsListAdapter;
import com.veldevio.shoppingguide.model.EveryRushGoodsBean;
import com.veldevio.shoppingguide.model.response.ResponseHalfFare;
import com.veldevio.shoppingguide.network.ParamHelper;
import com.veldevio.shoppingguide.network.RetrofitClient;
import com.veldevio.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.veldevio.shoppingguide.ui.fragment.contract.DdqListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A rush-buy round's goods, the whole round at once: type 70004 loads with the loading view (the
 * first load), 70001 is a pull to refresh. The page the fragment sets is only kept.
 */
public class DdqListPresenterImpl implements DdqListPresenter {

    private final DdqListView view;
    private RecGoodsListAdapter adapter;
    private int page = 1;

    public DdqListPresenterImpl(DdqListView view) {
        this.view = view;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void initAdapter() {
        adapter = new RecGoodsListAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(int type) {
        // An earlier error is hidden first. Only the first-load type shows the loading layout; a
        // refresh shows the swipe spinner, which showGoods and showError both stop.
        view.getErrorLayout().setVisibility(View.GONE);
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, Object> params = new HashMap<>();
        // Both the route and the round's time are encoded here, because ParamHelper.build passes
        // values on unchanged.
        params.put("r", ParamHelper.encode("ddq/round_goods"));
        params.put("round", ParamHelper.encode(view.getRoundBean().getRound_show()));
        RetrofitClient.getService("http://api.service.example/")
                .getHalfFareList(ParamHelper.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHalfFare>() {
                    @Override
                    public void call(ResponseHalfFare response) {
                        if (view.getLoadingLayout() == null) {
                            return; // the page's views are gone
                        }
                        // Status 0 with a list counts as success, even an empty list.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            showError();
                        } else {
                            showGoods(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.getLoadingLayout() != null) {
                            showError();
                        }
                    }
                });
    }

    private void showGoods(List<EveryRushGoodsBean> goods) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        adapter.setData(goods);
        // The empty view shows only for a successful empty reply; a failure shows the error layout
        // instead.
        view.getEmptyBaseView().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        view.getErrorLayout().setVisibility(View.VISIBLE);
    }
}
