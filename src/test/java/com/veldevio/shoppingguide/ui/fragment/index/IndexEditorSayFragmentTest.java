/*
 * Tests for IndexEditorSayFragment's WebView page: it loads the server's page/editor URL, shows
 * progress, reloads on pull-to-refresh, goes back only when there is history, destroys the WebView
 * when removed and shows an error view with a working reload. ShadowWebView gives the last loaded
 * URL, the counts of reload and goBack calls and the registered clients. Tests call those clients
 * by hand to stand for page events.
 */
package com.veldevio.shoppingguide.ui.fragment.index;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import apiserver.ApiServer;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayFragmentTest {
    private ApiServer server;
    private IndexEditorSayFragment fragment;
    private WebView web;
    private String page;

    @Before
    public void setUp() throws Exception {
        // personal.json is read by a path relative to the working directory, not from the
        // classpath.
        server = ApiServer.start(0, Paths.get("src/test/resources/personal.json"));
        // The URL the fragment is expected to load, built from this run's base URL.
        page = server.baseUrl() + "page/editor";
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    private void show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        fragment = IndexEditorSayFragment.newInstance("editor");
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getFragmentManager().executePendingTransactions();
        // The WebView is read from a static field of the fragment class after the views are built.
        web = IndexEditorSayFragment.webView;
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // The sleep sits in the loop's update part, so it runs after each idle and never before
        // the first check.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void untilLoaded() throws InterruptedException {
        // Waits until the WebView's last loaded URL is the server's page/editor.
        until(() -> page.equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void loadsServersPageWithProgress() throws Exception {
        show();
        untilLoaded();
        // The progress bar shows while loading, since no page-finished callback has run yet.
        assertEquals(View.VISIBLE, fragment.progressBarWeb.getVisibility());
        // The chrome client is called directly with 60, since the shadow loads no real page.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(60, fragment.progressBarWeb.getProgress());
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        assertEquals(View.GONE, fragment.progressBarWeb.getVisibility());
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        show();
        untilLoaded();
        fragment.mSwipeToLoadLayout.setRefreshing(true);
        // Starting a refresh reloads the WebView exactly once.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        assertFalse(fragment.mSwipeToLoadLayout.isRefreshing());
    }

    @Test
    public void backKeyGoesBackOnlyWithHistory() throws Exception {
        show();
        untilLoaded();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With no history there is nothing to go back to, so the key is not handled and false is
        // returned.
        assertFalse(IndexEditorSayFragment.onKeyBack(KeyEvent.KEYCODE_BACK, back));
        // Two history entries give one step to go back.
        shadowOf(web).pushEntryToHistory(page);
        shadowOf(web).pushEntryToHistory(server.baseUrl() + "page/link?code=20005");
        assertTrue(IndexEditorSayFragment.onKeyBack(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // After one goBack the WebView is at its first entry, so the key is no longer handled.
        assertFalse(IndexEditorSayFragment.onKeyBack(KeyEvent.KEYCODE_BACK, back));
    }

    @Test
    public void closingPageDestroysWebView() throws Exception {
        show();
        untilLoaded();
        // The manager is taken before removal, because a removed fragment no longer has one.
        android.app.FragmentManager manager = fragment.getFragmentManager();
        manager.beginTransaction().remove(fragment).commit();
        manager.executePendingTransactions();
        assertTrue(shadowOf(web).wasDestroyCalled());
        // Removal also clears the static field, so no stale WebView is left behind.
        assertNull(IndexEditorSayFragment.webView);
    }

    @Test
    public void failedLoadShowsErrorAndReloads() throws Exception {
        // No server answers on port 1, so the first load fails and the error layout shows.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        show();
        until(() -> fragment.linearErrorReload.getVisibility() == View.VISIBLE);
        // The working address is restored before the reload button is clicked.
        System.setProperty("api.base.url", server.baseUrl());
        fragment.btnErrorReload.performClick();
        untilLoaded();
        assertEquals(View.GONE, fragment.linearErrorReload.getVisibility());
        // An error reported by the WebView client after a good load shows the error layout again.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "unreachable", page);
        assertEquals(View.VISIBLE, fragment.linearErrorReload.getVisibility());
    }
}
