/*
 * Declares the server calls as Retrofit GET requests on one relative path, each returning an
 * RxJava Observable of the parsed JSON. Every call takes the same kind of query map, so which
 * answer comes back depends only on the map's contents and not on the method chosen. The return
 * type only decides how the JSON is parsed.
 */
package com.veldevio.shoppingguide.network;

import com.veldevio.shoppingguide.model.RushBuyRoundBean;
import com.veldevio.shoppingguide.model.SettingsBean;
import com.veldevio.shoppingguide.model.db.Today_Classify;
import com.veldevio.shoppingguide.model.response.ApiResponse;
import com.veldevio.shoppingguide.model.response.ResponseHalfFare;
import com.veldevio.shoppingguide.model.response.ResponseNineNine;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The API server answers every route on one path; the route is the parameter "r".
 */
public interface ApiService {

    /**
     * Both half-fare lists and a rush-buy round's goods are parsed through this shape: a status
     * plus a goods list.
     */
    @GET("api")
    Observable<ResponseHalfFare> getHalfFareList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<List<String>>> getSearchWords(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<List<RushBuyRoundBean>>> getRushBuyRounds(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseNineNine> getNineNineList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<SettingsBean>> getSettings(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<String>> getLinkUrl(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<List<Today_Classify>>> getTodayClassify(@QueryMap Map<String, String> params);
}
