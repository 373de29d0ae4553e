/*
 * Checks the alarm statistics screen: per-type counts for the default seven-day window, the pie
 * chart's centre total, and the details shown when a slice is highlighted. The date picker path is
 * driven through pickStart. It taps the start label, finds the DatePicker inside the shown
 * AlertDialog and confirms a chosen day. Picks more than seven days before the end are refused
 * with a toast, and a same-day pick reloads the counts.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CalculateAlarmActivityTest {

    @Test
    public void lastSevenDays_countsPerTypeAndThePie() {
        FleetTesting.loadFleet();
        CalculateAlarmActivity a = Robolectric.buildActivity(CalculateAlarmActivity.class).setup().get();
        // Waits until the per-type list has its seven entries; counts arrive asynchronously.
        AppTestSupport.waitUntil("the counts", () -> a.alarmList.size() == 7);
        // the alarm of 20 days ago is left out
        assertEquals(5, a.totalCount);
        // The centre text is "总次数" and the total on the next line.
        assertEquals("总次数\n5", a.mPieChart.getCenterText().toString());

        // slices: 围栏超速, 超速, 超长驾驶, 超长怠速 (types with no alarm have none); tap 超速
        a.mPieChart.highlightValue(1, 0);
        assertEquals("超速", a.tv_name.getText().toString());
        assertEquals("2", a.tv_count.getText().toString());
        // 2 of 5 alarms is 40%.
        assertEquals("40%", a.tv_percentage.getText().toString());
    }

    @Test
    public void tappedSliceWithTheSameCountAsAnother_showsItsOwnType() {
        FleetTesting.loadFleet();
        CalculateAlarmActivity a = Robolectric.buildActivity(CalculateAlarmActivity.class).setup().get();
        AppTestSupport.waitUntil("the counts", () -> a.alarmList.size() == 7);
        // 围栏超速, 超长驾驶 and 超长怠速 were raised once each; tap the first
        a.mPieChart.highlightValue(0, 0);
        assertEquals("围栏超速", a.tv_name.getText().toString());
        assertEquals("1", a.tv_count.getText().toString());
    }

    @Test
    public void startPickedMoreThanSevenDaysBeforeTheEnd_isRefused() {
        FleetTesting.loadFleet();
        CalculateAlarmActivity a = Robolectric.buildActivity(CalculateAlarmActivity.class).setup().get();
        AppTestSupport.waitUntil("the counts", () -> a.alarmList.size() == 7);
        String start = a.mTvStartTime.getText().toString();

        // Ten days back is past the seven-day limit, so a toast appears and the start label keeps
        // its old text.
        pickStart(a, -10);
        assertEquals("时间间隔不得大于7天", ShadowToast.getTextOfLatestToast());
        assertEquals(start, a.mTvStartTime.getText().toString());

        // today alone: the speeding of this morning and the fence speeding
        pickStart(a, 0);
        AppTestSupport.waitUntil("today's counts", () -> a.totalCount == 2);
    }

    private static void pickStart(CalculateAlarmActivity a, int days) {
        AppTestSupport.advance(1000);
        FleetTesting.tap(a.findViewById(R.id.tv_startTime));
        // The tap opens an AlertDialog holding the date picker.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // Calendar months are zero-based, as updateDate expects, so the value passes through
        // without adjustment.
        datePicker(picker.getWindow().getDecorView()).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Confirming with the positive button hands the date to the screen.
        FleetTesting.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Depth-first search of the view tree; returns the first DatePicker found, or null when there
     * is none.
     */
    private static DatePicker datePicker(View root) {
        if (root instanceof DatePicker) return (DatePicker) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                DatePicker p = datePicker(((ViewGroup) root).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }
}
