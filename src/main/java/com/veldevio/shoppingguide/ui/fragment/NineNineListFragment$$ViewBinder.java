/*
 * Binds the eight views of NineNineListFragment by id into its package-visible fields and clears
 * them again. Beyond the grid, swipe layout and error views, it also binds the sort bar and the
 * loading panel.
 */
package com.veldevio.shoppingguide.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.ui.widget.BetterRecyclerView;
import com.veldevio.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * The type bound gives direct access to the fragment's fields, so they must stay non-private.
 */
public class NineNineListFragment$$ViewBinder<T extends com.veldevio.shoppingguide.ui.fragment.NineNineListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is what ButterKnife reports if the swipe_target id is missing or the
    // view cannot be cast to BetterRecyclerView, so binding fails at once instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
    target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
    // The sort bar and loading panel are also required views, so the layout must contain both ids
    // or bind fails.
    view = finder.findRequiredView(source, R.id.order_view_nine_nine_list, "field 'orderView'");
    target.orderView = finder.castView(view, R.id.order_view_nine_nine_list, "field 'orderView'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
  }

  @Override
  public void unbind(T target) {
    // Each of the eight fields set in bind is cleared, so the fragment does not keep views after
    // its view is destroyed.
    target.recyclerGoodsList = null;
    target.mSwipeToLoadLayout = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
    target.orderView = null;
    target.linearLoading = null;
  }
}
