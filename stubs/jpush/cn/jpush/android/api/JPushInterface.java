/**
 * Stand-in for the push service's client (the app-side push library is not served by any registry
 * and is not rebuilt): receives nothing and only remembers what it was asked to do, which the
 * getters report.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean initialized;
    private static boolean debugMode;
    private static boolean stopped;
    private static String alias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /** Remembers the alias; {@code sequence} would identify the answer, which never comes. */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    /** The alias last set, or null. */
    public static String getAlias(Context context) {
        return alias;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }
}
