/*
 * Runnable that calls LocationOpenApi.stop on a worker thread with a message queue. It passes the
 * call's vehicle and driver, the activity's remark and the full parsed note array, and
 * StopTrackingResultListener handles the outcome.
 */
package com.pelrerel.wlhy.driver.page.networkFreight;

import android.os.Looper;

import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.pelrerel.wlhy.driver.util.LogUtils;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public class StopTrackingTask implements Runnable {
    public final MyFlutterActivity activity;
    public final ShippingNoteInfo[] shippingNoteInfos;
    public final Map params;
    public final MethodChannel.Result result;

    public StopTrackingTask(MyFlutterActivity activity, Map params, ShippingNoteInfo[] shippingNoteInfos, MethodChannel.Result result) {
        this.activity = activity;
        this.shippingNoteInfos = shippingNoteInfos;
        this.params = params;
        this.result = result;
    }

    @Override
    public void run() {

        Looper.prepare();
        try {
            // remark is read at call time, after stopTracking has applied its matching rule.
            LocationOpenApi.stop(activity, (String) params.get("vehicleNumber"), (String) params.get("driverName"), activity.remark, shippingNoteInfos, new StopTrackingResultListener(this));
        } catch (Exception e) {
            LogUtils.e("省监管SDK结束定位：", "onFailure：" + e.getMessage());
            // A thrown exception is answered with code "500" and the exception message.
            activity.replyException(e, result);
        }
        // Reached both after a normal stop call and after the "500" reply, so the thread keeps
        // looping in either case.
        Looper.loop();
    }
}
