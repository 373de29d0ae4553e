/*
 * Opens the system package installer for the APK at the given path, started from the application
 * context.
 */
package app.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.pelrerel.wlhy.driver.ECarApplication;

import java.io.File;

/**
 * APk文件安装工具类
 */
public class ApkInstaller {

    public static void installApk(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the activity is started from the application context rather than from an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(ECarApplication.getAppContext(), ECarApplication.getAppContext().getPackageName() + ".provider", new File(filePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(new File(filePath));
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        ECarApplication.getAppContext().startActivity(intent);
    }
}
