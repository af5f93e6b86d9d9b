package com.velleno.hiai.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are alive, so that all of them can be closed at once.
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        activities.clear();
    }

    public static void clearActivity() {
        finishAll();
    }

    /**
     * Whether an activity of the given class is still alive.
     */
    public static boolean isExsitMianActivity(Context context, Class<?> activityClass) {
        for (Activity activity : activities) {
            if (activityClass.isInstance(activity) && !activity.isFinishing()) return true;
        }
        return false;
    }
}
