/*
 * Hosts IndexPersonalFragment in a bare Robolectric activity, fed by a local ApiServer loaded from
 * personal.json. The tests check the version and cache rows, cache clearing, sharing, update
 * checks, link pages and a failed link lookup. setUp gives each test a fresh server, activity and
 * fragment. Later work is awaited with until, which runs the main looper between polls, and
 * started consumes launched activities one at a time.
 */
package com.veldevio.shoppingguide.ui.fragment.index;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import apiserver.ApiServer;
import com.veldevio.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.veldevio.shoppingguide.ui.activity.WebViewActivity;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {
    private ApiServer server;
    private Activity activity;
    private IndexPersonalFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0, Paths.get("src/test/resources/personal.json"));
        // Cleared in tearDown so a stopped server's address does not stay set for later tests.
        System.setProperty("api.base.url", server.baseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new File(activity.getCacheDir(), "img").mkdirs();
        // 2048 zero bytes are the only cache content, so the size row reads 2048 / 1024 = 2.0KB.
        Files.write(new File(activity.getCacheDir(), "img/a.bin").toPath(), new byte[2048]);
        fragment = IndexPersonalFragment.newInstance("personal");
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Runs the add now, so the fragment's views exist before any test reads them.
        activity.getFragmentManager().executePendingTransactions();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // Polls at most 250 times, idling the main looper and then sleeping 20 ms each round, so a
        // condition gets about 5 seconds; the final assert fails the test if it never held.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private Intent started() throws InterruptedException {
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // peek only waits; get removes the intent, so the next call returns the activity launched
        // after this one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsVersionCacheAndNewerVersion() throws Exception {
        assertEquals("1.0.0", fragment.tvPersonalVersionName.getText().toString());
        assertEquals("2.0KB", fragment.tvPersonalCacheSize.getText().toString());
        // Version name and cache size are read at once, but the newer-version notice is polled
        // for, as it follows the server's reply.
        until(() -> fragment.tvPersonalVersionNameNotification.getVisibility() == View.VISIBLE);
        assertEquals("发现新版本 1.1.0", fragment.tvPersonalVersionNameRemind.getText().toString());
    }

    @Test
    public void clearCacheDeletesFilesAndShowsNewSize() {
        fragment.linearPersonalClearCache.performClick();
        // Checked right after the click with no waiting; the cache directory must end fully empty,
        // img folder included.
        assertEquals("0.0KB", fragment.tvPersonalCacheSize.getText().toString());
        assertEquals(0, activity.getCacheDir().list().length);
    }

    @Test
    public void shareOpensChooserWithShareText() throws Exception {
        fragment.linearPersonalShare.performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Share me", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void checkUpdateComparesVersionCodes() throws Exception {
        String[] expected = {"已是最新版本", "发现新版本 1.1.0"};
        for (int code = 1; code <= 2; code++) {
            // version_code 1 expects the up-to-date toast and 2 the new-version toast, as
            // expected[code - 1] picks.
            server.data().getAsJsonObject("settings").addProperty("version_code", code);
            // Without the reset, the previous round's toast would satisfy the wait at once.
            ShadowToast.reset();
            fragment.linearPersonalUpdate.performClick();
            until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(expected[code - 1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void linkAndTradePagesOpenServersAddress() throws Exception {
        fragment.linearPersonalFoot.performClick();
        Intent link = started();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(server.baseUrl() + "page/link?code=20005", link.getStringExtra("url"));
        fragment.linearToMycar.performClick();
        assertEquals(server.baseUrl() + "page/link?code=30001", started().getStringExtra("url"));
    }

    @Test
    public void unknownLinkCodeOpensNothing() throws Exception {
        // Called on a new presenter so code 20006 can be tried without a view for it; it must give
        // the load-failure toast and start no activity.
        new PersonalPresenterImpl(fragment).toLinkPage(20006);
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络不给力，加载失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
