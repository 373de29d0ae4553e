/*
 * Stand-in for JPush's JPushInterface (push service; the vendor's SDK and its servers can't be had here).
 * It keeps the state a push client has: set up once after the privacy consent (ECarApplication.initSdks), and
 * stopped or resumed from the settings screen. No messages arrive, since no push server reaches this host.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static Context context;
    private static boolean stopped;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        stopped = false;
    }

    public static void stopPush(Context ctx) {
        stopped = true;
    }

    public static void resumePush(Context ctx) {
        stopped = false;
    }

    /** Stopped, or never set up. */
    public static boolean isPushStopped(Context ctx) {
        return context == null || stopped;
    }
}
