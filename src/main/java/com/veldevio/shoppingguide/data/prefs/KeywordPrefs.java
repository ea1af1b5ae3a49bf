/*
 * Stores one string under a fixed key in a private preferences file. A read before any save
 * returns the empty string, and a save is written asynchronously with apply.
 */
package com.veldevio.shoppingguide.data.prefs;

import android.content.Context;

/**
 * The last clipboard keyword offered for a search.
 */
public class KeywordPrefs {

    private static final String PREFS = "keyword";
    private static final String LAST = "last_keyword";

    public static String getLastKeyword(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(LAST, "");
    }

    public static void saveLastKeyword(Context context, String keyword) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(LAST, keyword).apply();
    }
}
