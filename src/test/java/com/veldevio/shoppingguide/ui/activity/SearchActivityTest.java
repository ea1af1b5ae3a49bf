/*
 * Robolectric tests for SearchActivity run against a local ApiServer that serves the search.json
 * fixture. The server's base URL reaches the app through the "api.base.url" system property, which
 * is set after the server starts and cleared after it stops. Each test opens the activity with
 * EXTRA_ALL set to false (home mode) or true (whole-network mode). It then polls the main looper
 * until the views fill from the server's answers. Last, it checks the "url" extra of the activity
 * that a search starts.
 */
package com.veldevio.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.ApiServer;
import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.ui.fragment.search.AllSearchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The fixture is taken from the test classpath, so the test does not depend on the working
        // directory.
        server = ApiServer.start(0, Paths.get(getClass().getResource("/search.json").toURI()));
        // Every URL a search opens starts with this base URL; the first test compares against it
        // in full.
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps one test's server address from reaching the next test's
        // activity.
        System.clearProperty("api.base.url");
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and its
     * first requests are sent before this returns.
     */
    private SearchActivity open(boolean all) {
        Intent intent = new Intent().putExtra(SearchActivity.EXTRA_ALL, all);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 250 times with a 20 ms sleep each, about 5 s, and idles the main looper each
     * time so callbacks posted by finished requests run. The final assert fails with both counts
     * if the target is never reached.
     */
    private static void waitFor(ViewGroup group, int children) throws InterruptedException {
        for (int i = 0; i < 250 && group.getChildCount() != children; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(children, group.getChildCount());
    }

    /**
     * The child at index i of the given layout must be a TextView, or the cast throws.
     */
    private static String tag(SearchActivity a, int flow, int i) {
        return ((TextView) ((ViewGroup) a.findViewById(flow)).getChildAt(i)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only activities
     * started since the last call, and gets null when none was started.
     */
    private static String opened(SearchActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getStringExtra("url");
    }

    @Test
    public void homeShowsWordsAndSearchesFromThem() throws Exception {
        SearchActivity a = open(false);
        // Hot words and categories arrive from the server, so the test waits for their children
        // instead of reading them at once.
        waitFor((ViewGroup) a.findViewById(R.id.flowlayout_search_hot), 2);
        waitFor((ViewGroup) a.findViewById(R.id.flowlayout_search_category), 1);
        assertEquals("Home", tag(a, R.id.flowlayout_search_category, 0));
        ((EditText) a.findViewById(R.id.edt_search_keyword)).setText("cu");
        // Typing "cu" sends a related-word lookup, and the list has no adapter until the answer
        // arrives, so the loop waits on the adapter being set.
        ListView related = a.findViewById(R.id.list_relative_search_word);
        for (int i = 0; i < 250 && related.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The server gives three suggestions for "cu", with "Cup lid" at index 2.
        assertEquals(3, related.getAdapter().getCount());
        assertEquals("Cup lid", related.getAdapter().getItem(2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_search_word_relative).getVisibility());
        // Position 1 is "Steel cup"; the opened URL shows its space encoded as %20.
        related.performItemClick(null, 1, 1);
        assertEquals(server.baseUrl() + "page/search?kw=Steel%20cup", opened(a));
        ((ViewGroup) a.findViewById(R.id.flowlayout_search_hot)).getChildAt(1).performClick();
        // Clicking the second hot word searches "tea" with no typing, and the search is recorded
        // at the head of the history.
        assertTrue(opened(a).endsWith("kw=tea"));
        assertEquals("tea", tag(a, R.id.flowlayout_search_history, 0));
        // Starting a search from a hot word also hides the related-word panel that the typed "cu"
        // had shown.
        assertEquals(View.GONE, a.findViewById(R.id.layout_search_word_relative).getVisibility());
    }

    @Test
    public void historyIsNewestFirstWithoutRepeatsAndKept() throws Exception {
        SearchActivity a = open(false);
        EditText edit = a.findViewById(R.id.edt_search_keyword);
        // "a " carries a trailing space; the later asserts show it is stored as "a", and it
        // replaces the earlier "a" instead of adding a third entry.
        for (String kw : new String[]{"a", "b", "a "}) {
            edit.setText(kw);
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // A second activity is opened to prove the history outlives the first one; it must show
        // two entries, "a" first and then "b".
        SearchActivity again = open(false);
        waitFor((ViewGroup) again.findViewById(R.id.flowlayout_search_history), 2);
        assertEquals("a", tag(again, R.id.flowlayout_search_history, 0));
        assertEquals("b", tag(again, R.id.flowlayout_search_history, 1));
    }

    @Test
    public void emptyKeywordIsIgnoredAndClearEmptiesHistory() throws Exception {
        SearchActivity a = open(false);
        EditText edit = a.findViewById(R.id.edt_search_keyword);
        edit.setText("tea");
        // The search icon starts a search with the typed text, as the editor's search action does.
        a.findViewById(R.id.linear_right_icon_search).performClick();
        assertTrue(opened(a).endsWith("kw=tea"));
        edit.setText("  ");
        a.findViewById(R.id.linear_right_icon_search).performClick();
        // A keyword of spaces only starts no activity, so opened returns null.
        assertNull(opened(a));
        // Only "tea" is in the history, because the blank search was not recorded.
        waitFor((ViewGroup) a.findViewById(R.id.flowlayout_search_history), 1);
        a.findViewById(R.id.linear_clear_history).performClick();
        waitFor((ViewGroup) a.findViewById(R.id.flowlayout_search_history), 0);
        assertEquals(View.GONE, a.findViewById(R.id.linear_history_list).getVisibility());
        // A freshly opened activity also shows no history, so clearing changes the stored list and
        // not just the views.
        assertEquals(0, ((ViewGroup) open(false).findViewById(R.id.flowlayout_search_history)).getChildCount());
    }

    @Test
    public void wholeNetworkSearchSearchesAndGoesBack() {
        // In whole-network mode the activity hosts an AllSearchFragment in android.R.id.content,
        // which the next line looks up by that id.
        SearchActivity a = open(true);
        ((AllSearchFragment) a.getFragmentManager().findFragmentById(android.R.id.content)).startSearch("tea");
        assertTrue(opened(a).endsWith("kw=tea"));
        ((EditText) a.findViewById(R.id.edt_search_keyword)).setText("cup");
        // The whole-network search icon reads the same keyword field as home mode, so the typed
        // "cup" becomes kw=cup.
        a.findViewById(R.id.linear_right_icon_search_all).performClick();
        assertTrue(opened(a).endsWith("kw=cup"));
        // The back button in the title bar finishes the activity.
        a.findViewById(R.id.linear_left_back).performClick();
        assertTrue(a.isFinishing());
    }
}
