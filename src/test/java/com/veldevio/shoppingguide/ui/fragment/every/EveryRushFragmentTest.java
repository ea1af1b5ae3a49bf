/*
 * Robolectric tests for EveryRushActivity's two lists: ready goods counting down to their start,
 * and goods already being rushed. A local ApiServer serves every_rush.json at a fixed clock. setUp
 * pauses the Choreographer, makes RxJava's IO work run at once, builds the activity, runs the
 * ready fragment's pending commit and waits for 4 ready rows and 3 rushing rows. Tests then move
 * the main looper by set steps to drive the countdowns, and move the server's clock or data before
 * a pull-to-refresh to change its answers.
 */
package com.veldevio.shoppingguide.ui.fragment.every;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import apiserver.ApiServer;
import com.dataoke.shoppingguide.app753694.R;
import com.google.gson.JsonObject;
import com.veldevio.shoppingguide.ui.activity.EveryRushActivity;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class EveryRushFragmentTest {
    /**
     * Step used to move the looper; 25 of them make 500 ms.
     */
    private static final Duration FRAME = Duration.ofMillis(20);
    private ApiServer server;
    private ActivityController<EveryRushActivity> controller;
    private Activity activity;
    /**
     * Taken from a static field of the fragment class, so it is the list of whichever instance was
     * created last.
     */
    private RecyclerView ready;
    private RecyclerView rushing;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0, Paths.get(getClass().getResource("/every_rush.json").toURI()));
        // The clock is fixed before the activity is built, so the first load already sees
        // 02:00:00Z.
        setTime("2026-12-12T02:00:00Z");
        System.setProperty("api.base.url", server.baseUrl());
        // Frames only when the test moves the clock: the rows' 10 ms timers would otherwise run it on.
        ShadowChoreographer.setPaused(true);
        // With the Choreographer paused, each frame is due 1 ms after the last, which is what lets
        // await's 1 ms steps produce frames.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
        // Requests run at once on the main thread, so a test sees its own answers and none of another's.
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        // Built after both hooks are in place, so the first requests already run on the immediate
        // scheduler.
        controller = Robolectric.buildActivity(EveryRushActivity.class).setup();
        activity = controller.get();
        // The ready list's fragment is committed by its parent; a pending layout may hold that commit back.
        activity.getFragmentManager().findFragmentById(R.id.frame_every_rush).getChildFragmentManager().executePendingTransactions();
        ready = EveryRushListReadyFragment1120.recyclerView;
        rushing = (RecyclerView) activity.findViewById(R.id.recycler_every_rushing);
        // The server answers 4 ready rows and 3 rushing rows at 02:00:00Z.
        await(ready, 4);
        await(rushing, 3);
    }

    @After
    public void tearDown() {
        server.stop();
        // Restores RxJava's default IO scheduler so the override does not carry into other test
        // classes.
        RxJavaHooks.reset();
        System.clearProperty("api.base.url");
    }

    private void setTime(String instant) {
        // Replaces the server's clock with a fixed instant in ApiServer.ZONE; the refresh test
        // shows that the answers depend on it.
        server.setClock(Clock.fixed(Instant.parse(instant), ApiServer.ZONE));
    }

    // Frames of 1 ms: one lifts a pending layout barrier and delivers the answers, the next binds their rows.
    private static void await(RecyclerView list, int rows) {
        // Runs three 1 ms steps and checks the count once with no retry, so the rows must be bound
        // within 3 ms of looper time.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        assertEquals(rows, list.getChildCount());
    }

    /**
     * The row index is the index among the list's laid-out children, not an adapter position.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static int shown(RecyclerView list, int row, int id) {
        return list.getChildAt(row).findViewById(id).getVisibility();
    }

    @Test
    public void readyListCountsDownToStart() {
        // 25 steps of 20 ms move the looper 500 ms while the countdowns keep ticking.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        }
        assertEquals("Later", text(ready, 1, R.id.item_tv_every_rush_goods_name));
        assertEquals("即将开始", text(ready, 1, R.id.item_tv_every_rush_goods_status));
        // Half a second into its 1 h 30 min: the rows tick while the screen is open.
        assertEquals("01:29:59", text(ready, 1, R.id.item_countdown_view_tv_hour) + ":"
                + text(ready, 1, R.id.item_countdown_view_tv_minute) + ":" + text(ready, 1, R.id.item_countdown_view_tv_second));
        // The third ready row's start lies 23 hours ahead, going by its hour field.
        assertEquals("23", text(ready, 2, R.id.item_countdown_view_tv_hour));
    }

    @Test
    public void rushingListShowsStartedGoods() {
        assertEquals("Rushing B", text(rushing, 0, R.id.item_tv_every_rush_goods_name));
        assertEquals("Rushing A", text(rushing, 1, R.id.item_tv_every_rush_goods_name));
        assertEquals("现在抢", text(rushing, 1, R.id.item_tv_every_rush_goods_status));
        assertEquals("29.9", text(rushing, 1, R.id.item_tv_every_rush_goods_price));
    }

    @Test
    public void pullToRefreshReloadsBothLists() {
        // At 02:00:06Z "Soon" has started, so after the refresh it is among the rushing goods:
        // rushing grows to 4 rows and ready shrinks to 3.
        setTime("2026-12-12T02:00:06Z");
        EveryRushFragment.swipeToLoadLayout.setRefreshing(true);
        await(rushing, 4);
        await(ready, 3);
        assertEquals("Soon", text(rushing, 2, R.id.item_tv_every_rush_goods_name));
        // The refresh ends by itself once both answers are shown.
        assertFalse(EveryRushFragment.swipeToLoadLayout.isRefreshing());
    }

    @Test
    public void countReachingZeroTurnsRowToRushing() {
        assertEquals("即将开始", text(ready, 0, R.id.item_tv_every_rush_goods_status));
        // 60 steps of 100 ms make 6 s, enough for the first ready row's count to reach zero; the
        // second row's 1 h 30 min is still running.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("现在抢", text(ready, 0, R.id.item_tv_every_rush_goods_status));
        // A row whose count ended also shows the rushing icon, not only the new status text.
        assertEquals(View.VISIBLE, shown(ready, 0, R.id.item_iv_rushing_icon));
        assertEquals("即将开始", text(ready, 1, R.id.item_tv_every_rush_goods_status));
    }

    @Test
    public void backClosesScreenWhileRowsCountDown() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Finishing alone does not move the lifecycle under Robolectric, so the controller runs
        // pause, stop and destroy before the looper is moved on.
        controller.pause().stop().destroy();
        // No tick or end of a row's count binds the closed list's rows, and no countdown is left scheduled.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void tagsFollowTypesAndTexts() {
        // View ids in the order of the columns of expected: the first tag image, the second and
        // third tag layouts, and the progress base.
        int[] ids = {R.id.item_img_every_rush_goods_tag1, R.id.item_linear_every_rush_goods_tag2,
                R.id.item_linear_every_rush_goods_tag3, R.id.item_relative_every_rush_progress_base};
        int[][] expected = {{View.VISIBLE, View.GONE, View.GONE, View.VISIBLE},
                {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE}, {View.GONE, View.GONE, View.GONE, View.GONE}};
        // Row 0 shows the first tag and the progress bar, row 1 shows all four views, and row 2
        // shows none; the message names the row and column that differ.
        for (int row = 0; row < 3; row++) {
            for (int i = 0; i < ids.length; i++) {
                assertEquals("row " + row + " view " + i, expected[row][i], shown(ready, row, ids[i]));
            }
        }
    }

    @Test
    public void nonZeroStatusKeepsRows() {
        // An entry whose start_time is not a time is appended to the server's goods list.
        JsonObject broken = new JsonObject();
        broken.addProperty("start_time", "soon");
        server.data().getAsJsonArray("goods").add(broken);
        EveryRushFragment.swipeToLoadLayout.setRefreshing(true);
        // After the refresh the ready list keeps its 4 rows, and the refresh still ends.
        await(ready, 4);
        assertFalse(EveryRushFragment.swipeToLoadLayout.isRefreshing());
        assertEquals("Later", text(ready, 1, R.id.item_tv_every_rush_goods_name));
        // The rushing list also keeps its 3 rows.
        assertEquals(3, rushing.getChildCount());
    }

    @Test
    public void scrollingReadyListTurnsRefreshOffAndOn() {
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        // A frame after each scroll lets the list's scroll callbacks run before the refresh flag
        // is read.
        ready.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        // Once the list is away from its top, pull-to-refresh is disabled, and it comes back at
        // position 0.
        assertFalse(EveryRushFragment.swipeToLoadLayout.isRefreshEnabled());
        ready.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        assertTrue(EveryRushFragment.swipeToLoadLayout.isRefreshEnabled());
    }
}
