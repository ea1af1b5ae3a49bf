package com.veldevio.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldevio.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldevio.shoppingguide.ui.widget.DragFloatView;
import com.veldevio.shoppingguide.ui.widget.HackyViewPager;
import com.veldevio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IIndexTodayView {

    TextView getHotSearchDescView();

    ImageView getTitleLogoView();

    LinearLayout getTitleLogoLayout();

    Activity getActivityRef();

    BaseFragment getFragment();

    GridView getDeployGrid();

    HackyViewPager getViewPager();

    DragFloatView getFloatView();

    CustomTabLayout getTabLayout();

    View getCutLineIndicator();

    LinearLayout getErrorReloadLayout();

    ImageView getFloatAdImage();
}
