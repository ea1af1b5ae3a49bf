/*
 * Tests for IndexDdqFragment, which turns the server's rounds into tabs and into ViewPager pages
 * of IndexDdqListFragment, each loading the goods of its round. A local ApiServer serves ddq.json
 * with its clock fixed at 11:00 on a set day in ApiServer.ZONE. Tests poll the main looper through
 * waitFor with Callable conditions. They also edit server.data() between steps to make a load
 * fail, to restore it or to add goods.
 */
package com.veldevio.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import apiserver.ApiServer;
import com.dataoke.shoppingguide.app753694.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.veldevio.shoppingguide.adapter.DdqFragmentAdapter;
import com.veldevio.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.veldevio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalDateTime;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqFragmentTest {
    private ApiServer server;
    private IndexDdqFragment fragment;

    @Before
    public void setUp() throws Exception {
        // The fixture is read from the test classpath.
        server = ApiServer.start(0, Paths.get(getClass().getResource("/ddq.json").toURI()));
        // The local time 11:00 is turned into an instant in the server's zone, so the fixed clock
        // matches the zone the server reports in.
        server.setClock(Clock.fixed(LocalDateTime.of(2026, 12, 12, 11, 0).atZone(ApiServer.ZONE).toInstant(), ApiServer.ZONE));
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A plain Activity hosts the fragment, and executePendingTransactions runs the add at once so
     * the fragment's views exist when this returns.
     */
    private void start() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        fragment = IndexDdqFragment.newInstance("ddq");
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getFragmentManager().executePendingTransactions();
    }

    /**
     * Up to 250 checks with a 20 ms sleep each, about 5 s, idling the main looper between them so
     * posted results are delivered.
     */
    private void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    private CustomTabLayout tabs() {
        return (CustomTabLayout) fragment.getTabContainer().findViewById(R.id.custom_smart_text_tab_rush_hour);
    }

    /**
     * Reads the page from the pager's adapter by position; the cast assumes a DdqFragmentAdapter
     * holding IndexDdqListFragment pages.
     */
    private IndexDdqListFragment page(int i) {
        return (IndexDdqListFragment) ((DdqFragmentAdapter) IndexDdqFragment.getViewPager().getAdapter()).getItem(i);
    }

    /**
     * The && chain stops at the first false: the count check keeps getItem in range, and the view
     * and adapter checks keep a page that is not built yet from throwing before its item count is
     * read.
     */
    private Callable<Boolean> listSize(final int i, final int size) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return IndexDdqFragment.getViewPager().getAdapter().getCount() > i && page(i).getView() != null && page(i).getRecyclerView().getAdapter() != null
                        && page(i).getRecyclerView().getAdapter().getItemCount() == size;
            }
        };
    }

    private Callable<Boolean> shown(final View v) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return v.getVisibility() == View.VISIBLE;
            }
        };
    }

    /**
     * Adds a goods entry with a "yyyy-MM-dd HH:mm:ss" start time; an entry at 08:00 lands in round
     * 0, which grows from 2 items to 3 after a refresh.
     */
    private void addGoods(String id, String start) {
        JsonObject goods = new JsonObject();
        goods.addProperty("id", id);
        goods.addProperty("name", "New " + id);
        goods.addProperty("start_time", start);
        server.data().getAsJsonArray("goods").add(goods);
    }

    @Test
    public void roundsBecomeTabsAndPages() throws Exception {
        start();
        waitFor(listSize(0, 2));
        // The rounds give three tabs; the third is titled "12:00", and the first is selected.
        assertEquals(3, tabs().getTabCount());
        assertEquals("12:00", tabs().getTitleView(2).getText().toString());
        assertEquals(0, tabs().getCurrentTab());
        assertEquals(View.GONE, fragment.getLoadingView().getVisibility());
    }

    @Test
    public void failedRoundsLoadShowsErrorAndReloadLoadsAgain() throws Exception {
        // The removed rounds are kept, so they can be put back later to make the reload succeed.
        JsonElement rounds = server.data().remove("rounds");
        start();
        waitFor(shown(fragment.getErrorLayout()));
        // The rounds are restored before the click, so the reload sees the full data.
        server.data().add("rounds", rounds);
        fragment.getReloadButton().performClick();
        waitFor(listSize(0, 2));
        assertEquals(3, tabs().getTabCount());
        assertEquals(View.GONE, fragment.getErrorLayout().getVisibility());
    }

    @Test
    public void pageChangeMakesRoundCurrent() throws Exception {
        start();
        waitFor(listSize(0, 2));
        ((View) tabs().getTitleView(2).getParent()).performClick();
        // Clicking the third tab moves the pager to page 2, whose round has one item.
        waitFor(listSize(2, 1));
        assertEquals(2, tabs().getCurrentTab());
        assertEquals(2, IndexDdqFragment.getViewPager().getCurrentItem());
    }

    @Test
    public void switchRoundLoadsPageListOnce() throws Exception {
        start();
        waitFor(listSize(0, 2));
        // Page 2 is shown and loaded once, so that its list holds one item before the new goods
        // are added.
        IndexDdqFragment.getViewPager().setCurrentItem(2);
        waitFor(listSize(2, 1));
        // A new 12:00 entry would join page 2's round if that page loaded again.
        addGoods("9", "2026-12-12 12:00:00");
        IndexDdqFragment.getViewPager().setCurrentItem(1);
        IndexDdqFragment.getViewPager().setCurrentItem(2);
        // A fixed run of 15 idles, about 300 ms, is used instead of waitFor, because the expected
        // result is that nothing changes.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Still one item: switching away and back did not reload the page.
        assertEquals(1, page(2).getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void roundGoodsShowAndPullRefreshes() throws Exception {
        start();
        waitFor(listSize(0, 2));
        // The first row of round 0 shows "Tea".
        View first = page(0).getRecyclerView().getChildAt(0);
        assertEquals("Tea", ((TextView) first.findViewById(R.id.item_tv_goods_name)).getText().toString());
        // The 08:00 entry falls in round 0, so the pull-to-refresh should bring its count from 2
        // to 3.
        addGoods("9", "2026-12-12 08:00:00");
        page(0).getSwipeLayout().setRefreshing(true);
        waitFor(listSize(0, 3));
        assertTrue(!page(0).getSwipeLayout().isRefreshing());
    }

    @Test
    public void emptyRoundShowsEmptyView() throws Exception {
        start();
        waitFor(listSize(0, 2));
        // The second round has no goods, so its list holds 0 items and its empty view is shown.
        IndexDdqFragment.getViewPager().setCurrentItem(1);
        waitFor(listSize(1, 0));
        waitFor(shown(page(1).getEmptyBaseView()));
    }

    @Test
    public void failedGoodsLoadShowsErrorAndReloadLoadsAgain() throws Exception {
        // Only the goods are removed: the rounds still load, so the tabs and pages appear and page
        // 0's goods request fails.
        JsonArray goods = (JsonArray) server.data().remove("goods");
        start();
        // Waits for page 0 to exist and show its own error layout, not the outer fragment's.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return IndexDdqFragment.getViewPager().getAdapter().getCount() > 0 && page(0).getView() != null && page(0).getErrorLayout().getVisibility() == View.VISIBLE;
            }
        });
        server.data().add("goods", goods);
        // The page's own reload button loads its goods again now that they are restored.
        page(0).getReloadButton().performClick();
        waitFor(listSize(0, 2));
        assertEquals(View.GONE, page(0).getErrorLayout().getVisibility());
    }
}
