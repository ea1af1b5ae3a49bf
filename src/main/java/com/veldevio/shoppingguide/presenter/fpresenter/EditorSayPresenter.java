/*
 * Fetches the app settings from the API and loads the editor-say address from the answer into the
 * view's AdvancedWebView. init wires the progress bar, error layout, swipe layout and reload
 * button to the page callbacks. loadData sends the request on an io thread and handles the answer
 * on the main thread. refresh reuses the address saved in url, once a request has succeeded, to
 * reload the page without asking the server again. Every success or failure path ends in
 * loadEnded, which hides the progress bar and stops the swipe spinner.
 */
package com.veldevio.shoppingguide.presenter.fpresenter;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.veldevio.shoppingguide.model.SettingsBean;
import com.veldevio.shoppingguide.model.response.ApiResponse;
import com.veldevio.shoppingguide.network.ParamHelper;
import com.veldevio.shoppingguide.network.RetrofitClient;
import com.veldevio.shoppingguide.presenter.fpresenter.contract.EditorSayPresenterView;
import com.veldevio.shoppingguide.ui.fragment.view.IndexEditorSayView;

import java.util.HashMap;
import java.util.Map;

import im.delight.android.webview.AdvancedWebView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** Loads the editor-say page, whose address the API server gives, into the web view. */
public class EditorSayPresenter implements EditorSayPresenterView {

    private final IndexEditorSayView view;
    /**
     * Null until a status-0 settings answer arrives; refresh uses it to choose between a new
     * settings request and a plain page reload.
     */
    private String url;

    public EditorSayPresenter(IndexEditorSayView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // The chrome client reports 0 to 100 as the page loads, and that value goes straight into
        // the progress bar.
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                view.getProgressBar().setProgress(newProgress);
            }
        });
        // A finished page and a failed page both end the loading state; only a failure also shows
        // the error layout.
        view.getWebView().setListener(view.getHostActivity(), new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                view.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(String url) {
                loadEnded();
            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {
                showError();
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        view.getErrorLayout().setVisibility(View.GONE);
        // Resetting to 0 makes a retry start from an empty bar rather than from where the last
        // load stopped.
        view.getProgressBar().setProgress(0);
        view.getProgressBar().setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", ParamHelper.encode("settings"));
        RetrofitClient.getService("http://api.service.example/")
                .getSettings(ParamHelper.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<SettingsBean>>() {
                    @Override
                    public void call(ApiResponse<SettingsBean> response) {
                        // Any non-zero status is a failure; the web view is not touched and keeps
                        // whatever it last showed.
                        if (response.getStatus() != 0) {
                            showError();
                            return;
                        }
                        // Saved before loading so that a later refresh can call reload instead of
                        // requesting the settings again.
                        url = response.getData().getEditorSayUrl();
                        view.getWebView().loadUrl(url);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError();
                    }
                });
    }

    @Override
    public void refresh() {
        // With no address yet, because nothing has loaded or only failures came back, there is no
        // page to reload, so the whole load starts over.
        if (url == null) {
            loadData();
            return;
        }
        view.getErrorLayout().setVisibility(View.GONE);
        // The progress bar is not reset here; onPageStarted shows it again when the reload begins.
        view.getWebView().reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The && short-circuits, so onBackPressed is only called for the Back key; true comes back
        // only when that call returns false.
        return keyCode == KeyEvent.KEYCODE_BACK && !view.getWebView().onBackPressed();
    }

    private void showError() {
        view.getErrorLayout().setVisibility(View.VISIBLE);
        loadEnded();
    }

    /**
     * Shared by the success and failure paths, so both always hide the progress bar and stop the
     * swipe spinner.
     */
    private void loadEnded() {
        view.getProgressBar().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }
}
