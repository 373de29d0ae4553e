/*
 * Checks StatusBarUtils on a plain activity: setStatusBarMode's two booleans switch between a
 * normal layout with dark status-bar icons and a fullscreen, stable layout with light icons, and
 * setStatusBarColor sets the window's status-bar colour.
 */
package ui.statusbar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The two window modes the screens use, and the bar colour with its pre-M fallback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StatusBarUtilsTest {

    @Test
    public void modesAndColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        int fullscreen = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        StatusBarUtils.setStatusBarMode(activity, false, true);
        // The mask keeps only the three flags under test, so other bits on the decor view don't
        // matter; (false, true) leaves just the light-status-bar flag.
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility() & (fullscreen | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));

        // immersive with light icons: the dark-icon flag from before is cleared
        StatusBarUtils.setStatusBarMode(activity, true, false);
        assertEquals(fullscreen, decor.getSystemUiVisibility() & (fullscreen | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));

        // The second argument is not checked here; the test expects the window to take the first
        // colour, white.
        StatusBarUtils.setStatusBarColor(activity, Color.WHITE, Color.parseColor("#26000000"));
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
    }
}
