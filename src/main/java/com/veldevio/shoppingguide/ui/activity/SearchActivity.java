/*
 * Chooses one of the two search fragments from the intent flag and puts it straight into the
 * window's content view, without a layout of its own.
 */
package com.veldevio.shoppingguide.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.veldevio.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.veldevio.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * The search screen: the search home, or the whole-network search when the intent's EXTRA_ALL is true.
 */
public class SearchActivity extends Activity {

    /**
     * Intent extra key; when it is absent the flag counts as false and the search home opens.
     */
    public static final String EXTRA_ALL = "all";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreate, because the framework restores the fragment already added.
        if (savedInstanceState == null) {
            Fragment fragment = getIntent().getBooleanExtra(EXTRA_ALL, false)
                    ? AllSearchFragment.newInstance(null) : DtkSearchFragment.newInstance(null);
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
