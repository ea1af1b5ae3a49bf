/*
 * Hosts the home screen's today tab, which holds: a header with a logo and a search row; a tab
 * strip above a paging view of category pages; a drop-down grid of categories; floating buttons; a
 * floating ad; and an effects web view. inflateViews finds the views, and onCreateView binds the
 * rest through ButterKnife. initViews then wires the clicks and asks IndexTodayPresenter to fill
 * the tabs, categories, float buttons and ad, and the presenter reads views back through the
 * IIndexTodayView getters. Most views, the presenter and the pop state live in static fields, so
 * the static methods act on whichever instance last inflated and initialised them. The category
 * pop opens and closes only through setDeployPopVisible, which keeps popState in step.
 */
package com.veldevio.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.data.prefs.PushClassifyPrefs;
import com.veldevio.shoppingguide.model.db.Today_Classify;
import com.veldevio.shoppingguide.presenter.fpresenter.IndexTodayPresenter;
import com.veldevio.shoppingguide.ui.activity.IndexActivity;
import com.veldevio.shoppingguide.ui.fragment.iview.IIndexTodayView;
import com.veldevio.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldevio.shoppingguide.ui.widget.DragFloatView;
import com.veldevio.shoppingguide.ui.widget.HackyViewPager;
import com.veldevio.shoppingguide.ui.widget.XWebView;
import com.veldevio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.veldevio.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IIndexTodayView {

    /**
     * Public and static so other classes can page it directly. It is set in inflateViews.
     */
    public static HackyViewPager viewPager;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;

    /**
     * Found inside the tab strip that initViews inflates into tab, so it stays null until
     * initViews has run.
     */
    private CustomTabLayout tabLayout;
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static GridView gridTodayDeployPop;
    /**
     * Shared animation slots. Each open or close loads new instances, so a listener set on an
     * earlier popAnim does not carry over.
     */
    private static Animation rotateAnim, popAnim, popDismissAnim;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    private static View viewCutLine;
    /**
     * Holds 0 while the category pop is closed and 1 while it is open. Only setDeployPopVisible
     * and initViews write it, and the deploy row click reads it to choose between opening and
     * closing.
     */
    private static int popState;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum, linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    /**
     * True only from a push-driven jump that found the pop layer until the next onDestroyView,
     * which clears it.
     */
    public static boolean isTodayPopShown = false;
    private static LinearLayout linearTitleTodayNew;
    private static RelativeLayout headerLayout;
    private static LinearLayout tabRowLayout;
    private static TextView tvTitleTodayNew, tvSubtitleTodayNew;
    /**
     * Static so static methods such as reloadTodayData can reach it. Each initPresenter call
     * replaces it.
     */
    private static IndexTodayPresenter presenter;
    private OnTodayStateListener stateListener;

    public static RelativeLayout getHeaderLayout() { return headerLayout; }
    public static View getHeaderView() { return headerLayout; }
    public static LinearLayout getBannerLayout() { return linearTitleTodayNew; }
    public static TextView getTitleView() { return tvTitleTodayNew; }
    public static TextView getSubtitleView() { return tvSubtitleTodayNew; }
    public static LinearLayout getTabRowLayout() { return tabRowLayout; }
    public static View getDividerView() { return viewCutLine; }

    /** A child list starts again from its top: the float buttons go until it scrolls. */
    public static void resetState() {
        relativeFloatBtn.setVisibility(View.GONE);
    }

    /** A pull-to-refresh of a child page closes the pop layer. */
    public static void onChildRefresh() {
        setDeployPopVisible(false);
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Reloads only the category list. resetTodayData also rebuilds the tabs first and refreshes
     * the pages last.
     */
    public static void reloadTodayData() {
        presenter.loadTodayClassify();
    }

    public static void resetTodayData() {
        presenter.initTabs();
        presenter.loadTodayClassify();
        presenter.refreshPages();
    }

    /**
     * 跳转至推送分类
     */
    public static void jumpToPushedClassify() {
        // Needs both an existing pop layer and IndexActivity's push flag. Otherwise nothing
        // happens and the flag is left false.
        isTodayPopShown = layoutTodayPop != null
                && IndexActivity.isPushJump;
        if (isTodayPopShown) {
            // 隐藏分类弹出层
            setDeployPopVisible(false);
            List<Today_Classify> todayClassifyList = presenter.todayClassifyList;
            AppLogger.logMessage("push-todayClassifyList-->" + todayClassifyList.size());
            // Stays 0 when the list is empty or no cid matches, so the jump then lands on the
            // first page.
            int currentPage = 0;
            if (todayClassifyList != null
                    && todayClassifyList.size() > 0) {
                String cid = PushClassifyPrefs.getPushCid(activity.getApplicationContext());
                // A page number is its list position plus one, so page 0 lies outside the category
                // list. For example, a cid matching position 2 selects page 3. The loop has no
                // break, so the last match wins.
                for (int i = 0;
                     i < todayClassifyList.size(); i++) {
                    if (todayClassifyList.get(i).getCid().equals(cid)) {
                        currentPage = i + 1;
                    }
                }
            }
            AppLogger.logMessage("push-currentPage-->" + currentPage);
            // Cleared before paging so a later call does not repeat the jump.
            IndexActivity.isPushJump = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * Closes the pop first so the chosen page is not left behind it.
     */
    private void switchToPage(int i) {
        setDeployPopVisible(false);
        viewPager.setCurrentItem(i, true);
    }

    /**
     * 返回键时收起分类弹出层；弹出层未显示时返回 false，其它按键返回 true
     */
    public static boolean handleBackKey(int keyCode,
                                        KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                setDeployPopVisible(false);
            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 初始化分类弹出层
     */
    private void initDeployGrid() {
        // The presenter refills the grid data each time the pop opens. A tapped grid position goes
        // to the pager unchanged, without the plus-one offset that pushed jumps use.
        presenter.initDeployGridData();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchToPage(position);
                // Hides the float buttons, as they are for a page that has scrolled.
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the search row is registered with this listener, in initViews, and other ids fall
        // through.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                onSearchClick();
                break;
        }
    }

    /**
     * 搜索点击事件
     */
    private void onSearchClick() {
        // Records the stat event before closing the pop and handing off to the presenter's search.
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        setDeployPopVisible(false);
        presenter.toSearch();
    }

    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        // setArguments is called with the arguments bundle holding the "tag" string.
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置部署分类弹出层可见性
     * <p/>
     * true-显示
     * <p/>
     * false-隐藏
     */
    private static void setDeployPopVisible(boolean isVisible) {
        if (isVisible) {// 展开
            // reset stops any running rotation before a fresh 0-to-180 rotation replaces it.
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);
            // The layer appears at once while the grid animates in, and popState becomes 1
            // whatever it was before.
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;

        } else {// 收起
            // Closing is skipped when the layer is not on screen, so repeated close calls neither
            // replay the animation nor change popState.
            if (layoutTodayPop.isShown()) {
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnim);
                popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // The layer stays visible until the grid's dismiss animation ends and then goes
                // GONE. The type label hides as soon as that animation starts.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Set right away, before the animation ends, so a quick second tap on the deploy
                // row opens the pop again.
                popState = 0;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // When a listener is set, it hears false here, and onVisible sends the matching true.
        if (stateListener != null) {
            stateListener.onStateChanged(false);
        }
        // statLogEnabled comes from BaseFragment. Only this end marker depends on it, while
        // onVisible logs the start marker unconditionally.
        if (statLogEnabled) {
            AppLogger.logMessage("STAT_LOG_TAG-END->tab_today");
        }
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void initViews() {
        // The tab row is inflated without being attached and then added by hand. The
        // CustomTabLayout is found inside it, and the presenter calls below read it through
        // getTabLayout.
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        // Tabs are set up before the category list loads, and float buttons before the float ad.
        presenter.initTabs();
        presenter.loadTodayClassify();
        presenter.initFloatButtons();
        presenter.loadFloatAd();
        linearTitleTodayRec.setOnClickListener(this);
        // Each new view starts with the pop closed.
        popState = 0;

        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDeployPopVisible(false);
            }
        });

        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loaded before the state check, which gives setDeployPopVisible a rotateAnim to
                // reset on the first open.
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);
                // Any popState other than 0 or 1 makes the tap do nothing.
                if (popState == 0) {
                    initDeployGrid();
                    setDeployPopVisible(true);
                } else if (popState == 1) {
                    setDeployPopVisible(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        // Transparent background, so the effects web view does not cover the content below it.
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
        // The client only keeps a reference to this fragment.
        web_wg_index_effects.setWebChromeClient(new TodayWebChromeClient(this));
    }

    @Override
    public void initPresenter() {
        // Replaces the static presenter, so every static method then talks to this instance's
        // presenter.
        presenter = new IndexTodayPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base view is built, because the binder looks its views up in that view.
        // A missing id fails here.
        ButterKnife.bind(this, view);
        AppLogger.logWithTag("Frag_status------->", "onCreateView");
        return view;
    }

    @Override
    public TextView getHotSearchDescView() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        // Every static view field is assigned from this new root, so the static getters return
        // this instance's views from here on.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.relative_today_header);
        // Same view that linearTab is bound to, also held statically so the static getter can
        // return it.
        tabRowLayout = (LinearLayout) rootView.findViewById(R.id.linear_tab);
        tvTitleTodayNew = (TextView) rootView.findViewById(R.id.tv_title_today_new);
        tvSubtitleTodayNew = (TextView) rootView.findViewById(R.id.tv_subtitle_today_new);
    }

    @Override
    public ImageView getTitleLogoView() {
        return imageTitleTodayLogo;
    }

    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        AppLogger.logMessage("STAT_LOG_TAG-START->tab_today");
        if (stateListener != null) {
            stateListener.onStateChanged(true);
        }
    }

    @Override
    public Activity getActivityRef() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the bound fields. The static fields keep pointing at this view.
        ButterKnife.unbind(this);
        AppLogger.logWithTag("Frag_status------->", "onDestroyView");
        // Resets the stored push cid to "-1" and clears isTodayPopShown, so a later view does not
        // act on an old push.
        PushClassifyPrefs.setPushCid(activity.getApplicationContext(), "-1");
        isTodayPopShown = false;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public GridView getDeployGrid() {
        return gridTodayDeployPop;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public DragFloatView getFloatView() {
        return dragFloatViewIndexAd;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public ImageView getFloatAdImage() {
        return imageFloatIndexAd;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.logWithTag("Frag_status------->", "onResume");
    }

    /**
     * Receives the tab's visibility: true from onVisible and false from onInvisible.
     */
    public interface OnTodayStateListener {
        void onStateChanged(boolean isShow);
    }
}
