/*
 * Keeps one Retrofit 2 Api for the whole app, built with Gson parsing and RxJava 2 call adapters.
 * It is rebuilt whenever AppConfig.ENDPOINT no longer matches the address it was built for.
 */
package com.galmevex.retrofit;

import com.galmevex.global.AppConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit 2 Api on the server that AppConfig.ENDPOINT names.
 */
public class RetrofitClient {

    private static final RetrofitClient sInstance = new RetrofitClient();
    private Api mApi;
    private String mEndpoint;

    public static RetrofitClient getInstance() {
        return sInstance;
    }

    public synchronized Api createApi() {
        // Comparing against the saved endpoint lets a changed AppConfig.ENDPOINT take effect on
        // the next call. synchronized stops two threads from building at once.
        if (mApi == null || !AppConfig.ENDPOINT.equals(mEndpoint)) {
            mEndpoint = AppConfig.ENDPOINT;
            mApi = new Retrofit.Builder()
                    .baseUrl(mEndpoint + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return mApi;
    }
}
