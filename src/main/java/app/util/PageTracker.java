/*
 * Writes a debug log line with the simple class name of the given context, or the text "null" when
 * none is passed.
 */
package app.util;

import android.content.Context;
import android.util.Log;

/**
 * 页面离开记录(写到日志)
 */
public class PageTracker {

    private static final String TAG = "PageTracker";

    public static void track(Context context) {
        Log.d(TAG, "page " + (context == null ? "null" : context.getClass().getSimpleName()));
    }
}
