package com.veldevio.shoppingguide.model.response;

import com.veldevio.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

public class ResponseHalfFare {

    private int status;
    private List<EveryRushGoodsBean> data;

    public int getStatus() {
        return status;
    }

    public List<EveryRushGoodsBean> getData() {
        return data;
    }
}
