/*
 * Shows the newly arrived goods as a two-column grid with pull-to-refresh, and hands list work to
 * a presenter that gets this fragment as its view. initLayout inflates the layout, onCreateView
 * binds the views, initView sets up the grid and calls loadData. loadData fills the list only on
 * the first pass, and on later passes only updates the presenter's position. The header, banner,
 * title and tab views the presenter needs are not owned here; they come from static accessors on
 * IndexTodayNewsFragment. Visibility changes start and end page statistics through StatAgent.
 */
package com.veldevio.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.presenter.fpresenter.TodayNewsArrivalPresenterImpl;
import com.veldevio.shoppingguide.presenter.fpresenter.contract.TodayNewsArrivalPresenter;
import com.veldevio.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldevio.shoppingguide.ui.fragment.contract.TodayNewsArrivalView;
import com.veldevio.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.veldevio.shoppingguide.util.SpaceItemDecoration;
import com.veldevio.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 上新页面 Fragment
 */
public class IndexTodayNewsArrivalFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener, OnRefreshListener, TodayNewsArrivalView {
    /**
     * SwipeToLoadLayout looks up its scrolling child by the swipe_target id, so the recycler is
     * bound under that id.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Created in initPresenter and given this fragment as its view; loadData and onRefresh
     * dereference it, so it must exist before either runs.
     */
    private TodayNewsArrivalPresenter presenter;
    private GridLayoutManager layoutManager;
    /**
     * Set true by the first visible load and only printed by the lifecycle logs below.
     */
    private boolean isOtherBuyTimerStart = false;
    /**
     * True while the page is shown: set by loadData and onVisible, cleared by onInvisible.
     */
    private boolean isShowTop = false;
    // 是否加载了数据
    private boolean loaded = false;

    /**
     * The title is stored in the arguments under the key "tag"; the baseFragment parameter is not
     * kept.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String title,
                                                            BaseFragment baseFragment) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", title);
        IndexTodayNewsArrivalFragment mIndexTodayNewsArrivalFragment = new IndexTodayNewsArrivalFragment();
        mIndexTodayNewsArrivalFragment.setArguments(bundle);
        return mIndexTodayNewsArrivalFragment;
    }

    /**
     * Works only once the page is both visible and has its view created, so it can be called early
     * from either path without effect. With no adapter yet, initList sets the list up and
     * refreshList fetches data. Otherwise the position of 1 is replaced by the last visible grid
     * item, for example 14 when items up to 14 are on screen.
     */
    @Override
    protected void loadData() {
        if (isFragmentVisible && isViewCreated) {
            presenter.setPosition(1);
            isOtherBuyTimerStart = true;
            loaded = true;
            isShowTop = true;
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.initList();
                presenter.refreshList();
            } else {
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        // Two columns per row; the decoration adds spacing between the cells.
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));

        // The flag must be set before loadData, whose guard checks it. The refresh listener is
        // attached only after the first load has been started.
        isViewCreated = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new TodayNewsArrivalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * These views belong to the parent IndexTodayNewsFragment and are reached through its static
     * accessors, so they return whatever that parent currently holds.
     */
    @Override
    public RelativeLayout getHeaderLayout() {
        return IndexTodayNewsFragment.getHeaderLayout();
    }

    @Override
    public LinearLayout getBannerLayout() {
        return IndexTodayNewsFragment.getBannerLayout();
    }

    @Override
    public TextView getTitleView() {
        return IndexTodayNewsFragment.getTitleView();
    }

    @Override
    public TextView getSubtitleView() {
        return IndexTodayNewsFragment.getSubtitleView();
    }

    @Override
    public LinearLayout getTabLayout() {
        return IndexTodayNewsFragment.getTabRowLayout();
    }

    @Override
    public View getDividerView() {
        return IndexTodayNewsFragment.getDividerView();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // super returns the root view, which must exist before ButterKnife can bind the fields
        // against it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Lets the presenter reset the parent page's state through the same static entry point.
     */
    @Override
    public void resetParentState() {
        IndexTodayNewsFragment.resetState();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Sets rootView without attaching it to the container, so the parent layout adds it later.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    /**
     * The parent is told about the pull first, then the list is fetched again from the start.
     */
    @Override
    public void onRefresh() {
        IndexTodayNewsFragment.onChildRefresh();
        presenter.refreshList();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        AppLogger.debug("page_status--->onVisible\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStart);
        isShowTop = true;
        // The page is logged under the class name with a fixed "_cid=shangxin" suffix, giving
        // "IndexTodayNewsArrivalFragment_cid=shangxin".
        StatAgent.onPageStart(this.getClass().getSimpleName() + "_cid=shangxin");
    }

    @Override
    protected void onInvisible() {
        AppLogger.debug("page_status--->onInvisible" + "\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStart);
        super.onInvisible();
        isShowTop = false;
        // The page end is reported only when isVisibleToUser holds, so it pairs with the start
        // logged in onVisible.
        if (isVisibleToUser) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the binder's unbind once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs only; the lifecycle handling itself is left to super, as in onPause.
        AppLogger.debug("page_status--->onResume\nisShowTop--"+isShowTop +"\nisOtherBuyTimerStart--"+isOtherBuyTimerStart);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.debug("page_status--->onPause\nisShowTop--"+isShowTop +"\nisOtherBuyTimerStart--"+isOtherBuyTimerStart);
    }

}
