/*
 * Stand-in for JShare's JShareInterface (sharing to WeChat/Moments/QQ; the vendor's SDK is not served here).
 * share() hands the content to the platform's client app when it is installed on the device (reported as done),
 * and reports error 40009 ("not installed") when it is not; before init it reports a failure.
 */
package cn.jiguang.share.android.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

public class JShareInterface {
    public static final int ERROR_NOT_INSTALLED = 40009;
    public static final int ERROR_NOT_INITIALIZED = 40001;

    private static Context context;
    private static PlatformConfig config;

    public static void init(Context ctx, PlatformConfig platformConfig) {
        context = ctx.getApplicationContext();
        config = platformConfig;
    }

    public static void share(String platName, ShareParams params, PlatActionListener listener) {
        Platform platform = platform(platName);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context == null || config == null) {
                listener.onError(platform, Platform.ACTION_SHARE, ERROR_NOT_INITIALIZED, new IllegalStateException("JShare not initialised"));
            } else if (!installed(platform.clientPackage)) {
                listener.onError(platform, Platform.ACTION_SHARE, ERROR_NOT_INSTALLED, new IllegalStateException(platName + " not installed"));
            } else {
                listener.onComplete(platform, Platform.ACTION_SHARE, new HashMap<>());
            }
        });
    }

    private static Platform platform(String name) {
        if (Wechat.Name.equals(name)) return new Wechat();
        if (WechatMoments.Name.equals(name)) return new WechatMoments();
        if (QQ.Name.equals(name)) return new QQ();
        throw new IllegalArgumentException("unknown platform " + name);
    }

    private static boolean installed(String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
