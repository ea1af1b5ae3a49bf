package com.veldevio.shoppingguide.ui.activity;

import android.app.Activity;

/**
 * The search screen.
 */
public class SearchActivity extends Activity {
}
