/*
 * Status bar helpers. One reads the bar height from the platform's status_bar_height dimension.
 * One sets decor-view flags so content can lay out under the bar and the icons can be dark. Two
 * set the bar colour, one of them with a separate colour for releases before Android 6.0.
 */
package ui.statusbar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类: 高度、颜色和图标模式
 */
public class StatusBarUtils {

    /**
     * 状态栏高度(px)
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such resource.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * immersive: 内容延伸到状态栏下面; darkIcons: 状态栏图标和文字为深色
     */
    public static void setStatusBarMode(Activity activity, boolean immersive, boolean darkIcons) {
        View decor = activity.getWindow().getDecorView();
        // The three flags this method controls are cleared first, so each call sets them purely
        // from its arguments while any other system UI flags stay as they were.
        int flags = decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (immersive) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so earlier releases keep
        // light icons even when dark icons are requested.
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The window must not be translucent and must draw the system bar backgrounds itself,
        // otherwise setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * lowApiColor: 6.0以下没有深色图标, 用它代替以保证白色图标可见
     */
    public static void setStatusBarColor(Activity activity, int color, int lowApiColor) {
        // Below API 23 the dark icons cannot be shown, so lowApiColor is used there. On API 21,
        // for example, color is ignored.
        setStatusBarColor(activity, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? color : lowApiColor);
    }
}
