/*
 * Tests for IndexNineNineFragment: a two-tab pager of NineNineListFragment pages fed from
 * nine.json by a local ApiServer. They cover the link between tabs and pager, and the static
 * tabActive flag following hide and show. They also cover page 0's goods, the scroll-to-top button
 * with its position counter, pull-to-refresh, the order bar and the error view. For the error view
 * the server is stopped and then started again with a new base URL.
 */
package com.veldevio.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.veldevio.shoppingguide.adapter.RecGoodsListAdapter;
import com.veldevio.shoppingguide.model.EveryRushGoodsBean;
import com.veldevio.shoppingguide.ui.fragment.NineNineListFragment;
import com.veldevio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import apiserver.ApiServer;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNineFragmentTest {

    private ApiServer server;
    private Activity activity;
    private IndexNineNineFragment fragment;

    @Before
    public void setUp() throws Exception {
        // The fixture is read by a path relative to the working directory.
        server = ApiServer.start(0, Paths.get("src/test/resources/nine.json"));
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    private void start() {
        // The activity is kept in a field so pager() and the tab lookups can find views in it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        fragment = new IndexNineNineFragment();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getFragmentManager().executePendingTransactions();
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.viewpager);
    }

    /**
     * Waits for the pager's adapter, which is not set at once, before reading a page from it.
     */
    private NineNineListFragment page(int i) {
        waitFor(() -> pager().getAdapter() != null);
        return (NineNineListFragment) ((BaseChildFragmentAdapter) pager().getAdapter()).getItem(i);
    }

    /**
     * Joins the goods names in adapter order, so "abdfh" checks both which goods are shown and
     * their order; an empty string means no list or no adapter yet.
     */
    private static String names(NineNineListFragment page) {
        StringBuilder names = new StringBuilder();
        // Both checks guard a page whose views or adapter do not exist yet.
        if (page.getRecyclerView() != null && page.getRecyclerView().getAdapter() != null) {
            for (EveryRushGoodsBean bean : ((RecGoodsListAdapter) page.getRecyclerView().getAdapter()).getData()) {
                names.append(bean.getName());
            }
        }
        return names.toString();
    }

    /**
     * Same polling as the other tests (250 × 20 ms); an interrupt becomes an AssertionError, so
     * lambda callers need no throws clause.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void twoTabsFollowThePagerAndTheTabShown() {
        start();
        // The flag is true as soon as the fragment is shown.
        assertTrue(IndexNineNineFragment.tabActive);
        assertEquals(2, pager().getAdapter().getCount());
        // The second page's category tag is "19.9特惠".
        assertEquals("19.9特惠", page(1).getCategoryTag());
        CustomTabLayout tabs = (CustomTabLayout) activity.findViewById(R.id.custom_smart_text_tab);
        assertEquals(2, tabs.getTabCount());
        ((View) tabs.getTitleView(1).getParent()).performClick();
        assertEquals(1, pager().getCurrentItem());
        pager().setCurrentItem(0);
        // Moving the pager moves the selected tab back with it.
        assertEquals(0, tabs.getCurrentTab());

        // Hiding the fragment clears tabActive and showing it sets it again.
        activity.getFragmentManager().beginTransaction().hide(fragment).commitNow();
        assertFalse(IndexNineNineFragment.tabActive);
        activity.getFragmentManager().beginTransaction().show(fragment).commitNow();
        assertTrue(IndexNineNineFragment.tabActive);
    }

    @Test
    public void gridShowsTheTabsGoodsInTwoColumnsWithRefreshAndFloatButtons() {
        start();
        NineNineListFragment page = page(0);
        // Page 0 shows goods a, b, d, f and h in that order, then hides its loading view.
        waitFor(() -> names(page).equals("abdfh"));
        assertEquals(View.GONE, page.getLoadingLayout().getVisibility());

        // Scrolling to index 4 brings up the to-top layout.
        page.getRecyclerView().scrollToPosition(4);
        waitFor(() -> IndexNineNineFragment.getToTopLayout().getVisibility() == View.VISIBLE);
        // Both counters read 5: the last row is shown and 5 goods are loaded.
        assertEquals("5", IndexNineNineFragment.getCurrentNumView().getText().toString());
        assertEquals("5", IndexNineNineFragment.getTotalNumView().getText().toString());
        // Clicking to-top scrolls back and hides the button again.
        IndexNineNineFragment.getToTopLayout().performClick();
        waitFor(() -> IndexNineNineFragment.getToTopLayout().getVisibility() == View.GONE);
        assertEquals(0, page.getRecyclerView().getScrollY());

        // A new good "i" is appended to the server's data; the refresh shows it after the others,
        // as "abdfhi".
        JsonObject added = new JsonObject();
        added.addProperty("name", "i");
        added.addProperty("sale_price", 0.5);
        server.data().getAsJsonArray("goods").add(added);
        page.getSwipeToLoadLayout().setRefreshing(true);
        waitFor(() -> names(page).equals("abdfhi"));
        assertFalse(page.getSwipeToLoadLayout().isRefreshing());
    }

    @Test
    public void theOrderBarReloadsInTheOrderPicked() {
        start();
        NineNineListFragment page = page(0);
        waitFor(() -> names(page).equals("abdfh"));
        ((ViewGroup) page.getOrderView()).getChildAt(3).performClick();
        // The fourth child of the order bar reloads the same goods in the order d, f, b, h, a.
        waitFor(() -> names(page).equals("dfbha"));
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndReloadWorks() throws Exception {
        // The server is stopped before the fragment starts, so the first load fails and the error
        // view shows with no names.
        server.stop();
        start();
        NineNineListFragment page = page(0);
        waitFor(() -> page.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.getLoadingLayout().getVisibility());
        assertEquals("", names(page));

        // The new server may get another address, so the property is set again before the reload
        // is clicked.
        server = ApiServer.start(0, Paths.get("src/test/resources/nine.json"));
        System.setProperty("api.base.url", server.baseUrl());
        page.getReloadButton().performClick();
        waitFor(() -> names(page).equals("abdfh"));
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
    }
}
