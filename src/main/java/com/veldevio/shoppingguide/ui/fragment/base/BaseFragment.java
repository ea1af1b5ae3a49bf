package com.veldevio.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. onCreateView creates the presenter, then calls the subclass's inflate
 * hook, which sets rootView or contentView, and binds its views (subclasses that bind again do so
 * after super.onCreateView); then onViewCreated calls its init hooks. A fragment counts as shown
 * while it is resumed, not hidden, (inside a pager) visible to the user, and its parent tab is not
 * hidden; becoming shown or hidden calls the visibility, stat and load hooks.
 */
public class BaseFragment extends Fragment {

    /**
     * Static and shared by all fragments: it holds the activity of whichever fragment attached or
     * resumed last.
     */
    protected static Activity activity;
    /**
     * Set in onAttach to the context of the most recently attached fragment.
     */
    protected static Context context;
    protected View rootView;
    protected View contentView;

    /**
     * True by default, because fragments outside a pager never get setUserVisibleHint and must
     * still count as shown.
     */
    protected boolean isVisibleToUser = true;
    protected boolean isFragmentVisible;
    protected boolean isViewCreated;
    protected boolean isPrepared;
    protected boolean isViewPrepared;
    protected boolean viewInitialized;
    protected boolean isTabSelected;
    protected boolean isStatEnabled;
    protected boolean isPageStatEnabled;
    protected boolean statLogEnabled;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        BaseFragment.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is created before any inflate hook, so those hooks can use it.
        initPresenter();
        inflateViews(inflater, container, getArguments());
        inflateView(inflater, container, savedInstanceState);
        inflateLayout(inflater, container, savedInstanceState);
        onCreateLayout(inflater, container, savedInstanceState);
        initRootView(inflater, container, savedInstanceState);
        initLayout(inflater, container, savedInstanceState);
        // rootView wins when both are set, and one of them must be set by the hooks above.
        View view = rootView != null ? rootView : contentView;
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initViews();
        initData();
        initEvents();
        initView();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on resume so the shared static points at the activity of the fragment now in
        // front.
        activity = getActivity();
        updateShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && isFragmentVisible) {
            hidden();
        }
        this.isVisibleToUser = isVisibleToUser;
        updateShown();
    }

    /**
     * Hiding or showing a tab hides or shows the pages it holds too.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateShown();
        // Children see the new hidden state through their parent's isHidden(), so they recheck
        // after it changes.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseFragment) {
                ((BaseFragment) child).updateShown();
            }
        }
    }

    private void updateShown() {
        // Only the direct parent is checked, so a grandparent being hidden does not hide this
        // fragment.
        boolean shown = isResumed() && !isHidden() && isVisibleToUser
                && (getParentFragment() == null || !getParentFragment().isHidden());
        // Only transitions act. Repeated calls in the same state do nothing, so the hooks run once
        // per showing.
        if (shown && !isFragmentVisible) {
            shown();
        } else if (!shown && isFragmentVisible) {
            hidden();
        }
    }

    private void shown() {
        isFragmentVisible = true;
        isTabSelected = true;
        isStatEnabled = true;
        isPageStatEnabled = true;
        statLogEnabled = true;
        onVisible();
        onTabStart();
        onStatResume();
        onFragmentResume();
        // These load hooks run on every showing, not only the first, so a once-only load must
        // guard itself.
        lazyLoad();
        onLazyLoad();
        loadData();
        loadDataIfVisible();
        checkLoad();
    }

    // Runs while isVisibleToUser still tells whether the page was shown, so subclasses pair their
    // end records with the start records of shown().
    private void hidden() {
        onInvisible();
        onTabEnd();
        onStatPause();
        onFragmentPause();
        // The flags are cleared after the hooks, so the hooks still see the fragment as visible.
        isFragmentVisible = false;
        isTabSelected = false;
    }

    public void initPresenter() {
    }

    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
    }

    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void onCreateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initEvents() {
    }

    protected void initView() {
    }

    public void initListener() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void onTabStart() {
    }

    protected void onTabEnd() {
    }

    protected void onStatResume() {
    }

    protected void onStatPause() {
    }

    protected void onFragmentResume() {
    }

    protected void onFragmentPause() {
    }

    protected void lazyLoad() {
    }

    protected void onLazyLoad() {
    }

    protected void loadData() {
    }

    protected void loadDataIfVisible() {
    }

    protected void checkLoad() {
    }

    public void refreshData() {
    }
}
