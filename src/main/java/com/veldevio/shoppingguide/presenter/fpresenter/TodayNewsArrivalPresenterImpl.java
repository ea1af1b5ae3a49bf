/*
 * Drives the today new-arrivals list through a TodayGoodsPager that asks the today/new route.
 * initList() must run before refreshList(), and refreshList() always reloads from page 1. After
 * each answer the pull-to-refresh spinner stops, and the error layout's visibility follows page
 * 1's result. A success writes the adapter's row count into the subtitle, and the error layout's
 * reload button calls refreshList().
 */
package com.veldevio.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.network.ParamHelper;
import com.veldevio.shoppingguide.presenter.fpresenter.contract.TodayNewsArrivalPresenter;
import com.veldevio.shoppingguide.ui.fragment.contract.TodayNewsArrivalView;
import com.veldevio.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * New arrivals, newest first, in a grid paged by TodayGoodsPager; the parent's subtitle shows how many are loaded.
 */
public class TodayNewsArrivalPresenterImpl implements TodayNewsArrivalPresenter {

    private final TodayNewsArrivalView view;
    /**
     * Null until initList() runs; refreshList() calls load() on it.
     */
    private TodayGoodsPager pager;

    public TodayNewsArrivalPresenterImpl(TodayNewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        // The float button and both counters come from IndexTodayNewsFragment's static getters, so
        // they must already exist when initList() runs.
        pager = new TodayGoodsPager(view.getRecyclerView(), IndexTodayNewsFragment.getRelativeFloatBtn(),
                IndexTodayNewsFragment.getTvFloatBtnNumCurrent(), IndexTodayNewsFragment.getTvFloatBtnNumTotal()) {
            @Override
            Map<String, Object> params() {
                Map<String, Object> params = new HashMap<>();
                params.put("r", ParamHelper.encode("today/new"));
                return params;
            }

            @Override
            void done(boolean ok, int page) {
                // A null swipe layout means the page's views are gone, so nothing is updated.
                if (view.getSwipeToLoadLayout() == null) {
                    return; // the page's views are gone
                }
                view.getSwipeToLoadLayout().setRefreshing(false);
                // Only page 1 shows or hides the error layout; a failed later page keeps the rows
                // already shown.
                if (page == 1) {
                    view.getErrorReloadLayout().setVisibility(ok ? View.GONE : View.VISIBLE);
                }
                if (ok) {
                    // The count is the adapter's total rows, for example 40 after two full pages.
                    view.getSubtitleView().setText(view.getHostActivity().getString(R.string.today_new_count,
                            view.getRecyclerView().getAdapter().getItemCount()));
                }
            }
        };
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
        pager.load(1);
    }

    /** The float number's current position. */
    @Override
    public void setPosition(int position) {
        // This writes the same counter that the pager's scroll listener writes, so the next scroll
        // overwrites it.
        IndexTodayNewsFragment.getTvFloatBtnNumCurrent().setText(String.valueOf(position));
    }
}
