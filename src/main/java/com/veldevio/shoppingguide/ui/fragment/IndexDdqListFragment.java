/*
 * Shows the goods list for one flash-sale round, passed in as a serialized RushBuyRoundBean. All
 * fetching and display work goes to a DdqListPresenter, which reads the views and the round back
 * through the DdqListView getters. onCreateLayout inflates the layout and reads the round,
 * onCreateView binds the views, initPresenter creates the presenter, and initViews sets up the
 * list and tries a first load. Loading happens only when the page is both visible and built, and
 * pull-to-refresh reloads through onRefresh.
 */
package com.veldevio.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.veldevio.shoppingguide.model.RushBuyRoundBean;
import com.veldevio.shoppingguide.presenter.fpresenter.DdqListPresenterImpl;
import com.veldevio.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.veldevio.shoppingguide.ui.fragment.contract.DdqListView;
import com.veldevio.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldevio.shoppingguide.ui.widget.BetterRecyclerView;
import com.veldevio.shoppingguide.util.SpaceItemDecoration;
import com.veldevio.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexDdqListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, DdqListView {
    /**
     * Static, so it is shared by every instance; the last onPause() or onResume() call on any round's page
     * decides its value.
     */
    public static int resumeFlag = 0; // onPause() 中置为 1，onResume() 中置为 0

    //获取需要显示的秒杀轮次
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    /**
     * Created in initPresenter. It must exist before initViews runs, because initViews calls
     * loadDataIfVisible, which uses it.
     */
    private DdqListPresenter presenter;
    private int page = 0;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Set in initViews. On return visits loadDataIfVisible reads the last visible row from it, and
     * the presenter reaches it through getLayoutManager.
     */
    private LinearLayoutManager layoutManager;

    /**
     * The round travels in the arguments Bundle under key rushBuyRound, so it is kept when the
     * fragment is recreated. onCreateLayout reads it back with the same key.
     */
    public static IndexDdqListFragment newInstance(RushBuyRoundBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound", bean);
        IndexDdqListFragment fragment = new IndexDdqListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemClick(int i) {

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Binding must follow super.onCreateView, because the binder searches inside the view it
        // returns.
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onStatPause() {
        super.onStatPause();
        if (isStatEnabled)
            StatAgent.onPageEnd();
    }

    @Override
    protected void onStatResume() {
        super.onStatResume();
        // The page name joins the class's simple name and the round's show value. For example, a
        // show value of 10:00 gives IndexDdqListFragment_10:00, so each round is reported as its
        // own page.
        StatAgent.onPageStart(this.getClass().getSimpleName() + "_" + roundBean.getRound_show());
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeFlag = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeFlag = 1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields stay null until the next onCreateView, so getters such as
        // getRecyclerView return null in between.
        ButterKnife.unbind(this);
    }

    @Override
    protected void loadDataIfVisible() {
        AppLogger.log("isVisible-->" + isVisibleToUser);
        // Both flags are needed. Visibility can change before the views exist, and initViews calls
        // back here once they do.
        if (isVisibleToUser && isViewCreated) {
            presenter.setPage(1);
            // No adapter means this view has not loaded yet. The presenter builds the adapter and
            // then fetches, passing 70004.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.initAdapter();
                    presenter.loadData(70004);
                }
            } else {
                // On a return visit no fetch happens. The page of 1 set above is replaced by the
                // last visible adapter position, for example 23 when row 23 is lowest on screen,
                // or -1 when no row is visible.
                presenter.setPage(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void onCreateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // getArguments must be non-null, so the fragment has to come from newInstance. The cast
        // fails if another Serializable type was stored under the key.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 0));
        // Set before loadDataIfVisible so its guard can pass. The refresh listener is attached
        // only after that first attempt.
        isViewCreated = true;
        loadDataIfVisible();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always fetches again, passing 70001 instead of the 70004 used for the
        // first load.
        presenter.loadData(70001);
    }

    @Override
    public void initPresenter() {
        presenter = new DdqListPresenterImpl(this);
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
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseView() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getErrorRelativeLayout() {
        // This layout has no separate view for this role, so the getter returns null. The same
        // holds for the other getters that return null below.
        return null;
    }

    @Override
    public LinearLayout getNoDataLayout() {
        return null;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getEmptyLinearLayout() {
        return null;
    }

    @Override
    public TextView getErrorTextView() {
        return null;
    }

    @Override
    public TextView getEmptyTextView() {
        return null;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }
}
