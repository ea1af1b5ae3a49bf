/*
 * Hosts IndexTodayNewsFragment in a bare Robolectric activity, fed by a local ApiServer loaded
 * from today.json. The tests check the tab bar and pager, the new-arrivals and category goods
 * pages, the pop-up page picker, push jumps, the search bar and the reload layouts after failed
 * loads. Tests build the fragment through host or hostLoaded and poll with waitFor while running
 * the main looper. A child page's goods list is found through page and list, and shows turns its
 * adapter contents into a string of ids.
 */
package com.veldevio.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import apiserver.ApiServer;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.adapter.RecGoodsListAdapter;
import com.veldevio.shoppingguide.data.prefs.PushClassifyPrefs;
import com.veldevio.shoppingguide.model.EveryRushGoodsBean;
import com.veldevio.shoppingguide.ui.activity.IndexActivity;
import com.veldevio.shoppingguide.ui.activity.SearchActivity;
import com.veldevio.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.veldevio.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexTodayNewsFragmentTest {
    private ApiServer server;
    private Activity activity;
    private IndexTodayNewsFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0, Paths.get("src/test/resources/today.json"));
        System.setProperty("api.base.url", server.baseUrl());
        // isPushJump is static and survives between tests, so it is reset here; only the push-jump
        // test sets it to true.
        IndexActivity.isPushJump = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Kept out of setUp so a test can set prefs and flags before the fragment is created, as the
     * push-jump test does.
     */
    private void host() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        fragment = IndexTodayNewsFragment.newInstance("today");
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getFragmentManager().executePendingTransactions();
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        // Same bound as the personal test's helper: at most 250 rounds of idling the main looper
        // and sleeping 20 ms, about 5 seconds, before the assert fails.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    private View v(int id) {
        return fragment.getView().findViewById(id);
    }

    private void hostLoaded() throws Exception {
        host();
        // Three tabs means the server's tab list has been applied; later steps rely on the pages
        // behind those tabs.
        waitFor(() -> fragment.getTabLayout().getTabCount() == 3);
    }

    private View page(Class<?> type) {
        // Only a page whose user-visible hint is set is returned, so with several pages of one
        // type alive the shown one is picked; null means none is shown, and list passes that on.
        for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.getUserVisibleHint()) {
                return page.getView();
            }
        }
        return null;
    }

    private RecyclerView list(Class<?> type) {
        View page = page(type);
        return page == null ? null : (RecyclerView) page.findViewById(R.id.swipe_target);
    }

    private Callable<Boolean> shows(Class<?> type, String ids) {
        return () -> {
            RecyclerView list = list(type);
            // Ids are joined with no separator, so goods 6, 3, 5, 2, 4, 1 read "635241"; a missing
            // page or adapter leaves "", which never matches a non-empty ids.
            String shown = "";
            if (list != null && list.getAdapter() != null) {
                for (EveryRushGoodsBean goods : ((RecGoodsListAdapter) list.getAdapter()).getData()) {
                    shown += goods.getId();
                }
            }
            return shown.equals(ids);
        };
    }

    @Test
    public void tabsFollowThePagerBothWaysWithServerSettings() throws Exception {
        hostLoaded();
        assertEquals("B", fragment.getTabLayout().getTitleView(2).getText().toString());
        // Checks the link from pager to tabs; clicking a title's parent view then checks the link
        // from tabs to pager.
        fragment.getViewPager().setCurrentItem(2);
        assertEquals(2, fragment.getTabLayout().getCurrentTab());
        ((View) fragment.getTabLayout().getTitleView(1).getParent()).performClick();
        assertEquals(1, fragment.getViewPager().getCurrentItem());
        waitFor(() -> fragment.getHotSearchDescView().getText().toString().equals("hot"));
        assertEquals(View.VISIBLE, fragment.getFloatView().getVisibility());
        // The goods placeholder shows while the ad's picture loads, and stays when it fails.
        assertNotNull(((ImageView) v(R.id.image_float_index_ad)).getDrawable());
    }

    @Test
    public void newArrivalsNewestFirstWithFloatNumber() throws Exception {
        hostLoaded();
        waitFor(shows(IndexTodayNewsArrivalFragment.class, "635241"));
        // The RecyclerView stub's scrollTo clamps to the content height, so 10000 lands on the
        // last row and the counter reads 6 of 6.
        list(IndexTodayNewsArrivalFragment.class).scrollTo(0, 10000);
        assertEquals("6", IndexTodayNewsFragment.getTvFloatBtnNumCurrent().getText().toString());
        assertEquals("6", IndexTodayNewsFragment.getTvFloatBtnNumTotal().getText().toString());
        assertEquals(View.VISIBLE, IndexTodayNewsFragment.getRelativeFloatBtn().getVisibility());
        IndexTodayNewsFragment.getLinearFloatBtnToTop().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, IndexTodayNewsFragment.getRelativeFloatBtn().getVisibility());
        list(IndexTodayNewsArrivalFragment.class).scrollTo(0, 10000);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page(IndexTodayNewsArrivalFragment.class).findViewById(R.id.swipeToLoadLayout);
        // Starting a refresh at the bottom must keep the float button hidden; the wait lets the
        // refresh finish before the test ends.
        swipe.setRefreshing(true);
        assertEquals(View.GONE, IndexTodayNewsFragment.getRelativeFloatBtn().getVisibility());
        waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void categoryPageShowsItsGoodsInTheOrderPicked() throws Exception {
        hostLoaded();
        fragment.getViewPager().setCurrentItem(2);
        waitFor(shows(IndexTodayCategoryFragment.class, "234"));
        ViewGroup bar = (ViewGroup) page(IndexTodayCategoryFragment.class).findViewById(R.id.order_view_today_category);
        // The fourth child of the order bar reverses the shown order from 234 to 432.
        bar.getChildAt(3).performClick();
        waitFor(shows(IndexTodayCategoryFragment.class, "432"));
    }

    @Test
    public void popLayerOpensPicksAPageAndClosesOnBack() throws Exception {
        hostLoaded();
        // Back is not consumed while the pop layer is closed, and is consumed once it is open.
        assertFalse(IndexTodayNewsFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
        v(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, v(R.id.layout_today_pop).getVisibility());
        GridView grid = fragment.getDeployGrid();
        assertEquals(3, grid.getAdapter().getCount());
        assertTrue(IndexTodayNewsFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
        // Advances the looper clock a second so work posted with a delay for the closing runs
        // before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, v(R.id.layout_today_pop).getVisibility());
        v(R.id.linear_today_deploy).performClick();
        grid.performItemClick(null, 2, 2);
        assertEquals(2, fragment.getViewPager().getCurrentItem());
    }

    @Test
    public void pushJumpGoesToThePageAfterTheMatchingCategory() throws Exception {
        PushClassifyPrefs.setPushCid(RuntimeEnvironment.getApplication(), "9");
        IndexActivity.isPushJump = true;
        hostLoaded();
        // The fragment clears the static flag once it has handled the jump; with cid 9 and
        // today.json the pager must end on page 0.
        waitFor(() -> !IndexActivity.isPushJump);
        assertEquals(0, fragment.getViewPager().getCurrentItem());
    }

    @Test
    public void searchBarOpensTheSearchScreen() throws Exception {
        host();
        v(R.id.linear_title_search_rec).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedLoadsShowTheReloadLayoutsWhoseButtonsLoadAgain() throws Exception {
        hostLoaded();
        // Points requests at port 1 on the loopback address, where the test expects them to fail;
        // the server's address is restored before the reload buttons are clicked.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        fragment.getViewPager().setCurrentItem(2);
        IndexTodayNewsFragment.reloadTodayData();
        View page = page(IndexTodayCategoryFragment.class);
        View error = fragment.getErrorReloadLayout();
        // Both the fragment's own error layout and the category page's reload layout must show.
        waitFor(() -> error.isShown() && page.findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        System.setProperty("api.base.url", server.baseUrl());
        page.findViewById(R.id.btn_error_reload).performClick();
        // Both reload buttons are clicked, the page's and the fragment's, after which goods 234
        // must load and the error layout must hide.
        error.findViewById(R.id.btn_error_reload).performClick();
        waitFor(shows(IndexTodayCategoryFragment.class, "234"));
        waitFor(() -> !error.isShown());
    }
}
