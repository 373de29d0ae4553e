/*
 * Runnable that calls LocationOpenApi.start on a worker thread with a message queue. It passes the
 * call's vehicle and driver, the activity's current remark and the full note array, and
 * StartTrackingResultListener handles the outcome. Looper.loop runs after the call even when the
 * catch has already answered "500", so the thread stays alive in both cases.
 */
package com.pelrerel.wlhy.driver.page.networkFreight;

import android.os.Looper;

import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.pelrerel.wlhy.driver.util.LogUtils;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public class StartTrackingTask implements Runnable {
    public final MyFlutterActivity activity;
    public final ShippingNoteInfo[] shippingNoteInfos;
    public final Map params;
    public final MethodChannel.Result result;

    public StartTrackingTask(MyFlutterActivity activity, Map params, ShippingNoteInfo[] shippingNoteInfos, MethodChannel.Result result) {
        this.activity = activity;
        this.shippingNoteInfos = shippingNoteInfos;
        this.params = params;
        this.result = result;
    }

    @Override
    public void run() {

        Looper.prepare();
        try {
            // remark is read at call time, after startTracking has updated it.
            LocationOpenApi.start(activity, (String) params.get("vehicleNumber"), (String) params.get("driverName"), activity.remark, shippingNoteInfos, new StartTrackingResultListener(this));
        } catch (Exception e) {
            LogUtils.e("省监管SDK开始定位：", "onFailure：" + e.getMessage());
            activity.replyException(e, result);
        }
        Looper.loop();
    }
}
