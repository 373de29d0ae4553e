/*
 * Checks a car's track history. The chooser passes the car and the time range to
 * CarHistoryActivity, which draws the reported points as one polyline and shows total distance and
 * average speed. Tapping the replay icon creates the moving overlay. A car with no latest position
 * still gets its track. A window with no reports ends loading with an empty point list and
 * dismisses the dialog.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.content.Intent;

import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.AllCarBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarHistoryActivityTest {

    @Test
    public void chosenCarsTrackOfTheLastThreeDays_isDrawnAndReplayed() {
        FleetTesting.loadFleet();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseTimeAndCarActivity.class)
                .putExtra("select_car", FleetTesting.car("沪A12345")).putExtra("show_search", false);
        ChooseTimeAndCarActivity choose = Robolectric.buildActivity(ChooseTimeAndCarActivity.class, intent).setup().get();
        // The right-hand title button confirms the car and the default range and starts the
        // history screen.
        FleetTesting.tap(choose.findViewById(R.id.tv_title_right));
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertEquals(CarHistoryActivity.class.getName(), next.getComponent().getClassName());

        CarHistoryActivity h = Robolectric.buildActivity(CarHistoryActivity.class, next).setup().get();
        // ten hourly reports a day over three days, 60 km each hour
        AppTestSupport.waitUntil("the track", () -> h.aMap.getPolylines().size() == 1);
        // Ten reports a day over three days give 30 points.
        assertEquals(30, h.aMap.getPolylines().get(0).getPoints().size());
        AppTestSupport.waitUntil("the totals", () -> h.mTvTotalMiles.getText().length() > 0);
        // 30 points make 29 segments; at 60 km each that totals 1740.00km.
        assertEquals("1740.00km", h.mTvTotalMiles.getText().toString());
        assertEquals("60.00km/h", h.mTvSped.getText().toString());

        FleetTesting.tap(h.findViewById(R.id.iv_see_history));
        // Replay creates the moving overlay.
        assertNotNull(h.movingOverlay);
    }

    @Test
    public void aCarWithNoLatestPositionStillGetsItsTrack() {
        FleetTesting.loadFleet();
        AllCarBean.CarListBean car = FleetTesting.car("沪A12345");
        // Clearing latest checks that the track is still requested without a last known position.
        car.latest = null;
        long now = System.currentTimeMillis();
        // Asks for a two-day window ending now.
        CarHistoryActivity h = Robolectric.buildActivity(CarHistoryActivity.class, history(car, now - 2 * DAY, now)).setup().get();
        AppTestSupport.waitUntil("the track", () -> h.aMap.getPolylines().size() == 1);
    }

    @Test
    public void daysWithNoReportsEndTheLoading() {
        FleetTesting.loadFleet();
        // A window starting ten days ahead contains no reports.
        long later = System.currentTimeMillis() + 10 * DAY;
        CarHistoryActivity h = Robolectric.buildActivity(CarHistoryActivity.class,
                history(FleetTesting.car("沪A12345"), later, later + DAY)).setup().get();
        // trackPoints is set, but empty, once the empty reply is handled.
        AppTestSupport.waitUntil("the empty track", () -> h.trackPoints != null);
        assertEquals(0, h.trackPoints.size());
        // The loading dialog must be dismissed even though nothing is drawn.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Builds the history screen's intent directly, with start and end as epoch milliseconds.
     */
    private static Intent history(AllCarBean.CarListBean car, long start, long end) {
        return new Intent(RuntimeEnvironment.getApplication(), CarHistoryActivity.class).putExtra("CAR_HISTORY_BEAN", car)
                .putExtra("CAR_HISTORY_START_TIME", start).putExtra("CAR_HISTORY_END_TIME", end);
    }
}
