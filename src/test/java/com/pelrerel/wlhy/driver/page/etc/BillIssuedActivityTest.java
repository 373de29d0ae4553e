/*
 * Seeds three passages for one plate on the stub server: two on the first of this month and one on
 * the first of last month. It then opens BillIssuedActivity twice. With type notProduced it must
 * show this period's total, and with type issued it must show last period's.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Intent;

import com.pelrerel.wlhy.driver.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BillIssuedActivityTest {

    @Test
    public void thisPeriodsChargeAddsUpItsPassagesAndLastPeriodsItsOwn() {
        StubServer s = AppTestSupport.server();
        EtcTestData.signIn(s);
        Calendar c = Calendar.getInstance();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd 12:00:00", Locale.CHINA);
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Amounts are in hundredths, so 1100 + 2200 = 3300 is shown as 33.00, and 700 is shown as
        // 7.00.
        EtcTestData.passage(s, "i1", "京A66666", day.format(c.getTime()), 1100);
        EtcTestData.passage(s, "i2", "京A66666", day.format(c.getTime()), 2200);
        // Calendar.add keeps the day of month at 1, so the third passage falls on the first of the
        // previous month.
        c.add(Calendar.MONTH, -1);
        EtcTestData.passage(s, "i3", "京A66666", day.format(c.getTime()), 700);

        BillIssuedActivity thisPeriod = Robolectric.buildActivity(BillIssuedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillIssuedActivity.class).putExtra("type", "notProduced")).setup().get();
        // The wait is for any text at all, because the total arrives from the server after setup.
        AppTestSupport.waitUntil("this period", () -> thisPeriod.tv_total.getText().length() > 0);
        assertEquals("33.00", thisPeriod.tv_total.getText().toString());

        BillIssuedActivity lastPeriod = Robolectric.buildActivity(BillIssuedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillIssuedActivity.class).putExtra("type", "issued")).setup().get();
        AppTestSupport.waitUntil("last period", () -> lastPeriod.tv_total.getText().length() > 0);
        assertEquals("7.00", lastPeriod.tv_total.getText().toString());
    }
}
