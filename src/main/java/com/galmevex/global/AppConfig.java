/*
 * Holds app-wide network settings: the API base address, timeouts, response cache name and size,
 * and the Qiniu upload target. Helpers build image URLs and Qiniu upload configurations from them.
 */
package com.galmevex.global;

import android.text.TextUtils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

public final class AppConfig {

    public static final boolean DEBUG = false;

    /**
     * http请求
     */
    public static String ENDPOINT = "https://www.app.example";

    /**
     * 七牛上传地址：null 时由七牛 SDK 自己查找；设为一个地址（如本机的测试服务器）时所有上传都发到那里
     */
    public static String QINIU_UP_URL = null;

    public static final long HTTP_CONNECT_TIMEOUT = 30000;

    public static final long HTTP_READ_TIMEOUT = 30000;

    public static final String RESPONSE_CACHE = "rcache";
    public static final long RESPONSE_CACHE_SIZE = 10 * 1024 * 1024;

    public static String getImageUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Relative paths get ENDPOINT prepended, so "/img/a.jpg" becomes ENDPOINT + "/img/a.jpg";
        // http and https URLs pass through unchanged.
        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            return ENDPOINT + path;
        }
        return path;
    }

    /**
     * 七牛 UploadManager 的配置；QINIU_UP_URL 在每次上传时读取
     */
    public static Configuration qiniuConfig() {
        if (QINIU_UP_URL == null) {
            return new Configuration.Builder().build();
        }
        // The regex swaps the scheme and host of each upload URL for QINIU_UP_URL, keeping the
        // path, and the zone is fixed.
        return new Configuration.Builder().zone(FixedZone.zone0)
                .urlConverter(url -> url.replaceFirst("^https?://[^/]+", QINIU_UP_URL)).build();
    }


}
