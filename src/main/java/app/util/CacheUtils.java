package app.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

import common.thread.MainThreadUtils;
import support.concurrent.thread.util.ThreadUtils;

/**
 * 缓存大小与清理 (the app's cache folders, internal and external)
 */
public class CacheUtils {

    public interface ClearCallback {
        void onResult(boolean success);
    }

    /**
     * "" when there is nothing cached, else the size with its unit.
     */
    public static String getCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        if (size <= 0) return "";
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.CHINA, "%.2fKB", size / 1024.0);
        return String.format(Locale.CHINA, "%.2fMB", size / 1024.0 / 1024.0);
    }

    /**
     * Deletes in the background; the result comes back on the main thread.
     */
    public static void clearCache(Context context, ClearCallback callback) {
        File inner = context.getCacheDir();
        File outer = context.getExternalCacheDir();
        ThreadUtils.execute(() -> {
            boolean success = deleteContents(inner) & deleteContents(outer);
            MainThreadUtils.runOnUiThread(() -> callback.onResult(success));
        });
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += folderSize(child);
        }
        return size;
    }

    private static boolean deleteContents(File dir) {
        if (dir == null || !dir.exists()) return true;
        boolean success = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) success &= deleteContents(child);
                success &= child.delete();
            }
        }
        return success;
    }
}
