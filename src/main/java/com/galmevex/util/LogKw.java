/*
 * Sends error and debug messages to the Android log under the fixed tag, or under a caller's tag
 * with the two-argument d.
 */
package com.galmevex.util;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class LogKw {

    private static final String TAG = "galmevex";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
