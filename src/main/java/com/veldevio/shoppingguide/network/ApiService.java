package com.veldevio.shoppingguide.network;

import com.veldevio.shoppingguide.model.SettingsBean;
import com.veldevio.shoppingguide.model.response.ApiResponse;
import com.veldevio.shoppingguide.model.response.ResponseHalfFare;
import com.veldevio.shoppingguide.model.response.ResponseSearchWords;
import com.veldevio.shoppingguide.model.response.ResponseRushBuyRound;
import com.veldevio.shoppingguide.model.response.ResponseNineNine;
import com.veldevio.shoppingguide.model.response.ResponseTodayClassify;
import com.veldevio.shoppingguide.model.response.ResponseTodaySetting;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The API server answers every route on one path; the route is the parameter "r".
 */
public interface ApiService {

    @GET("api")
    Observable<ResponseHalfFare> getHalfFareList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseSearchWords> getSearchWords(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseRushBuyRound> getRushBuyRounds(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseNineNine> getNineNineList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<SettingsBean>> getSettings(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<String>> getLinkUrl(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseTodayClassify> getTodayClassify(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseTodaySetting> getTodaySetting(@QueryMap Map<String, String> params);
}
