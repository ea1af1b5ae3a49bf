package com.veldevio.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import apiserver.ApiServer;
import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.data.prefs.PushClassifyPrefs;
import com.veldevio.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.veldevio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0, Paths.get("src/test/resources/today.json"));
        System.setProperty("api.base.url", server.baseUrl());
        IndexActivity.isPushJump = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private IndexActivity start(Intent intent) throws Exception {
        final IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                CustomTabLayout tabs = (CustomTabLayout) activity.findViewById(R.id.custom_smart_text_tab);
                return tabs != null && tabs.getTabCount() == 3;
            }
        });
        return activity;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    private static boolean back(IndexActivity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return activity.isFinishing();
    }

    @Test
    public void startShowsTheTodayTabWithTheCategories() throws Exception {
        IndexActivity activity = start(new Intent());
        CustomTabLayout tabs = (CustomTabLayout) activity.findViewById(R.id.custom_smart_text_tab);
        assertEquals("A", tabs.getTitleView(1).getText().toString());
        assertEquals("B", tabs.getTitleView(2).getText().toString());
        assertTrue(activity.findViewById(R.id.tv_tab_today).isSelected());
        assertEquals(0, IndexTodayNewsFragment.viewPager.getCurrentItem());
    }

    @Test
    public void backKeyGoesToTheShownTabFirst() throws Exception {
        IndexActivity activity = start(new Intent());
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertFalse(back(activity));
        assertTrue(back(start(new Intent())));
        for (int tab : new int[]{R.id.tv_tab_ddq, R.id.tv_tab_nine, R.id.tv_tab_editor_say, R.id.tv_tab_personal}) {
            activity = start(new Intent());
            activity.findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(back(activity));
        }
    }

    @Test
    public void aPushedCidOpensItsCategoryOnce() throws Exception {
        IndexActivity activity = start(new Intent().putExtra("push_cid", "2"));
        assertEquals("2", PushClassifyPrefs.getPushCid(activity));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return IndexTodayNewsFragment.viewPager.getCurrentItem() == 2;
            }
        });
        assertFalse(IndexActivity.isPushJump);
    }
}
