/** Stand-in for okhttputils' OkHttpUtils (the library is not served by any registry): a form POST over okhttp3, answered on the main thread. */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttpClient and the main-thread Handler the callbacks run on.
 * Use: OkHttpUtils.post().url(u).addParams(k, v).addFile(name, fileName, file).build().execute(cb).
 */
public class OkHttpUtils {

    private static OkHttpUtils sInstance;

    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpUtils();
        }
        return sInstance;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mClient;
    }

    public Handler getMainHandler() {
        return mMainHandler;
    }
}
