package com.galmevex.global;

import android.text.TextUtils;

public final class AppConfig {

    public static final boolean DEBUG = false;

    /**
     * http请求
     */
    public static String ENDPOINT = "http://www.app.example";

    public static final long HTTP_CONNECT_TIMEOUT = 30000;

    public static final long HTTP_READ_TIMEOUT = 30000;

    public static final String RESPONSE_CACHE = "rcache";
    public static final long RESPONSE_CACHE_SIZE = 10 * 1024 * 1024;

    public static String getImageUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (!path.startsWith("http://")) {
            return ENDPOINT + path;
        }
        return path;
    }


}
