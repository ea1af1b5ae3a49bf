/*
 * Checks when BaseChildFragment calls its hooks, using a Recorder subclass that appends each
 * hook's name to a list. The first test follows the order from creation onward, then drives
 * visibility through setUserVisibleHint. The others drive it through activity pause and resume,
 * fragment hide and show, and a child fragment whose parent tab is hidden. Each step clears the
 * list first, so an assert sees only the calls that step caused.
 */
package com.veldevio.shoppingguide.ui.fragment.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * Each override only records its name. onInvisible also records isVisibleToUser, and the
     * expected "onInvisible:true" shows the flag is still true when that hook runs.
     */
    public static class Recorder extends BaseChildFragment {
        final List<String> calls = new ArrayList<>();

        @Override public void initPresenter() { calls.add("initPresenter"); }
        /**
         * Supplies a bare FrameLayout as contentView in place of an inflated layout, so the test
         * needs no layout resources.
         */
        @Override protected void inflateView(LayoutInflater i, ViewGroup c, Bundle b) {
            contentView = new FrameLayout(i.getContext());
            calls.add("inflate");
        }
        /**
         * "bind" is recorded after super.onCreateView returns. The expected order puts it after
         * "inflate" and before "initViews", so initViews runs after onCreateView has returned.
         */
        @Override public View onCreateView(LayoutInflater i, ViewGroup c, Bundle b) {
            View view = super.onCreateView(i, c, b);
            calls.add("bind");
            return view;
        }
        @Override protected void initViews() { calls.add("initViews"); }
        @Override protected void initView() { calls.add("initView"); }
        @Override protected void onVisible() { calls.add("onVisible"); }
        @Override protected void onInvisible() { calls.add("onInvisible:" + isVisibleToUser); }
        @Override protected void onStatPause() { calls.add("onStatPause"); }
        @Override protected void loadData() { calls.add("loadData"); }
    }

    private Recorder start(ActivityController<Activity> controller) {
        Activity activity = controller.get();
        Recorder fragment = new Recorder();
        // The fragment is committed before setup(), so the commit runs as the activity is created
        // and the fragment goes through every lifecycle step from the start.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        controller.setup();
        return fragment;
    }

    @Test
    public void hooksRunInLifecycleOrderAndVisibilityDrivesThem() {
        // A fragment that is shown at once runs onVisible and loadData as its last two hooks.
        Recorder fragment = start(Robolectric.buildActivity(Activity.class));
        assertEquals(Arrays.asList("initPresenter", "inflate", "bind", "initViews", "initView", "onVisible", "loadData"),
                fragment.calls);

        fragment.calls.clear();
        // The second false hint records nothing, so hiding a fragment that is already hidden runs
        // no hooks twice.
        fragment.setUserVisibleHint(false);
        fragment.setUserVisibleHint(false);
        assertEquals(Arrays.asList("onInvisible:true", "onStatPause"), fragment.calls);

        fragment.calls.clear();
        // Becoming visible again runs onVisible and then loadData, in that order.
        fragment.setUserVisibleHint(true);
        assertEquals(Arrays.asList("onVisible", "loadData"), fragment.calls);
    }

    @Test
    public void hidingOrPausingAShownFragmentHidesIt() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        Recorder fragment = start(controller);
        Activity activity = controller.get();
        fragment.calls.clear();
        // Pausing the activity counts as the fragment being hidden.
        controller.pause();
        assertEquals(Arrays.asList("onInvisible:true", "onStatPause"), fragment.calls);

        fragment.calls.clear();
        controller.resume();
        assertEquals(Arrays.asList("onVisible", "loadData"), fragment.calls);

        fragment.calls.clear();
        // executePendingTransactions makes the hide take effect before the pause and resume that
        // follow.
        activity.getFragmentManager().beginTransaction().hide(fragment).commit();
        activity.getFragmentManager().executePendingTransactions();
        // Only the hide's two calls are expected: a resume does not make a hidden fragment
        // visible, and a pause of a hidden fragment adds nothing.
        controller.pause().resume();
        assertEquals(Arrays.asList("onInvisible:true", "onStatPause"), fragment.calls);
    }

    @Test
    public void hidingATabHidesThePagesItHolds() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        Recorder tab = start(controller);
        Recorder page = new Recorder();
        // The page is added with a tag and no container, and commitNow runs the transaction at
        // once.
        tab.getChildFragmentManager().beginTransaction().add(page, "page").commitNow();
        Activity activity = controller.get();
        page.calls.clear();
        // Hiding the parent tab runs the hidden hooks on the page it holds.
        activity.getFragmentManager().beginTransaction().hide(tab).commitNow();
        assertEquals(Arrays.asList("onInvisible:true", "onStatPause"), page.calls);

        page.calls.clear();
        // A pause and resume while the tab is hidden record nothing on the page; only showing the
        // tab brings onVisible and loadData.
        controller.pause().resume();
        activity.getFragmentManager().beginTransaction().show(tab).commitNow();
        assertEquals(Arrays.asList("onVisible", "loadData"), page.calls);
    }
}
