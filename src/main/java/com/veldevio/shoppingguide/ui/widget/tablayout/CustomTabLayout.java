package com.veldevio.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A scrolling row of text tabs that follows a ViewPager.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private static final int SELECTED = Color.parseColor("#FF4A6D");
    private static final int NORMAL = Color.parseColor("#666666");

    private final LinearLayout tabs;
    private ViewPager pager;
    private int current;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager, List<TabEntity> entities) {
        if (pager != viewPager) {
            pager = viewPager;
            pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    mark(position);
                }
            });
        }
        tabs.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        for (int i = 0; i < entities.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(getContext());
            title.setText(entities.get(i).getTitle());
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, 0, pad, 0);
            tab.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
            View bar = new View(getContext());
            bar.setBackgroundColor(SELECTED);
            tab.addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (2 * density)));
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(index);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        mark(pager.getCurrentItem());
    }

    public int getTabCount() {
        return tabs.getChildCount();
    }

    public int getCurrentTab() {
        return current;
    }

    public void setCurrentTab(int index) {
        mark(index);
        pager.setCurrentItem(index);
    }

    public TextView getTitleView(int index) {
        return (TextView) ((LinearLayout) tabs.getChildAt(index)).getChildAt(0);
    }

    private void mark(int index) {
        current = index;
        for (int i = 0; i < getTabCount(); i++) {
            boolean selected = i == index;
            TextView title = getTitleView(i);
            title.setTextColor(selected ? SELECTED : NORMAL);
            title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            ((LinearLayout) tabs.getChildAt(i)).getChildAt(1).setVisibility(selected ? VISIBLE : INVISIBLE);
        }
        if (index < getTabCount()) {
            smoothScrollTo(tabs.getChildAt(index).getLeft(), 0);
        }
    }
}
