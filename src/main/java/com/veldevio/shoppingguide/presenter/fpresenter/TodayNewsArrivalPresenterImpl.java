package com.veldevio.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.adapter.RecGoodsListAdapter;
import com.veldevio.shoppingguide.model.EveryRushGoodsBean;
import com.veldevio.shoppingguide.model.response.ResponseHalfFare;
import com.veldevio.shoppingguide.network.ParamHelper;
import com.veldevio.shoppingguide.network.RetrofitClient;
import com.veldevio.shoppingguide.presenter.fpresenter.contract.TodayNewsArrivalPresenter;
import com.veldevio.shoppingguide.ui.fragment.contract.TodayNewsArrivalView;
import com.veldevio.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * New arrivals, newest first, a page at a time: the next page loads when the grid reaches its end.
 */
public class TodayNewsArrivalPresenterImpl implements TodayNewsArrivalPresenter {

    private static final int PAGE_SIZE = 20;
    private final TodayNewsArrivalView view;
    private RecGoodsListAdapter adapter;
    private int page;
    private boolean loading;
    private boolean hasMore;

    public TodayNewsArrivalPresenterImpl(TodayNewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        adapter = new RecGoodsListAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                IndexTodayPresenter.showFloatNum(recyclerView, IndexTodayNewsFragment.getRelativeFloatBtn(),
                        IndexTodayNewsFragment.getTvFloatBtnNumCurrent(), IndexTodayNewsFragment.getTvFloatBtnNumTotal());
                if (hasMore && !loading && view.getLayoutManager().findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    load(page + 1);
                }
            }
        });
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshList();
            }
        });
    }

    @Override
    public void refreshList() {
        view.resetParentState();
        load(1);
    }

    @Override
    public void setPosition(int position) {
        IndexTodayNewsFragment.getTvFloatBtnNumCurrent().setText(String.valueOf(position));
    }

    private void load(final int newPage) {
        loading = true;
        Map<String, Object> params = new HashMap<>();
        params.put("r", ParamHelper.encode("today/new"));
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
                        loading = false;
                        page = newPage;
                        hasMore = response.getData().size() == PAGE_SIZE;
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        List<EveryRushGoodsBean> goods = newPage == 1 ? new ArrayList<EveryRushGoodsBean>() : adapter.getData();
                        goods.addAll(response.getData());
                        adapter.setData(goods);
                        view.getSubtitleView().setText(view.getHostActivity().getString(R.string.today_new_count, goods.size()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        failed(newPage);
                    }
                });
    }

    private void failed(int failedPage) {
        loading = false;
        view.getSwipeToLoadLayout().setRefreshing(false);
        if (failedPage == 1) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
    }
}
