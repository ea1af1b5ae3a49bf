package com.veldevio.shoppingguide.model;

import java.io.Serializable;

/**
 * One of today's rush-buy rounds as the API server sends it: its time ("10:00"), which also
 * identifies it, and whether it has started by the server's clock.
 */
public class RushBuyRoundBean implements Serializable {

    private String round_show;
    private boolean started;

    public String getRound_show() {
        return round_show;
    }

    public boolean isStarted() {
        return started;
    }
}
