/*
 * Handles the result of the re-auth started by reAuth. On success it repeats the stored start or
 * stop call with the saved params and result, so Dart gets its single answer from that repeated
 * call. On failure it answers with the SDK's code and message.
 */
package com.pelrerel.wlhy.driver.page.networkFreight;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.pelrerel.wlhy.driver.util.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReAuthResultListener implements OnResultListener {
    public final ReAuthTask task;

    public ReAuthResultListener(ReAuthTask task) {
        this.task = task;
    }

    // 成功回调

    @Override
    public void onSuccess(List<ShippingNoteInfo> result) {
        LogUtils.e("省监管SDK企业重新认证：", "onSuccess：" + result.toString());
        // An action other than "start" or "stop" falls through the switch, and nothing is sent.
        switch (task.action) {
            case "start": // 开始定位
                // 调用开启定位
                task.activity.startTracking(task.params, task.result);
                break;
            case "stop": // 结束定位
                // 调用结束定位
                task.activity.stopTracking(task.params, task.result);
                break;
        }
    }

    // 异常回调

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        LogUtils.e("省监管SDK企业重新认证：", "onFailure：" + errorCode + errorMsg);
        Map map = new HashMap();
        map.put("code", errorCode);
        map.put("content", errorMsg);
        task.activity.replyResult(map, task.result);
    }
}
