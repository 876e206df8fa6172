/**
 * Stand-in for the analytics service's agent (not rebuilt: the served SDK's classes fail
 * bytecode verification under the host): it records nothing; only the members this app calls.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
