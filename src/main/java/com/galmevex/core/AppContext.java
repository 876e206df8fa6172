package com.galmevex.core;

import com.galmevex.global.AppConfig;
import com.google.gson.Gson;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Makes the Retrofit 1 interfaces of ApiClient, on the server that AppConfig.ENDPOINT names.
 */
public class AppContext {

    public static <T> T createRequestApi(Class<T> api) {
        return new RestAdapter.Builder()
                .setEndpoint(AppConfig.ENDPOINT)
                .setConverter(new GsonConverter(new Gson()))
                .build()
                .create(api);
    }
}
