/*
 * Runnable that runs authentication again on its own thread, using the credentials saved in prefs
 * by the activity's auth method. It is used when a start or stop call fails with a re-auth code.
 * Looper.prepare gives this worker thread a message queue, and Looper.loop keeps it running after
 * auth returns.
 */
package com.pelrerel.wlhy.driver.page.networkFreight;

import android.os.Looper;

import com.hdgq.locationlib.LocationOpenApi;
import com.pelrerel.wlhy.driver.util.LogUtils;

import app.prefs.AppPrefs;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public class ReAuthTask implements Runnable {
    public final MyFlutterActivity activity;
    public final Map params;
    public final MethodChannel.Result result;
    public final String action;

    public ReAuthTask(MyFlutterActivity activity, String action, Map params, MethodChannel.Result result) {
        this.activity = activity;
        this.action = action;
        this.params = params;
        this.result = result;
    }

    @Override
    public void run() {

        Looper.prepare();
        try {
            LocationOpenApi.auth(activity, "YOUR_APP_ID", AppPrefs.getInstance().getAppSecurity(),
                    AppPrefs.getInstance().getEnterpriseSenderCode(), "release", new ReAuthResultListener(this));
        } catch (Exception e) {
            LogUtils.e("省监管SDK企业重新认证：", "onFailure：" + e.getMessage());
            activity.replyException(e, result);
            // Returning here skips Looper.loop, so the thread ends after the "500" reply.
            return;
        }
        Looper.loop();
    }
}
