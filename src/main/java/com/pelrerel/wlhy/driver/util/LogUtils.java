/*
 * Writes error messages to logcat and appends the same line, prefixed with a timestamp and the
 * tag, to one text file per day under the app's files directory. File errors are only logged to
 * logcat and never reach the caller.
 */
package com.pelrerel.wlhy.driver.util;

import android.util.Log;

import com.pelrerel.wlhy.driver.ECarApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志: 写 logcat, 同时按天追加到 getDefaultDir() 下的 "MM-dd.txt"
 */
public class LogUtils {

    private static final String TAG = "LogUtils";
    /** 前5位是日期 MM-dd, 即日志文件名 */
    public static final SimpleDateFormat FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINA);

    public static String getDefaultDir() {
        // Creates the log folder on first use, and the returned path ends with a separator so a
        // file name can be appended directly.
        File dir = new File(ECarApplication.getAppContext().getFilesDir(), "log");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.e(tag, String.valueOf(msg));
        String time;
        // SimpleDateFormat is not thread-safe, so the shared instance is locked while formatting.
        synchronized (FORMAT) {
            time = FORMAT.format(new Date());
        }
        // The first five characters of the stamp are its MM-dd part and become the file name, and
        // append mode keeps the day's earlier lines.
        try (FileWriter writer = new FileWriter(getDefaultDir() + time.substring(0, 5) + ".txt", true)) {
            writer.write(time + " " + tag + ": " + msg + "\n");
        } catch (IOException ex) {
            Log.e(TAG, "write log failed", ex);
        }
    }
}
