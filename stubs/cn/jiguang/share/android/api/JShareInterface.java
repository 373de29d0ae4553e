/* Stand-in for JShare's JShareInterface (cn.jiguang.sdk:jshare, not served by Maven Central). Sharing hands the
 * content to the WeChat/QQ app, none of which is installed here, so every share ends in the listener's onError
 * with code 40009 (app not installed), on the main thread. Members the app calls only. */
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;

public final class JShareInterface {
    public static final int ERROR_APP_NOT_INSTALLED = 40009;

    private JShareInterface() {
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        Platform platform = new Platform(platformName);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(platform, Platform.ACTION_SHARE, ERROR_APP_NOT_INSTALLED,
                        new IllegalStateException(platformName + " is not installed"));
            }
        });
    }
}
