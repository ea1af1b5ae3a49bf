/*
 * Shows a two-column goods grid for one category id. Fetching, adapter setup, the list header and
 * sorting go to a TodayCategoryPresenter, which reaches the views through the TodayCategoryView
 * getters. onCreateLayout reads the id from the arguments, initViews sets up the grid, and data
 * loads only once the page is both visible and has its views. The floating-button views and the
 * header are not owned here: those getters return static views from IndexTodayNewsFragment, so
 * every category page receives the same objects.
 */
package com.veldevio.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.veldevio.shoppingguide.presenter.fpresenter.TodayCategoryPresenterImpl;
import com.veldevio.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.veldevio.shoppingguide.ui.fragment.contract.TodayCategoryView;
import com.veldevio.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldevio.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.veldevio.shoppingguide.ui.widget.BetterRecyclerView;
import com.veldevio.shoppingguide.ui.widget.GoodsListOrderByView;
import com.veldevio.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexTodayCategoryFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, TodayCategoryView {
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
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    private GridLayoutManager gridLayoutManager;

    /**
     * Created in initPresenter. It must exist before initViews, which calls loadDataIfVisible and
     * so uses it straight away.
     */
    private TodayCategoryPresenter presenter;

    //分类的标识号cid
    private String categoryId = "";

    /**
     * Android recreates fragments through a public no-argument constructor. For that reason the
     * category id is passed through the arguments and not through a constructor.
     */
    public IndexTodayCategoryFragment() {
    }

    /**
     * Only cid is put into the arguments, under key cid. onCreateLayout reads it back with the
     * same key.
     */
    public static IndexTodayCategoryFragment newInstance(String tabName, String cid) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemClick(int i) {

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Binding must follow super.onCreateView, because the binder searches the view it returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    protected void onStatPause() {
        super.onStatPause();
        if (isStatEnabled) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void onStatResume() {
        super.onStatResume();
        // The page name carries the category id. For example, cid 5 gives
        // IndexTodayCategoryFragment_cid=5, and an empty id leaves nothing after the equals sign.
        StatAgent.onPageStart(this.getClass().getSimpleName() + "_cid=" + categoryId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null until the next onCreateView, so view getters return
        // null in between.
        ButterKnife.unbind(this);
    }

    @Override
    protected void loadDataIfVisible() {
        // Both flags are required. Visibility may change before the views exist, and initViews
        // calls back here once they do.
        if (isVisibleToUser && isViewCreated) {
            presenter.setPage(1);
            // First load for this view. Unlike the round list, this path also builds the header
            // and does not check activity before fetching with 70002.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initAdapter();
                presenter.initHeader();
                presenter.loadData(70002);
            } else {
                // On a return visit no fetch happens. The page is replaced by the grid's last
                // visible adapter position, for example 17, or -1 when no item is visible.
                presenter.setPage(gridLayoutManager.findLastVisibleItemPosition());
            }
        }
    }


    @Override
    protected void onCreateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        String cid = getArguments().getString("cid");
        // A null or empty cid leaves categoryId at its empty default, so the later page name and
        // getCategoryId see an empty string.
        if (!TextUtils.isEmpty(cid)) {
            categoryId = cid;
        }
        Log.e("tabName------------>>>", "cid" + categoryId);
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two spans per row, so goods are laid out in pairs.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        //设置recyclerview边距
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Set only after the grid is configured, so loadDataIfVisible's guard passes and the
        // presenter sees a list with its layout manager.
        isViewCreated = true;
        loadDataIfVisible();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always fetches again, passing 70001 instead of the 70002 used for the
        // first load.
        presenter.loadData(70001);
    }

    @Override
    public void initPresenter() {
        presenter = new TodayCategoryPresenterImpl(this);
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
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        // These float-button getters, like getHeaderView below, return whatever
        // IndexTodayNewsFragment currently holds in its static fields. They reflect that class's
        // state rather than this fragment's views.
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumView() {
        return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumView() {
        return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getHeaderView() {
        return IndexTodayNewsFragment.getHeaderView();
    }
}
