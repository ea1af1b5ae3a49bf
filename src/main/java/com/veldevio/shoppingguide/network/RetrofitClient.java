package com.veldevio.shoppingguide.network;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Keyed by the resolved URL, so every base URL overridden by api.base.url shares one service.
     */
    private static final Map<String, ApiService> services = new HashMap<>();

    /**
     * One service per server. The system property api.base.url, when set, points every service at
     * that server instead of the base URL given.
     */
    public static synchronized ApiService getService(String baseUrl) {
        // Resolved first so the cache key is the URL actually used.
        String url = getBaseUrl(baseUrl);
        ApiService service = services.get(url);
        if (service == null) {
            // Retrofit rejects a base URL that does not end in "/", including one taken from the
            // property.
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(url, service);
        }
        return service;
    }

    public static String getBaseUrl(String baseUrl) {
        return System.getProperty("api.base.url", baseUrl);
    }
}
