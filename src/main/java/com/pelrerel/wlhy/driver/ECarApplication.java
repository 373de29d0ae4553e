package com.pelrerel.wlhy.driver;

import android.app.Application;
import android.content.Context;

import com.baidu.location.LocationClient;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.api.ServerUrls;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.CountlyConfig;

/**
 * The application: gives the app context to the classes that have none, and sets up the SDKs once the user
 * has agreed to the privacy policy (SplashActivity calls initSdks).
 */
public class ECarApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    /**
     * 同意隐私政策后初始化第三方SDK
     */
    public void initSdks() {
        // 推送
        JPushInterface.init(this);
        // 一键登录
        JVerificationInterface.init(this);
        // 分享：微信、朋友圈、QQ
        JShareInterface.init(this, new PlatformConfig()
                .setWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
                .setQQ("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY"));
        // 百度定位隐私合规
        LocationClient.setAgreePrivacy(true);
        // 统计
        if (!Countly.sharedInstance().isInitialized()) {
            Countly.sharedInstance().init(new CountlyConfig(this, "YOUR_COUNTLY_APP_KEY", ServerUrls.defaultUrl()));
        }
        // 事件总线
        LiveEventBus.config().setContext(this).lifecycleObserverAlwaysActive(true).autoClear(false);
    }
}
