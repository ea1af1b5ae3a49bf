package com.veldevio.shoppingguide.model.response;

import com.veldevio.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

public class ResponseRushBuyRound {

    private int status;
    private List<RushBuyRoundBean> data;

    public int getStatus() {
        return status;
    }

    public List<RushBuyRoundBean> getData() {
        return data;
    }
}
