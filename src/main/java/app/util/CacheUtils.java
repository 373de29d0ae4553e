/*
 * Measures and empties the app's internal and external cache directories. getCacheSize sums both
 * trees through dirSize and scales the byte total into a string with at most one decimal.
 * clearCache deletes the contents on a new thread and posts the combined result to the main
 * looper, so the callback runs on the UI thread.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 应用缓存(内部和外部 cache 目录)的大小与清理
 */
public class CacheUtils {

    public interface ClearCallback {
        void onResult(boolean success);
    }

    /**
     * 缓存大小, 如 "12.5KB"、"3.2MB"; "" when nothing is cached (MineFragment then skips the clear dialog)
     */
    public static String getCacheSize(Context context) {
        // A null or missing external cache directory counts as 0 bytes.
        long size = dirSize(context.getCacheDir()) + dirSize(context.getExternalCacheDir());
        DecimalFormat df = new DecimalFormat("0.#");
        if (size == 0) {
            return "";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // 1536 bytes give 1.5, which formats as "1.5KB". The 0.# pattern drops a zero
            // fraction, so 2048 gives "2KB".
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024) + "MB";
        }
        return df.format(size / 1024.0 / 1024 / 1024) + "GB";
    }

    /**
     * 在后台线程清理, 结果回到主线程
     */
    public static void clearCache(Context context, ClearCallback callback) {
        // The application context is taken so the background thread does not keep the calling
        // screen alive.
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // The non-short-circuit & makes the external directory get cleared even when clearing
            // the internal one failed.
            boolean success = deleteContents(app.getCacheDir()) & deleteContents(app.getExternalCacheDir());
            main.post(() -> callback.onResult(success));
        }).start();
    }

    private static long dirSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += dirSize(child);
            }
        }
        return size;
    }

    /**
     * Empties dir but keeps dir itself. Subdirectories are emptied before their own delete because
     * File.delete fails on a non-empty directory. A null or missing dir counts as success.
     */
    private static boolean deleteContents(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean success = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    success &= deleteContents(child);
                }
                success &= child.delete();
            }
        }
        return success;
    }
}
