package com.galmevex.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Push: on login the device gets the user's phone as its alias; on logout push stops.
 */
public class JPushUtil {

    private static final int SEQUENCE = 1;

    public static void startPush(Context context, String alias) {
        JPushInterface.init(context);
        JPushInterface.resumePush(context);
        JPushInterface.setAlias(context, SEQUENCE, alias);
    }

    public static void stopPush(Context context) {
        JPushInterface.deleteAlias(context, SEQUENCE);
        JPushInterface.stopPush(context);
    }
}
