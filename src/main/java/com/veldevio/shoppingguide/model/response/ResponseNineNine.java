package com.veldevio.shoppingguide.model.response;

import com.veldevio.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * One page of a 9.9 goods list: total is the number of goods over all pages.
 */
public class ResponseNineNine {

    /**
     * Not an ApiResponse: its data is an object with this page's list and the total over all
     * pages.
     */
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * More pages remain while fewer goods are loaded than total.
     */
    public static class Data {
        private int total;
        private List<EveryRushGoodsBean> list;

        public int getTotal() {
            return total;
        }

        public List<EveryRushGoodsBean> getList() {
            return list;
        }
    }
}
