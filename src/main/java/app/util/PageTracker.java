package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * 页面进入/离开记录(写到日志)
 */
public class PageTracker {

    private static final String TAG = "PageTracker";

    public static void register(String pageName, Activity activity) {
        Log.d(TAG, "enter " + pageName + " (" + activity.getClass().getSimpleName() + ")");
    }

    public static void d(String pageName, Activity activity) {
        register(pageName, activity);
    }

    public static void log(String pageName, Activity activity) {
        register(pageName, activity);
    }

    public static void logActivity(String pageName, Activity activity) {
        register(pageName, activity);
    }

    public static void trackPage(String pageName, Activity activity) {
        register(pageName, activity);
    }

    public static void pageStart(String pageName, Activity activity) {
        register(pageName, activity);
    }

    public static void track(String pageName) {
        Log.d(TAG, "leave " + pageName);
    }

    public static void pageEnd(String pageName) {
        track(pageName);
    }

    public static void track(Context context) {
        Log.d(TAG, "page " + (context == null ? "null" : context.getClass().getSimpleName()));
    }
}
