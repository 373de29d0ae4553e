/*
 * Runnable that calls LocationOpenApi.auth in "release" mode with the appId, appSecurity and
 * enterpriseSenderCode taken from the Dart argument map. An AuthResultListener answers the stored
 * result.
 */
package com.pelrerel.wlhy.driver.page.networkFreight;

import com.hdgq.locationlib.LocationOpenApi;
import com.pelrerel.wlhy.driver.util.LogUtils;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public class AuthTask implements Runnable {
    public final MyFlutterActivity activity;
    public final Map params;
    public final MethodChannel.Result result;

    public AuthTask(MyFlutterActivity activity, Map params, MethodChannel.Result result) {
        this.activity = activity;
        this.params = params;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            // A missing key passes null to the SDK. A non-String value throws ClassCastException,
            // which the catch below handles.
            LocationOpenApi.auth(activity, (String) params.get("appId"),
                    (String) params.get("appSecurity"),
                    (String) params.get("enterpriseSenderCode"), "release", new AuthResultListener(this));
        } catch (Exception e) {
            // An exception thrown while starting auth is answered with code "500" through
            // replyException.
            LogUtils.e("省监管SDK企业认证：", "onFailure：" + e.getMessage());
            activity.replyException(e, result);
        }
    }
}
