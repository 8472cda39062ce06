/*
 * Hands out Retrofit service proxies from one process-wide instance, caching one Retrofit per
 * creator id and current base URL. Each call re-reads UrlManager.getBaseUrl(), so a changed
 * g3.server property yields a new Retrofit under a new key while older ones stay cached. creatorId
 * only separates cache entries; every Retrofit is built with the same Gson and RxJava2 factories.
 */
package com.peldeto.g3.net.http;

import com.peldeto.g3.net.UrlManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services (Gson bodies, RxJava2 calls). creatorId 2 is the app's API server at
 * UrlManager.getBaseUrl(); one Retrofit is kept per creator and base URL.
 */
public class RetrofitServiceCreator {
    private static final RetrofitServiceCreator INSTANCE = new RetrofitServiceCreator();
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public static RetrofitServiceCreator getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized because the HashMap is not thread-safe, and so that two threads cannot both
     * miss and build two Retrofits for one key.
     */
    public synchronized <T> T createRetrofitService(int creatorId, Class<T> service) {
        String baseUrl = UrlManager.getBaseUrl();
        String key = creatorId + "|" + baseUrl;
        Retrofit retrofit = retrofits.get(key);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(key, retrofit);
        }
        // The proxy is created from the cached Retrofit on every call.
        return retrofit.create(service);
    }
}
