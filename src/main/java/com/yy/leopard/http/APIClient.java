package com.yy.leopard.http;

import com.yy.leopard.http.interceptor.ResponseInterceptor;
import com.yy.leopard.http.model.base.PlatformInfo;

import okhttp3.OkHttpClient;

/**
 * Holds what every request shares: the one OkHttp client (with the response interceptor) and the
 * platform info that APIUtil adds to each body (AppNetHelper's).
 */
public class APIClient {
    private static OkHttpClient client;

    public static PlatformInfo getPlatformInfo() {
        return AppNetHelper.getPlatformInfo();
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new ResponseInterceptor())
                    .build();
        }
        return client;
    }
}
