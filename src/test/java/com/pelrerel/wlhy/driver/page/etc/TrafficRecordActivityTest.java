/*
 * Checks the passage list of TrafficRecordActivity. Setup seeds two cards, one passage for the
 * first plate and two for the second, so the unfiltered list holds three passages. The tests cover
 * four behaviours: choosing a plate from the plate list keeps only its passages; a row opens its
 * detail screen; loading more under a plate filter repeats nothing; and a day range picked in the
 * calendar keeps only passages whose dailyNum falls inside it.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Intent;
import android.view.View;

import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrafficRecordActivityTest {
    private StubServer s;

    @Before
    public void twoTrucks() {
        s = AppTestSupport.server();
        EtcTestData.signIn(s);
        EtcTestData.card(s, "9003", "京A11111", 0);
        EtcTestData.card(s, "9004", "京A22222", 0);
        // Amounts 1000, 2000 and 3000. t1 belongs to 京A11111, while t2 and t3 belong to 京A22222.
        EtcTestData.passage(s, "t1", "京A11111", "2026-05-01 08:00:00", 1000);
        EtcTestData.passage(s, "t2", "京A22222", "2026-05-02 08:00:00", 2000);
        EtcTestData.passage(s, "t3", "京A22222", "2026-05-03 08:00:00", 3000);
    }

    /**
     * Measures and lays out the list at 1080x1920 before reading a child, because RecyclerView
     * creates item views only during layout. The position is the index among the laid-out
     * children.
     */
    private static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    @Test
    public void choosingAPlateShowsItsPassagesAndARowOpensItsDetail() {
        TrafficRecordActivity screen = Robolectric.buildActivity(TrafficRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrafficRecordActivity.class)).setup().get();
        // carNumbers has three entries for the two seeded plates, and index 2 must hold 京A22222,
        // which is why row 2 is clicked below.
        AppTestSupport.waitUntil("all passages and the plates", () -> screen.records.size() == 3 && screen.carNumbers.size() == 3);
        assertEquals("京A22222", screen.carNumbers.get(2));

        row(screen.rc_cars, 2).performClick();
        // Filtering to 京A22222 leaves its two passages, t2 and t3.
        AppTestSupport.waitUntil("the plate's passages", () -> screen.records.size() == 2);
        assertEquals("京A22222", screen.records.get(0).getVehicleId());

        // Row 1 is the second passage of the filtered list. Its id must travel to
        // TrafficRecordDetailActivity as the String extra id.
        row(screen.rc_traffic_record, 1).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrafficRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(screen.records.get(1).getId(), detail.getStringExtra("id"));
    }

    @Test
    public void loadingMoreAfterChoosingAPlateShowsNoPassageTwice() {
        TrafficRecordActivity screen = Robolectric.buildActivity(TrafficRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrafficRecordActivity.class)).setup().get();
        AppTestSupport.waitUntil("all passages and the plates", () -> screen.records.size() == 3 && screen.carNumbers.size() == 3);
        row(screen.rc_cars, 2).performClick();
        AppTestSupport.waitUntil("the plate's passages", () -> screen.records.size() == 2);

        // Triggers a load-more by setting the flag directly. The chosen plate has only two
        // passages, so the list must stay at two instead of repeating them.
        screen.mSwipeRefresh.setLoadingMore(true);
        AppTestSupport.waitUntil("the next page", () -> !screen.mSwipeRefresh.isLoadingMore());
        assertEquals(2, screen.records.size());
    }

    @Test
    public void aBillDateRangeShowsThePassagesBilledInIt() {
        // The month prefix comes from the current date, so the dailyNum days 02, 09 and 20 fall in
        // the current month.
        String month = new SimpleDateFormat("yyyy-MM-", Locale.CHINA).format(new Date());
        s.store.table("etc_transactions").get("t1").addProperty("dailyNum", month + "02");
        s.store.table("etc_transactions").get("t2").addProperty("dailyNum", month + "09");
        s.store.table("etc_transactions").get("t3").addProperty("dailyNum", month + "20");
        TrafficRecordActivity screen = Robolectric.buildActivity(TrafficRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrafficRecordActivity.class)).setup().get();
        AppTestSupport.waitUntil("all passages", () -> screen.records.size() == 3);

        EtcTestData.click(screen, R.id.ll_date);
        // Clicking day 1 and then day 10 selects a range. Days 02 and 09 fall inside it and day 20
        // does not, so t1 and t2 remain, in that order.
        AppTestSupport.find(screen.calendarview1, "1").performClick();
        AppTestSupport.find(screen.calendarview1, "10").performClick();
        EtcTestData.click(screen, R.id.tv_sure1);
        AppTestSupport.waitUntil("the passages billed from the 1st to the 10th", () -> screen.records.size() == 2);
        assertEquals("t1", screen.records.get(0).getId());
        assertEquals("t2", screen.records.get(1).getId());
    }
}
