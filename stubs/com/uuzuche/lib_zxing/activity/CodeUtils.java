/*
 * Stand-in for android-zxingLibrary's CodeUtils (cn.yipianfengye:zxing-library, not served by Maven Central):
 * only the callback type that a scan result is reported through.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public class CodeUtils {
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }
}
