/*
 * Stores one category id string in its own private preferences file. A read before any save
 * returns "-1", and each save overwrites the stored id through an asynchronous apply.
 */
package com.veldevio.shoppingguide.data.prefs;

import android.content.Context;

/**
 * The cid of the category a push asked to open ("-1": none).
 */
public class PushClassifyPrefs {

    private static final String NAME = "push_classify";
    private static final String KEY_CID = "push_cid";

    public static String getPushCid(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY_CID, "-1");
    }

    public static void setPushCid(Context context, String cid) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(KEY_CID, cid).apply();
    }
}
