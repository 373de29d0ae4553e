/*
 * Receives the result of the enterprise auth that AuthTask starts and turns it into a map reply
 * for the waiting Flutter call. On success it also stores the first returned waybill's vehicle,
 * driver and note number on the activity, where sendTrajectory and the tracking calls later read
 * them. Success and failure both answer once, through replyResult.
 */
package com.pelrerel.wlhy.driver.page.networkFreight;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.pelrerel.wlhy.driver.util.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthResultListener implements OnResultListener {
    public final AuthTask task;

    public AuthResultListener(AuthTask task) {
        this.task = task;
    }

    // 成功回调

    @Override
    public void onSuccess(List<ShippingNoteInfo> result) {
        LogUtils.e("省监管SDK企业认证：", "onSuccess：" + result.toString());
        // An empty list skips the caching but still answers "200", so the activity keeps its
        // earlier vehicle, driver and note values.
        if (result.size() > 0) {
            task.activity.vehicleNumber = result.get(0).getVehicleNumber();
            task.activity.driverName = result.get(0).getDriverName();
            ShippingNoteInfo info = new ShippingNoteInfo();
            info.setShippingNoteNumber(result.get(0).getShippingNoteNumber());
            // Only the note number is copied. The serial is the fixed "0000", the same value
            // startTracking uses for its send copy.
            info.setSerialNumber("0000");
            task.activity.shippingNoteInfos = new ShippingNoteInfo[]{info};
            task.activity.shippingNoteList = result;
        }
        //回复
        Map map = new HashMap();
        map.put("code", "200");//200为成功
        map.put("content", "初始化成功");
        task.activity.replyResult(map, task.result);
    }

    // 异常回调

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        LogUtils.e("省监管SDK企业认证：", "onFailure：" + errorCode + errorMsg);
        Map map = new HashMap();
        // The SDK's code and message pass through unchanged, so Dart can see codes other than
        // "200" here.
        map.put("code", errorCode);
        map.put("content", errorMsg);
        task.activity.replyResult(map, task.result);
    }
}
