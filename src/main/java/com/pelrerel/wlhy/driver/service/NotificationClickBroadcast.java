package com.pelrerel.wlhy.driver.service;

import android.content.Context;
import android.content.Intent;

/**
 * The receiver ForegroundServer finds for taps on its notification: brings the app back to the
 * front, as tapping its launcher icon does.
 */
public class NotificationClickBroadcast extends BaseClickBroadcast {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(launch);
    }
}
