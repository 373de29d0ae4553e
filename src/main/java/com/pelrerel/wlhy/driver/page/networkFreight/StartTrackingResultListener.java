/*
 * Handles the SDK's reply to a tracking start. On success it builds a TrajectoryBean from the
 * activity's remark, the call's driver and vehicle, the full note array and the interval the SDK
 * returned. It then starts ForegroundServer and posts the bean on "Trajectory" before answering
 * "200". Two error codes send the call back through reAuth, which repeats startTracking after
 * re-authenticating; other failures pass straight to Dart.
 */
package com.pelrerel.wlhy.driver.page.networkFreight;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.os.Build;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.pelrerel.wlhy.driver.bean.TrajectoryBean;
import com.pelrerel.wlhy.driver.service.ForegroundServer;
import com.pelrerel.wlhy.driver.util.LogUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.prefs.AppPrefs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartTrackingResultListener implements OnResultListener {
    public final StartTrackingTask task;

    public StartTrackingResultListener(StartTrackingTask task) {
        this.task = task;
    }

    // 成功回调

    @Override
    public void onSuccess(List<ShippingNoteInfo> result) {
        // The SDK list needs at least one entry; the first entry's interval is logged and sent.
        LogUtils.e("省监管SDK开始定位：", "onSuccess" + result.get(0).getInterval());

        TrajectoryBean bean = new TrajectoryBean();

        bean.setRemake(task.activity.remark);
        bean.setDriverName((String) task.params.get("driverName"));
        bean.setVehicleNumber((String) task.params.get("vehicleNumber"));
        // The full parsed note array from startTracking, not the number-only copy that
        // sendTrajectory sends.
        bean.setSendShippingNoteInfos(task.shippingNoteInfos);
        bean.setInterval(result.get(0).getInterval());

        // Clears the stop flag that StopTrackingResultListener sets to true.
        AppPrefs.getInstance().setStop(false);

        Intent mIntent = new Intent(task.activity, ForegroundServer.class);
        mIntent.setAction(TelephonyManager.ACTION_RESPOND_VIA_MESSAGE);
        task.activity.startService(mIntent);
        // On API 26 and above the service is also started with startForegroundService, after
        // startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            task.activity.startForegroundService(mIntent);
        }
        //发送消息
        LiveEventBus.get("Trajectory").post(bean);

        //回复
        Map map = new HashMap();
        map.put("code", "200");//200为成功
        map.put("content", "开始定位");
        task.activity.replyResult(map, task.result);
    }

    // 异常回调

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        LogUtils.e("省监管SDK开始定位：", "onFailure：" + errorCode + errorMsg);
        // 这两个错误码时先重新认证再开始定位
        if (errorCode.equals("888888") || errorCode.equals("888889")) {
            task.activity.reAuth("start", task.params, task.result);
        } else {
            Map map = new HashMap();
            map.put("code", errorCode);
            map.put("content", errorMsg);
            task.activity.replyResult(map, task.result);
        }
    }
}
