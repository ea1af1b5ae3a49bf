/*
 * View contract that the today new-arrivals page gives its presenter. It exposes the list, the
 * swipe layout, the header with its banner, title, subtitle, tabs and divider, and the error
 * layout.
 */
package com.veldevio.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface TodayNewsArrivalView {

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getHeaderLayout();

    LinearLayout getBannerLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getTabLayout();

    View getDividerView();

    LinearLayout getErrorReloadLayout();

    /**
     * TodayNewsArrivalPresenterImpl.refreshList() calls this before reloading page 1.
     */
    void resetParentState();

    GridLayoutManager getLayoutManager();
}
