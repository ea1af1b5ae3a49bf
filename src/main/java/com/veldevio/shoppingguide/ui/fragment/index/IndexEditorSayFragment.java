/*
 * Shows a web page inside a pull-to-refresh layout, with a title, a progress bar and an error view
 * with a reload button. The work is done by a presenter created in initPresenter. initData calls
 * its init and then loadData, a pull calls refresh, and the static onKeyBack forwards the back key
 * to it. The presenter reaches the views through the IndexEditorSayView getters. The web view
 * follows the fragment's visibility through onFragmentResume and onFragmentPause and is destroyed
 * with the view.
 */
package com.veldevio.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.presenter.fpresenter.EditorSayPresenter;
import com.veldevio.shoppingguide.presenter.fpresenter.contract.EditorSayPresenterView;
import com.veldevio.shoppingguide.ui.fragment.view.IndexEditorSayView;
import com.veldevio.shoppingguide.ui.fragment.base.BaseFragment;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, IndexEditorSayView {
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Static, so onKeyBack throws a NullPointerException if it is called before initPresenter has
     * run or after the view is destroyed.
     */
    private static EditorSayPresenterView presenter;
    /**
     * Found in inflateView; static, and reset to null in onDestroyView.
     */
    static AdvancedWebView webView;


    /**
     * Returns whatever the presenter's onKeyDown gives, so the caller learns from the presenter
     * whether the key was used.
     */
    public static boolean onKeyBack(int keyCode, KeyEvent event) {
        return presenter.onKeyDown(keyCode, event);
    }


    public static IndexEditorSayFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("tag", param1);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && !isPrepared) {

        }
    }

    /**
     * Needs initPresenter to have run, since every call here goes to the presenter; init is called
     * before loadData.
     */
    @Override
    protected void initData() {
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.init();
        presenter.loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new EditorSayPresenter(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }


    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        webView = (AdvancedWebView) contentView.findViewById(R.id.swipe_target);
        // isPrepared is set before lazyLoad so that its check sees the view as ready.
        isPrepared = true;//准备就绪
        lazyLoad();
    }

    /**
     * The swipe layout calls this on a pull, since initData registers this fragment as its
     * listener.
     */
    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // The null check covers calls after onDestroyView has cleared the web view.
        if (webView != null) { webView.onResume(); }
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The static web view and presenter would keep the closed screen alive; the next
        // onCreateView makes both anew.
        webView.destroy();
        webView = null;
        presenter = null;
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Pauses the web view when the fragment is hidden, mirroring onFragmentResume.
        if (webView != null) { webView.onPause(); }
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
