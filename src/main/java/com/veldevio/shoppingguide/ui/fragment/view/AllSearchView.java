package com.veldevio.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldevio.shoppingguide.ui.widget.CleanableEditText;

public interface AllSearchView {

    Activity getHostActivity();

    LinearLayout getSearchIconLayout();

    TextView getSearchKeywordText();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTextLayout();
}
