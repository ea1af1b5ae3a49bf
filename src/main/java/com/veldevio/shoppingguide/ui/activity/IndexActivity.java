package com.veldevio.shoppingguide.ui.activity;

import android.app.Activity;

/**
 * The main screen.
 */
public class IndexActivity extends Activity {

    public static boolean isPushJump;
}
