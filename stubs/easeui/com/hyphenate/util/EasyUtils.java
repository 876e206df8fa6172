/**
 * Stand-in for the chat service's small helpers (the chat service is not served by any registry
 * and is not rebuilt); only the members this app calls.
 */
package com.hyphenate.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class EasyUtils {

    private EasyUtils() {
    }

    /** Whether the activity is the only one left in its task. */
    public static boolean isSingleActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager == null ? null : manager.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            return tasks.get(0).numActivities == 1;
        }
        return context instanceof Activity && ((Activity) context).isTaskRoot();
    }
}
