package com.veldevio.shoppingguide.model;

import java.io.Serializable;

/**
 * One of today's rush-buy rounds as the API server sends it: its time ("10:00"), which also
 * identifies it.
 */
public class RushBuyRoundBean implements Serializable {

    /**
     * Null if the server leaves the key out. It is used as both the tab title and the tab value.
     */
    private String round_show;

    public String getRound_show() {
        return round_show;
    }
}
