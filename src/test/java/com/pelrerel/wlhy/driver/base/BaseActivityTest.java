/*
 * Uses AboutUsActivity to check the startup gate driven by StartupHelper's state. The version
 * label is the evidence: it stays empty when the screen is redirected and is filled when the
 * screen sets itself up.
 */
package com.pelrerel.wlhy.driver.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.page.mine.AboutUsActivity;
import com.pelrerel.wlhy.driver.page.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.StartupHelper;

/** A screen opened while the process was never started (state -1) goes back to the splash; once started it sets itself up. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void unstartedProcessGoesToSplashThenScreensInitialise() {
        // StartupHelper is a singleton, so the state set here is what the next activity built
        // reads.
        StartupHelper.getInstance().setState(-1);
        AboutUsActivity cold = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        Intent next = shadowOf(cold).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(cold.isFinishing());
        // The empty label shows that the screen's own setup was skipped, not merely followed by a
        // redirect.
        assertEquals("", ((TextView) cold.findViewById(R.id.tv_version)).getText().toString());

        // After the switch to state 1, a newly built instance of the same activity passes the
        // gate.
        StartupHelper.getInstance().setState(1);
        AboutUsActivity warm = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertFalse(warm.isFinishing());
        // Once past the gate, the version text begins with the app_name string.
        assertTrue(((TextView) warm.findViewById(R.id.tv_version)).getText().toString().startsWith(warm.getString(R.string.app_name)));
    }
}
