/*
 * Connects IndexTodayCategoryFragment's seven annotated view fields to views in its inflated
 * layout, and clears them again. bind looks up each view by resource id through the Finder, casts
 * it to the field's type and stores it on the target. unbind nulls the same seven fields. The
 * fragment's ButterKnife.bind in onCreateView triggers bind, and ButterKnife.unbind in
 * onDestroyView triggers unbind, so the fields hold views only in between.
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

public class IndexTodayCategoryFragment$$ViewBinder<T extends com.veldevio.shoppingguide.ui.fragment.IndexTodayCategoryFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        // The local is reused for each lookup. A missing id makes findRequiredView fail with the
        // quoted field description, so the layout must contain all seven ids.
        View view;
        // The recycler field is looked up under swipe_target, the id SwipeToLoadLayout expects for
        // its scrolling child, not under a name matching the field.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout,
                "field 'mSwipeToLoadLayout'");
        // The sort bar has an id specific to this page, so only a layout that contains it can be
        // bound to this fragment.
        view = finder.findRequiredView(source, R.id.order_view_today_category, "field 'orderView'");
        target.orderView = finder.castView(view, R.id.order_view_today_category,
                "field 'orderView'");
        view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder,
                "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_error_reload,
                "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    }

    @Override
    public void unbind(T target) {
        // The list of fields must match what bind sets. Nulling them releases the destroyed view
        // hierarchy.
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.orderView = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
    }
}
