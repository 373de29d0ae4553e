/*
 * Checks the plate lookup screen. A yellow plate held by a stored card gets an "occupied" answer
 * in a dialog, while a green-plate query with too few characters is refused before any dialog
 * opens.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Intent;
import android.widget.TextView;

import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class OccupancyQueryActivityTest {
    private OccupancyQueryActivity screen;

    @Before
    public void open() {
        // Both calls are expected to reach the same store, since the screen signed in through the
        // first must find the card stored through the second.
        EtcTestData.signIn(AppTestSupport.server());
        EtcTestData.card(AppTestSupport.server(), "9002", "冀B33333", 1);
        screen = Robolectric.buildActivity(OccupancyQueryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OccupancyQueryActivity.class)).setup().get();
    }

    @Test
    public void aYellowPlateWithACardIsShownAsTaken() {
        EtcTestData.click(screen, R.id.rl_yellow);
        screen.et_car_number.setText("冀B33333");
        EtcTestData.click(screen, R.id.tv_query);
        // The wait looks for the result view inside the dialog, so an earlier dialog without it
        // does not end the wait.
        AppTestSupport.waitUntil("the answer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_is_success) != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertEquals("冀B33333 已占用，暂不可办理", message.getText().toString());
    }

    @Test
    public void aGreenPlateNeedsEightCharacters() {
        EtcTestData.click(screen, R.id.rl_white_to_green);
        // Seven characters, one short of the eight the green option needs, so the toast appears
        // and no dialog is created.
        screen.et_car_number.setText("京A12345");
        EtcTestData.click(screen, R.id.tv_query);
        assertEquals("请输入正确车牌号", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
