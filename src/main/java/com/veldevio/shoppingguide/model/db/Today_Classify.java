package com.veldevio.shoppingguide.model.db;

/**
 * One of today's goods categories (JSON keys cid, name).
 */
public class Today_Classify {

    /**
     * Filled from the JSON keys of the same names; null when a key is missing.
     */
    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
