/*
 * Checks two MainActivity tab behaviours. Without a token, the profile tab starts LoginActivity
 * instead of switching. The intent built by launchAtPosition, fed back through newIntent, moves
 * the running shell to the given page.
 */
package com.pelrerel.wlhy.driver.page.main;

import android.content.Intent;

import com.pelrerel.wlhy.driver.AccountTestSupport;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.page.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void agreedAndStarted() {
        AccountTestSupport.started();
    }

    @Test
    public void theProfileTabAsksForLoginWithoutAToken() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shell opens on page 0.
        assertEquals(0, main.mNoScrollViewPager.getCurrentItem());

        main.findViewById(R.id.ll_mine).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchAtPositionSwitchesTheRunningShellToTheEtcTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.launchAtPosition(c.get(), 2);
        Intent sent = shadowOf(c.get()).getNextStartedActivity();

        // newIntent delivers the intent to the same instance, as it would reach a shell that is
        // already running.
        c.newIntent(sent);

        assertEquals(2, c.get().mNoScrollViewPager.getCurrentItem());
    }
}
