/*
 * Runs a paged goods list in a RecyclerView. The constructor attaches a RecGoodsListAdapter and a
 * scroll listener. load(n) fetches page n from the half-fare route, using the subclass's params()
 * plus page and size. On each scroll the float counters are refreshed, and when the last row shows
 * with more pages and no request running, page + 1 is asked for. Every answer or error ends the
 * request and calls done(), which the subclass uses to update its own views.
 */
package com.veldevio.shoppingguide.presenter.fpresenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veldevio.shoppingguide.adapter.RecGoodsListAdapter;
import com.veldevio.shoppingguide.model.EveryRushGoodsBean;
import com.veldevio.shoppingguide.model.response.ResponseHalfFare;
import com.veldevio.shoppingguide.network.ParamHelper;
import com.veldevio.shoppingguide.network.RetrofitClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A goods grid of the today tab, a page at a time: scrolling shows the float number (last visible /
 * count, once off the top) and at the end loads the next page.
 */
abstract class TodayGoodsPager {

    /**
     * A full page holds 20 items; a shorter answer means the server has no more pages.
     */
    private static final int PAGE_SIZE = 20;
    private final Context context;
    private final RecyclerView list;
    private final RecGoodsListAdapter adapter;
    /**
     * The number of the last page that loaded successfully. It stays 0 until one does.
     */
    private int page;
    /**
     * Set by load() and cleared when its answer or error arrives. This keeps the scroll listener
     * from asking for the next page twice.
     */
    private boolean loading;
    /**
     * Starts false, so scrolling never loads anything before a first load(1) succeeds with a full
     * page.
     */
    private boolean hasMore;

    TodayGoodsPager(RecyclerView list, final View floatBtn, final TextView current, final TextView total) {
        this.list = list;
        context = list.getContext();
        adapter = new RecGoodsListAdapter(context);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The list must use a LinearLayoutManager (GridLayoutManager extends it); any
                // other manager fails this cast.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int last = manager.findLastVisibleItemPosition();
                // Positions start at 0, so a last visible index of 9 shows as 10.
                current.setText(String.valueOf(last + 1));
                total.setText(String.valueOf(adapter.getItemCount()));
                // The float button appears only once the first row has scrolled off the top.
                floatBtn.setVisibility(manager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                // Example: with 40 rows after page 2, reaching index 39 loads page 3, but only if
                // page 2 came back with 20 items.
                if (hasMore && !loading && last == adapter.getItemCount() - 1) {
                    load(page + 1);
                }
            }
        });
    }

    /** The route's parameters (values encoded), without the page. */
    abstract Map<String, Object> params();

    /** After each answer: ok false when the page could not be loaded. */
    abstract void done(boolean ok, int page);

    void load(final int newPage) {
        loading = true;
        Map<String, Object> params = params();
        // params() must return a mutable map, since page and size are put into it here.
        params.put("page", ParamHelper.encode(String.valueOf(newPage)));
        params.put("size", ParamHelper.encode(String.valueOf(PAGE_SIZE)));
        RetrofitClient.getService("http://api.service.example/").getHalfFareList(ParamHelper.build(params, context))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHalfFare>() {
                    @Override
                    public void call(ResponseHalfFare response) {
                        // A non-zero status or missing data counts as a failure. It leaves page,
                        // hasMore and the rows as they were.
                        boolean ok = response.getStatus() == 0 && response.getData() != null;
                        if (ok) {
                            page = newPage;
                            // Example: 20 items keep hasMore true; 13 items clear it and stop
                            // further scroll loads.
                            hasMore = response.getData().size() == PAGE_SIZE;
                            // Page 1 starts a new list and drops the old rows; any later page
                            // appends to the list the adapter already holds.
                            List<EveryRushGoodsBean> goods = newPage == 1 ? new ArrayList<EveryRushGoodsBean>() : adapter.getData();
                            goods.addAll(response.getData());
                            adapter.setData(goods);
                            if (newPage == 1) {
                                list.scrollToPosition(0);
                            }
                        }
                        // Cleared after failures too. If hasMore was already true, scrolling to
                        // the end asks for the same page again.
                        loading = false;
                        done(ok, newPage);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading = false;
                        done(false, newPage);
                    }
                });
    }
}
