/*
 * A single shared list of activities that callers add to; closing by class finishes matching ones,
 * while closing all finishes every one and empties the list.
 */
package com.galmevex.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the started activities so that some or all of them can be closed at once.
 */
public class ActivitysManager {

    private static final ActivitysManager sInstance = new ActivitysManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivitysManager getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void killActivity(Class<?> cls) {
        for (Activity activity : mActivities) {
            // Matches the exact class only, so subclasses are left open; finished ones stay in the
            // list.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public void killAllActivity() {
        for (Activity activity : mActivities) {
            activity.finish();
        }
        mActivities.clear();
    }
}
