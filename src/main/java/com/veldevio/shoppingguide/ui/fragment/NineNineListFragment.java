/*
 * Shows one category of goods as a two-column grid with a sort bar, pull-to-refresh, a loading
 * panel and an error panel with a reload button. The category tag comes in through the arguments,
 * is read in initLayout, and labels both the debug logs and the StatAgent page name. A
 * GoodsListPresenter built with this fragment as its view does the loading. The first pass loads
 * with the code 70002, and a pull loads with 70001. Header, top, title and tab views come from
 * static accessors on IndexNineNineFragment, not from this fragment.
 */
package com.veldevio.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.veldevio.shoppingguide.presenter.fpresenter.GoodsListPresenterImpl;
import com.veldevio.shoppingguide.presenter.fpresenter.contract.GoodsListPresenter;
import com.veldevio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.veldevio.shoppingguide.ui.fragment.contract.GoodsListView;
import com.veldevio.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.veldevio.shoppingguide.ui.widget.BetterRecyclerView;
import com.veldevio.shoppingguide.ui.widget.GoodsListOrderByView;
import com.veldevio.shoppingguide.util.SpaceItemDecoration;
import com.veldevio.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 9.9包邮列表
 */
public class NineNineListFragment extends BaseChildFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, GoodsListView {
    /**
     * Holds the class's simple name and serves as the prefix of the statistics page name; the
     * local variable tag in initLayout hides it there.
     */
    private static String tag = NineNineListFragment.class.getSimpleName();
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    private GoodsListPresenter presenter;
    private GridLayoutManager layoutManager;
    /**
     * Stays empty unless the arguments carry a non-empty "category_tag".
     */
    private String categoryTag = "";

    public static void onInvisibleStub() {

    }

    public static NineNineListFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        // initLayout reads this key back, so fragments built without newInstance have no arguments
        // to read.
        bundle.putString("category_tag", tag);
        NineNineListFragment mNineNineListFragment = new NineNineListFragment();
        mNineNineListFragment.setArguments(bundle);
        return mNineNineListFragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end event is sent only when isVisibleToUser holds, matching the start sent in
        // onVisible.
        if (isVisibleToUser) {
            AppLogger.debug("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment.tabActive);
            AppLogger.debug("STAT_LOG_TAG-onInvisible->" + categoryTag);
            StatAgent.onPageEnd();
        }
    }

    @Override
    public void onItemClickStub() {
    }

    /**
     * Runs only after the view is created and initView has set viewInitialized, which it does
     * before calling this. The first load also needs a non-null activity; if there is none,
     * nothing is loaded until a later call. Once an adapter exists, the position of 1 becomes the
     * last visible grid item instead.
     */
    @Override
    protected void loadData() {
        if (isViewCreated && viewInitialized) {
            AppLogger.debug("STAT_LOG_TAG-->" + categoryTag);
            presenter.setPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.initList();
                    // The first load uses the code 70002, while onRefresh uses 70001.
                    presenter.loadList(70002);
                }

            } else {
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }

        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        // Set before the loadData call so its guard can pass; the refresh listener is attached
        // after the first load has started.
        viewInitialized = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getHeaderLayout() {
        // These views belong to IndexNineNineFragment and are reached through its static
        // accessors, so all child fragments of that parent share them.
        return IndexNineNineFragment.getHeaderLayout();
    }

    @Override
    public LinearLayout getTopLayout() {
        return IndexNineNineFragment.getTopLayout();
    }

    @Override
    public TextView getTitleView() {
        return IndexNineNineFragment.getTitleView();
    }

    @Override
    public TextView getSubtitleView() {
        return IndexNineNineFragment.getSubtitleView();
    }

    @Override
    public void initPresenter() {
        presenter = new GoodsListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding needs the root view that super returns, so it must come after that call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        AppLogger.debug("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment.tabActive);
        AppLogger.debug("STAT_LOG_TAG-onVisible->" + categoryTag);
        // With newInstance("abc") the page name is "NineNineListFragment_categoryTag=abc"; with no
        // tag it ends in "=".
        StatAgent.onPageStart(tag + "_categoryTag=" + categoryTag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public LinearLayout getTabLayout() {
        return IndexNineNineFragment.getTabLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }


    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // getArguments() is used without a null check, so the fragment must have been created with
        // arguments, as newInstance does. A null or empty tag leaves categoryTag as "".
        String tag = getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    /**
     * Reloads only this list; unlike the arrivals page, the parent fragment is not notified.
     */
    @Override
    public void onRefresh() {
        presenter.loadList(70001);
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLogger.debug("STAT_LOG_TAG-onStart->" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound fields through the binder once the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // These lifecycle hooks only add debug logs with the category and otherwise defer to
        // super.
        AppLogger.debug("STAT_LOG_TAG-onResume->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.debug("STAT_LOG_TAG-onPause->" + categoryTag);
    }

}
