/*
 * View contract that a goods list fragment gives its presenter. It exposes the host activity, the
 * category tag, and the list with its grid manager, swipe layout and order-by bar. It also exposes
 * the header, top, tab, error and loading layouts, the title and subtitle, and the reload button.
 */
package com.veldevio.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.veldevio.shoppingguide.ui.widget.BetterRecyclerView;
import com.veldevio.shoppingguide.ui.widget.GoodsListOrderByView;

public interface GoodsListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryTag();

    GoodsListOrderByView getOrderView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getHeaderLayout();

    LinearLayout getTopLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
