/*
 * Shows rush-buy rounds as pages of a view pager, with a custom tab strip above it. initData gives
 * the pager an adapter with an empty round list and asks the presenter to load. refreshRounds
 * later swaps in the rounds and rebinds the tab strip to the new tab list. Selecting a page tells
 * the presenter which round and tab value to switch to. The pager, adapter, tab views and tab list
 * are static, so refreshRounds and setTabItems work without an instance, and the presenter reaches
 * the loading, error, reload and tab background views through the IndexDdqView getters.
 */
package com.veldevio.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.adapter.DdqFragmentAdapter;
import com.veldevio.shoppingguide.model.RushBuyRoundBean;
import com.veldevio.shoppingguide.presenter.fpresenter.DdqPresenter;
import com.veldevio.shoppingguide.presenter.fpresenter.contract.DdqPresenterView;
import com.veldevio.shoppingguide.ui.fragment.view.IndexDdqView;
import com.veldevio.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldevio.shoppingguide.ui.widget.HackyViewPager;
import com.veldevio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.veldevio.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class IndexDdqFragment extends BaseFragment implements IndexDdqView {
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    TextView tvErrorReminder;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;

    /**
     * Set by inflateView; static so getViewPager and setTabItems reach it.
     */
    static HackyViewPager viewPager;
    static DdqFragmentAdapter pagerAdapter;
    private String title = "Title";

    /**
     * 获取当前viewPager
     */
    public static HackyViewPager getViewPager() {
        return viewPager;
    }

    private DdqPresenterView presenter;
    static FrameLayout tabContainer;
    static CustomTabLayout tabLayout;

    /**
     * Needs tabContainer from inflateView; it looks up the tab strip inside it on each call and
     * binds it to the pager with the given tabs.
     */
    public static void setTabItems(List<TabEntity> tabs) {
        IndexDdqFragment.tabItems = tabs;
        tabLayout = (CustomTabLayout) tabContainer.findViewById(R.id.custom_smart_text_tab_rush_hour);
        tabLayout.setViewPager(viewPager, tabItems);
    }

    /**
     * Page index i reads its tab value from entry i, so this list must have an entry for every
     * page that can be selected.
     */
    public static List<TabEntity> tabItems = new ArrayList<>();

    /**
     * Does nothing until initData has created the pager adapter. After that, the rounds go to the
     * adapter before the tabs are rebound, so the tab strip meets the new pages.
     */
    public static void refreshRounds(List<RushBuyRoundBean> rushBuyRoundBeans,
                              List<TabEntity> tabEntities) {
        if (pagerAdapter != null) {
            pagerAdapter.setData(rushBuyRoundBeans);
            setTabItems(tabEntities);
        }
    }

    /**
     * Returns false for the back key and true for any other key.
     */
    public static boolean onKeyBack(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }

    }


    public static IndexDdqFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("tag", param1);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Uses presenter, so initPresenter must have run; viewPager comes from inflateView.
     */
    @Override
    protected void initData() {

        title = "整点限时抢" + "-" + "咚咚抢";
        tvTitleRushBuy.setText(title);

        ArrayList<RushBuyRoundBean> rushBuyRoundBeans = new ArrayList<>();
        // Starts empty; pages appear once refreshRounds passes in the loaded rounds.
        pagerAdapter = new DdqFragmentAdapter(getChildFragmentManager(), rushBuyRoundBeans);
        viewPager.setAdapter(pagerAdapter);


        presenter.loadData();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hands the selected page's index and its tab's value to the presenter.
                presenter.switchRound(position, tabItems.get(position).getTabValue());
            }
        });

    }

    @Override
    public void initPresenter() {
        presenter = new DdqPresenter(this);

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }

    @Override
    public FrameLayout getTabContainer() {
        return tabContainer;
    }


    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_index_ddq, container, false);

        viewPager = (HackyViewPager) contentView.findViewById(R.id.viewpager);
        tabContainer = (FrameLayout) contentView.findViewById(R.id.tab);
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }


}
