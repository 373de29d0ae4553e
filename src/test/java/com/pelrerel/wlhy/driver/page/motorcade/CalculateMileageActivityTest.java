/*
 * Checks the mileage statistics screen: once the fleet is loaded, it ranks all five cars and draws
 * a line chart with one point per day of the seven-day window.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import com.pelrerel.wlhy.driver.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CalculateMileageActivityTest {

    @Test
    public void sevenDaysOfMileage_andTheRanking() {
        FleetTesting.loadFleet();
        CalculateMileageActivity a = Robolectric.buildActivity(CalculateMileageActivity.class).setup().get();
        // The ranking loads asynchronously; it is read only once it holds all five cars.
        AppTestSupport.waitUntil("the ranking", () -> a.rankList.size() == 5);
        // the cars report for the same hours, so the faster ones lead
        String[] order = {"沪A12345", "浙A11111", "渝A22222", "沪B67890", "渝B33333"};
        // Position i in the ranking must hold the plate at order[i].
        for (int i = 0; i < order.length; i++) assertEquals(order[i], a.rankList.get(i).carPlate);
        AppTestSupport.waitUntil("the days", () -> a.line_chart.getData() != null);
        // The first data set has one entry for each of the seven days.
        assertEquals(7, a.line_chart.getData().getDataSetByIndex(0).getEntryCount());
    }
}
