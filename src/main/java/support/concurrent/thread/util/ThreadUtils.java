/*
 * Posts a task to the main looper's queue, so it always runs later, even when execute is called
 * from the main thread.
 */
package support.concurrent.thread.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行
 */
public class ThreadUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
