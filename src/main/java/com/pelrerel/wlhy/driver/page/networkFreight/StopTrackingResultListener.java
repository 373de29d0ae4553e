/*
 * Handles the SDK's reply to a tracking stop. On success it posts stopService, sets the stop flag,
 * stops ForegroundServer and answers "200". The two re-auth codes retry the stop through reAuth
 * with the same params and result, and other failures pass their code and message to Dart.
 */
package com.pelrerel.wlhy.driver.page.networkFreight;

import android.content.Intent;
import android.telephony.TelephonyManager;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.pelrerel.wlhy.driver.service.ForegroundServer;
import com.pelrerel.wlhy.driver.util.LogUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.prefs.AppPrefs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StopTrackingResultListener implements OnResultListener {
    public final StopTrackingTask task;

    public StopTrackingResultListener(StopTrackingTask task) {
        this.task = task;
    }

    /**
     * 停止服务
     */
    @Override
    public void onSuccess(List<ShippingNoteInfo> result) {
        LogUtils.e("省监管SDK结束定位：", "onSuccess");
        LiveEventBus.get("stopService").post("");
        // The flag stays true until the next successful start or a sendTrajectory sets it back to
        // false.
        AppPrefs.getInstance().setStop(true);
        // Built with the same class and action as the start intents, so it names the same
        // ForegroundServer.
        Intent mIntent = new Intent(task.activity, ForegroundServer.class);
        mIntent.setAction(TelephonyManager.ACTION_RESPOND_VIA_MESSAGE);
        mIntent.putExtra("stop", true);
        task.activity.stopService(mIntent);
        Map map = new HashMap();
        map.put("code", "200");//200为成功
        map.put("content", "结束定位成功");
        task.activity.replyResult(map, task.result);
    }

    // 异常回调

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        LogUtils.e("省监管SDK结束定位：", "onFailure" + errorCode + errorMsg);
        // 这两个错误码时先重新认证再结束定位
        if (errorCode.equals("888888") || errorCode.equals("888889")) {
            // The reply is deferred: the same result is answered by the repeated stopTracking or
            // by the re-auth failure.
            task.activity.reAuth("stop", task.params, task.result);
        } else {
            Map map = new HashMap();
            map.put("code", errorCode);
            map.put("content", errorMsg);
            task.activity.replyResult(map, task.result);
        }
    }
}
