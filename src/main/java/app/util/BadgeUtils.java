/*
 * Sends a badge-count broadcast that carries this package's name and the class name of its
 * launcher activity. It uses the application context, so it can be called without a screen.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import com.pelrerel.wlhy.driver.ECarApplication;

/**
 * 桌面图标角标: 通过启动器的角标广播设置未读数
 */
public class BadgeUtils {

    public static void setBadgeCount(int count) {
        Context context = ECarApplication.getAppContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // A negative count is sent as 0.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // The class name is "" when the package has no launch intent or the intent has no
        // component.
        intent.putExtra("badge_count_class_name", launch == null || launch.getComponent() == null ? "" : launch.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
