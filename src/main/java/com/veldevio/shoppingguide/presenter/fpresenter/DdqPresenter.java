/*
 * Fetches today's rounds and builds the round tabs in the host fragment, showing a loading view
 * while waiting and an error layout with a reload button on failure. A successful reply inflates
 * the tab row into the tab container once and makes one TabEntity per round. It then hands rounds
 * and tabs to IndexDdqFragment.refreshRounds. switchRound moves the tab highlight and the current
 * page together, so it must run only after showRounds has inflated the tab row and the pager has
 * its DdqFragmentAdapter.
 */
package com.veldevio.shoppingguide.presenter.fpresenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.adapter.DdqFragmentAdapter;
import com.veldevio.shoppingguide.model.RushBuyRoundBean;
import com.veldevio.shoppingguide.model.response.ApiResponse;
import com.veldevio.shoppingguide.network.ParamHelper;
import com.veldevio.shoppingguide.network.RetrofitClient;
import com.veldevio.shoppingguide.presenter.fpresenter.contract.DdqPresenterView;
import com.veldevio.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.veldevio.shoppingguide.ui.fragment.view.IndexDdqView;
import com.veldevio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.veldevio.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads today's rush-buy rounds into the tab fragment: one tab and one page per round.
 */
public class DdqPresenter implements DdqPresenterView {

    private final IndexDdqView view;

    public DdqPresenter(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingView().setVisibility(View.VISIBLE);
        // setOnClickListener replaces any earlier listener, so repeated reloads do not stack
        // handlers.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("r", ParamHelper.encode("ddq/rounds"));
        RetrofitClient.getService("http://api.service.example/")
                .getRushBuyRounds(ParamHelper.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(ApiResponse<List<RushBuyRoundBean>> response) {
                        if (view.getLoadingView() == null) {
                            return; // the fragment's views are gone
                        }
                        // An empty round list still counts as success.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            showError();
                        } else {
                            showRounds(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.getLoadingView() != null) {
                            showError();
                        }
                    }
                });
    }

    private void showError() {
        view.getLoadingView().setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(View.VISIBLE);
    }

    private void showRounds(List<RushBuyRoundBean> rounds) {
        view.getLoadingView().setVisibility(View.GONE);
        FrameLayout container = view.getTabContainer();
        // The tab row is inflated only when the container does not hold it yet, so a reload reuses
        // the existing row instead of adding a second one.
        if (container.findViewById(R.id.custom_smart_text_tab_rush_hour) == null) {
            LayoutInflater.from(container.getContext()).inflate(R.layout.layout_ddq_tab_indicator, container, true);
        }
        List<TabEntity> tabs = new ArrayList<>();
        for (RushBuyRoundBean round : rounds) {
            TabEntity tab = new TabEntity();
            tab.setTitle(round.getRound_show());
            // Title and value are the same round time; for example, "10:00" is used for both.
            tab.setTabValue(round.getRound_show());
            tabs.add(tab);
        }
        IndexDdqFragment.refreshRounds(rounds, tabs);
        // The tab background appears only after the tabs are handed over, so it stays hidden while
        // loading and after an error.
        view.getTabBackground().setVisibility(View.VISIBLE);
    }

    /** Marks the round's tab selected and makes its page current, which loads its list if it has none yet. */
    @Override
    public void switchRound(int position, String tabValue) {
        CustomTabLayout tabLayout = (CustomTabLayout) view.getTabContainer()
                .findViewById(R.id.custom_smart_text_tab_rush_hour);
        // The tab is set only when it differs, so the current tab is not selected again.
        if (tabLayout.getCurrentTab() != position) {
            tabLayout.setCurrentTab(position);
        }
        // The cast needs the pager's adapter to be a DdqFragmentAdapter. getItem returns the page
        // already built for that position, so position must be less than the round count.
        DdqFragmentAdapter adapter = (DdqFragmentAdapter) IndexDdqFragment.getViewPager().getAdapter();
        adapter.getItem(position).setUserVisibleHint(true);
    }
}
