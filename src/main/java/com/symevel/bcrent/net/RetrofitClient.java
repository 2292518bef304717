package com.symevel.bcrent.net;

import android.text.TextUtils;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService for HOST once and hands out the same instance until setHOST changes the
 * host.
 */
public class RetrofitClient {

    public static String HOST = "http://app.example/";

    private static ApiService apiService;

    public static ApiService getRetrofitInstance() {
        if (apiService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    /**
     * An empty port leaves the port out of the URL. The service built for the old HOST is dropped.
     */
    public static void setHOST(String host, String port) {
        if (TextUtils.isEmpty(port)) {
            HOST = "http://" + host + "/";
        } else {
            HOST = "http://" + host + ":" + port + "/";
        }
        apiService = null;
    }
}
