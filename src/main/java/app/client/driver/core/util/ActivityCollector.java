/*
 * Static registry of screens keyed by a caller-chosen name and kept in insertion order.
 * finishActivity removes the entry and finishes that screen; exit finishes all of them. Adding a
 * second screen under an existing name replaces the first, which then can no longer be reached
 * from here.
 */
package app.client.driver.core.util;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按名字记录页面, 用于从别处关闭某个页面或全部页面
 */
public class ActivityCollector {

    private static final Map<String, Activity> activities = new LinkedHashMap<>();

    public static void addActivity(String name, Activity activity) {
        activities.put(name, activity);
    }

    public static void finishActivity(String name) {
        Activity activity = activities.remove(name);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void finishActivityByName(String name) {
        finishActivity(name);
    }

    /**
     * 关闭记录的全部页面
     */
    public static void exit() {
        for (Activity activity : activities.values()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The map is cleared after the loop rather than during it, so the iteration never runs
        // into a modification of the map.
        activities.clear();
    }
}
