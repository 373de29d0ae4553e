/*
 * Checks the plate search end to end. FleetTesting.loadFleet() fills the caches, and
 * SearchCarActivity reads all five cars from them. A typed prefix filters the result adapter, and
 * tapping a row starts CarDetailMapActivity with that car. A second, fresh instance then shows the
 * picked plate as its only history entry, so the history outlives the first activity.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.content.Intent;
import android.widget.TextView;

import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.bean.AllCarBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchCarActivityTest {

    @Test
    public void pickedCarOpensOnTheMap_andStaysInTheUsersHistory() {
        FleetTesting.loadFleet();
        SearchCarActivity a = Robolectric.buildActivity(SearchCarActivity.class).setup().get();
        // The cache read is asynchronous, so allCars is polled rather than read right after
        // setup().
        AppTestSupport.waitUntil("the fleet read", () -> a.allCars.size() == 5);

        a.mEtSearch.setText("沪");
        AppTestSupport.waitUntil("two matches", () -> a.searchResultAdapter.getData().size() == 2);
        // tapRow measures and lays the list out first; without a layout the RecyclerView has no
        // child rows to search.
        FleetTesting.tapRow(a.mRvSearch, "沪B67890");

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CarDetailMapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("沪B67890", ((AllCarBean.CarListBean) next.getSerializableExtra("CAR_DETAIL_MAP_CAR_BEAN")).carPlate);

        SearchCarActivity again = Robolectric.buildActivity(SearchCarActivity.class).setup().get();
        // Exactly one child: a single pick must give a single history tag.
        AppTestSupport.waitUntil("the history", () -> again.flowLayout.getChildCount() == 1);
        assertEquals("沪B67890", ((TextView) again.flowLayout.getChildAt(0)).getText().toString());
    }
}
