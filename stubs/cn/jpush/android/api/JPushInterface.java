/*
 * Stand-in for JPush's JPushInterface (a push service, not reachable here): it keeps whether push is stopped or
 * resumed, which is what the settings screen switches. No messages arrive.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static volatile boolean stopped;

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
