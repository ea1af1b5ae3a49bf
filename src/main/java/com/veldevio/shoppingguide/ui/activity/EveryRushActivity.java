/*
 * Sets the every-rush layout and places EveryRushFragment into its frame.
 */
package com.veldevio.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.ui.fragment.every.EveryRushFragment;

/**
 * The every-rush screen: a title bar over EveryRushFragment.
 */
public class EveryRushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_every_rush);
        // Only a fresh start adds the fragment. After a recreate the framework restores the one
        // already added, and adding it again would put two copies in the frame.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.frame_every_rush, new EveryRushFragment()).commit();
        }
    }
}
