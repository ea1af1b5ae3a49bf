/*
 * Hosts a page of two NineNineListFragment tabs. inflateLayout inflates fragment_index_nine_nine
 * and stores its header, title and float-button views in static fields, which the static getters
 * expose to code that has no reference to this fragment. ButterKnife binds the tab container and
 * pager in onCreateView. initViews then adds the tab indicator, builds the two pages from the
 * nine_nine_tab_name array and links the ViewPager to a CustomTabLayout. onTabStart and onTabEnd
 * set and clear the public static tabActive flag and log; the other lifecycle methods only log.
 */
package com.veldevio.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.veldevio.shoppingguide.ui.fragment.NineNineListFragment;
import com.veldevio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.veldevio.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldevio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.veldevio.shoppingguide.ui.widget.tablayout.TabEntity;
import com.veldevio.shoppingguide.util.log.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description: 九块九列表fragment
 */
public class IndexNineNineFragment extends BaseFragment  implements View.OnClickListener {


    /**
     * Filled from resources in initViews; its order fixes the page titles and tab labels.
     */
    private String[] tabNames;

    // 当前页面悬顶按钮
    private static LinearLayout toTopLayout;
    // 当前页面列表滑动情况
    private static TextView currentNumView, totalNumView;
    // 当前页面悬顶按钮
    private static LinearLayout floatNumLayout;
    // 当前页面悬顶按钮
    private static RelativeLayout floatButtonLayout;
    // 当前页面是否有触发 tab 生命周期
    public static boolean tabActive = false;
    /**
     * Like the fields above, these are static, so every inflateLayout call overwrites them and the
     * getters return the views of the most recently inflated instance.
     */
    private static RelativeLayout headerLayout;
    private static LinearLayout topLayout, tabRowLayout;
    private static TextView titleView, subtitleView;

    /**
     * Each static getter returns null until inflateLayout has run at least once.
     */
    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static TextView getCurrentNumView() {
        return currentNumView;
    }

    public static TextView getTotalNumView() {
        return totalNumView;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static RelativeLayout getHeaderLayout() {
        return headerLayout;
    }

    public static LinearLayout getTopLayout() {
        return topLayout;
    }

    public static TextView getTitleView() {
        return titleView;
    }

    public static TextView getSubtitleView() {
        return subtitleView;
    }

    /**
     * Returns tabRowLayout, the same linear_tab view that ButterKnife also binds to linearTab.
     */
    public static LinearLayout getTabLayout() {
        return tabRowLayout;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding works on the view super.onCreateView returns, so the @Bind fields stay null
        // until this line runs.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);

        // A missing id gives null here rather than an error, and a view of the wrong type makes
        // the cast throw ClassCastException.
        currentNumView = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumView = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.relative_nine_header);
        topLayout = (LinearLayout) rootView.findViewById(R.id.linear_nine_top);
        titleView = (TextView) rootView.findViewById(R.id.tv_nine_title);
        subtitleView = (TextView) rootView.findViewById(R.id.tv_nine_subtitle);
        tabRowLayout = (LinearLayout) rootView.findViewById(R.id.linear_tab);
    }

    @Override
    protected void loadData() {

    }

    /**
     * TAB 页面触发监听 - Start
     */
    @Override
    protected void onTabStart() {
        super.onTabStart();
        // tabActive is set before onInvisibleStub runs, so that call already sees true.
        tabActive = true;
        AppLogger.log("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.onInvisibleStub();
    }

    @Override
    public void onStart() {
        // Only logs; tabActive changes only in onTabStart and onTabEnd.
        super.onStart();
        AppLogger.log("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    protected void onTabEnd() {
        super.onTabEnd();
        // tabActive is cleared only when isTabSelected is true; otherwise it keeps the value set
        // by the last onTabStart.
        if (isTabSelected){
            AppLogger.log("STAT_LOG_TAG-END->tab_nine");
            tabActive = false;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls tab, viewCutLine, linearTab and viewpager, so no code may touch them
        // after onDestroyView().
        ButterKnife.unbind(this);
    }

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Looked up inside the indicator layout that initViews adds, not bound by ButterKnife.
     */
    private CustomTabLayout tabLayout;
    private List<TabEntity> tabEntities = new ArrayList<>();
    private List<BaseChildFragment> fragments = new ArrayList<>();
    private BaseChildFragmentAdapter pagerAdapter;

    @Override
    protected void initViews() {

        // attachToRoot is false, so tab only supplies layout params and addView does the
        // attaching.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        // The array needs at least two entries, or tabNames[1] below throws
        // ArrayIndexOutOfBoundsException.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);

        fragments.add(NineNineListFragment.newInstance(tabNames[0]));
        fragments.add(NineNineListFragment.newInstance(tabNames[1]));

        // getChildFragmentManager keeps the pages nested in this fragment rather than in the
        // activity.
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        List<String> list = Arrays.asList(tabNames);
        pagerAdapter.setData(list, fragments);

        viewpager.setAdapter(pagerAdapter);
        // One TabEntity per name, in array order, matching the titles handed to the adapter.
        for (String tabName : list) {
            TabEntity entity = new TabEntity();
            entity.setTitle(tabName);
            tabEntities.add(entity);
        }
        // Runs after setAdapter, so the tab layout is linked to a pager that already has its
        // pages.
        tabLayout.setViewPager(viewpager, tabEntities);

        // A limit of 2 keeps up to two pages on each side of the current one, so with two pages
        // both stay alive when switching.
        viewpager.setOffscreenPageLimit(2);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.log("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.log("STAT_LOG_TAG-onPause->tab_nine");
    }

}
