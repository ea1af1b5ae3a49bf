// Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout: a small working replacement, written from its callers.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private static final String TAG = "SwipeToLoadLayout";
    private final int touchSlop;
    private final float triggerDistance;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private boolean refreshEnabled = true;
    private boolean debug;
    private float downY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Only pull-to-refresh is imitated here: no load-more listener can be set and an upward swipe
     * never loads more, unlike the library.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        log("refresh enabled: " + enabled);
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true starts a refresh (calling the listener) when refresh is enabled; false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && (!refreshEnabled || this.refreshing)) {
            return;
        }
        this.refreshing = refreshing;
        log("refreshing: " + refreshing);
        if (refreshing && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    private void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }

    /** The child with id swipe_target, else the first child. */
    private View target() {
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        View target = id == 0 ? null : findViewById(id);
        return target != null ? target : getChildAt(0);
    }

    private boolean canPullDown(float dy) {
        View target = target();
        return dy > touchSlop && refreshEnabled && !refreshing && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return canPullDown(dy);
        }
        return false;
    }

    /**
     * Nothing moves while dragging in this stub; the library drags its header with the finger and
     * animates it while refreshing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy >= triggerDistance && canPullDown(dy)) {
                log("pulled down " + dy + "px: refresh");
                setRefreshing(true);
            }
        }
        return true;
    }
}
