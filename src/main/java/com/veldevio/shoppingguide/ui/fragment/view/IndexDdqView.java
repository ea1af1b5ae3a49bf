package com.veldevio.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public interface IndexDdqView {

    Activity getHostActivity();

    LinearLayout getLoadingView();

    FrameLayout getTabContainer();

    RelativeLayout getTabBackground();

    LinearLayout getErrorLayout();

    Button getReloadButton();
}
