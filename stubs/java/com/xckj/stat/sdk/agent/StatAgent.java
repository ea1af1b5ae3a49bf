// Stand-in for com.xckj.stat.sdk.agent.StatAgent: a small working replacement, written from its callers.
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

public class StatAgent {
    private static final String TAG = "StatAgent";
    private static String currentPage;

    public static void onPageStart(String page) {
        currentPage = page;
        Log.i(TAG, "page start: " + page);
    }

    public static void onPageEnd() {
        Log.i(TAG, "page end: " + currentPage);
        currentPage = null;
    }

    public static void onEvent(Context ctx, String key, String label) {
        Log.i(TAG, "event: " + key + " label: " + label + " page: " + currentPage);
    }
}
