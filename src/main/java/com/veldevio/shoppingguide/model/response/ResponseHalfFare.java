package com.veldevio.shoppingguide.model.response;

import com.veldevio.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * The API's answer with a list of goods.
 */
public class ResponseHalfFare extends ApiResponse<List<EveryRushGoodsBean>> {
}
