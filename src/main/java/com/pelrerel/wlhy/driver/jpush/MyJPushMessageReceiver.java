/*
 * Receives JPush results for alias, tag-check, mobile-number and tag operations. Each result is
 * forwarded to the PushManager singleton with the same context and message. In all four methods
 * the forwarding happens before the base receiver's handler is called.
 */
package com.pelrerel.wlhy.driver.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import app.logistics.driver.core.push.PushManager;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage message) {
        PushManager.getInstance().onAliasResult(context, message);
        super.onAliasOperatorResult(context, message);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        PushManager.getInstance().onCheckTagResult(context, message);
        super.onCheckTagOperatorResult(context, message);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        PushManager.getInstance().onMobileNumberResult(context, message);
        super.onMobileNumberOperatorResult(context, message);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage message) {
        PushManager.getInstance().onTagResult(context, message);
        super.onTagOperatorResult(context, message);
    }
}
