/*
 * Receives progress and title events from the today fragment's effects web view. Progress is
 * ignored, and titles get the default WebChromeClient handling.
 */
package com.veldevio.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Subclass of WebChromeClient
 */

class TodayWebChromeClient extends WebChromeClient {

    /**
     * Stored but not read.
     */
    private final IndexTodayNewsFragment fragment;

    TodayWebChromeClient(IndexTodayNewsFragment baseFragment) {
        fragment = baseFragment;
    }

    /**
     * The empty body means progress changes have no effect.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
