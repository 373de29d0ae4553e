/*
 * Runs a task on the main thread: immediately when the caller is already on it, otherwise posted
 * to the main looper's queue, in which case the call returns before the task runs.
 */
package common.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行
 */
public class MainThreadUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
