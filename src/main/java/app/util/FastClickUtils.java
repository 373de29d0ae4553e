/*
 * One timestamp is shared by every caller. A click within 1000 ms of the last accepted one returns
 * true and does not restart the window.
 */
package app.util;

/**
 * 防止重复点击: 两次点击间隔小于 1 秒算快速点击
 */
public class FastClickUtils {

    private static final long MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_DELAY_TIME;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }
}
