/*
 * View contract that a ddq list fragment gives its presenter. It exposes the host activity, the
 * round shown, and the list with its layout manager and swipe layout. It also exposes the loading,
 * empty, no-data and error layouts with their texts and reload button.
 */
package com.veldevio.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.veldevio.shoppingguide.model.RushBuyRoundBean;
import com.veldevio.shoppingguide.ui.widget.BetterRecyclerView;

public interface DdqListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * The round whose goods this list shows.
     */
    RushBuyRoundBean getRoundBean();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseView();

    RelativeLayout getErrorRelativeLayout();

    LinearLayout getNoDataLayout();

    LinearLayout getErrorLayout();

    LinearLayout getEmptyLinearLayout();

    TextView getErrorTextView();

    TextView getEmptyTextView();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
