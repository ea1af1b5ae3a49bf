package com.veldevio.shoppingguide.util.log;

import android.util.Log;

/**
 * The app's log: every message goes to logcat under the app's tag, or under the tag given.
 */
public class AppLogger {

    private static final String TAG = "ShoppingGuide";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void logMessage(String message) {
        Log.i(TAG, message);
    }

    public static void logWithTag(String tag, String message) {
        Log.i(tag, message);
    }
}
