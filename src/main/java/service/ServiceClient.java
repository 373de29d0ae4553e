/*
 * Keeps one shared instance that forwards activity start and stop to Countly's session tracking.
 * Each call does nothing until the SDK reports it is initialized, so calls made before that are
 * dropped, not queued.
 */
package service;

import android.app.Activity;

import ly.count.android.sdk.Countly;

/**
 * 统计会话: 页面可见时开始, 页面停止时结束(统计SDK在同意协议后由 Application 初始化)
 */
public class ServiceClient {

    private static final ServiceClient INSTANCE = new ServiceClient();

    public static ServiceClient getInstance() {
        return INSTANCE;
    }

    public void start(Activity activity) {
        if (Countly.sharedInstance().isInitialized()) {
            Countly.sharedInstance().onStart(activity);
        }
    }

    public void stop() {
        if (Countly.sharedInstance().isInitialized()) {
            Countly.sharedInstance().onStop();
        }
    }
}
