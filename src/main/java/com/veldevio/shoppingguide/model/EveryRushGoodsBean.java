/*
 * A plain data holder read through getters. Only countTime and countTag have setters, so they are
 * the only fields changed after parsing.
 */
package com.veldevio.shoppingguide.model;

/**
 * One goods item as the API server sends it (field names are its JSON keys). countTime (seconds
 * until start) and countTag (the row state) are worked out by the app.
 */
public class EveryRushGoodsBean {

    private String id;
    private String name;
    private String pic_url;
    private double sale_price;
    private int item_sold_num;
    private String activity_type;
    private String yijuhua;
    private String hd_leixing;
    private String substract;
    private String start_time;
    private long server_time;
    private String rushRoundTag;
    /**
     * Stays 0 until setCountTime is called, because Gson leaves fields missing from the JSON at
     * their Java default.
     */
    private long countTime;
    /**
     * Also 0 until setCountTag; the meaning of each value is set by the code that writes it.
     */
    private int countTag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public double getSale_price() {
        return sale_price;
    }

    public int getItem_sold_num() {
        return item_sold_num;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getYijuhua() {
        return yijuhua;
    }

    public String getHd_leixing() {
        return hd_leixing;
    }

    public String getSubstract() {
        return substract;
    }

    public String getStart_time() {
        return start_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }
}
