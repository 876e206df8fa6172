package com.galmevex.util;

import android.widget.Toast;

import com.galmevex.global.BaseApp;

/**
 * A short toast from anywhere in the app.
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(BaseApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
