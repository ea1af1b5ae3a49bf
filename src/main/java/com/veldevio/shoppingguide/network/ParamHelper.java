/*
 * encode gives Base64 of a value's UTF-8 bytes, and build copies a parameter map into the string
 * map that Retrofit's query map needs.
 */
package com.veldevio.shoppingguide.network;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters of the API: every value travels Base64-encoded (UTF-8).
 */
public class ParamHelper {

    public static String encode(String value) {
        // NO_WRAP keeps the result on one line; for example, "ab" becomes "YWI=".
        return Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    public static Map<String, String> build(Map<String, Object> params, Context context) {
        Map<String, String> query = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text "null".
            query.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return query;
    }
}
