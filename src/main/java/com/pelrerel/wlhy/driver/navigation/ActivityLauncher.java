/*
 * Starts an activity of the given class, with optional extras, from any kind of Context.
 */
package com.pelrerel.wlhy.driver.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 带参数打开页面
 */
public class ActivityLauncher {

    public static void start(Context context, Class<?> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        // Null extras are skipped, so the Intent then carries none.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting from a non-Activity context such as the Application needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
