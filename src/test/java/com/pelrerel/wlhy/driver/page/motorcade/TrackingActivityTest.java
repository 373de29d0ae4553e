/*
 * Drives TrackingActivity with a loaded fleet and a last-known location. It checks five car
 * markers plus one for the phone, and that the camera is centred on the fix. It checks that the
 * plate filter switches between the list and the empty view, and that the untitled phone marker
 * opens no dialog. Finally, confirming in a car marker's dialog must start CarTrackingMapActivity
 * with that car.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.AllCarBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackingActivityTest {

    /**
     * The last-known location is static, so it is cleared after each test; otherwise a later test
     * would start with this fix.
     */
    @After
    public void noFix() {
        AMapLocationClient.setLastKnownLocation(null);
    }

    @Test
    public void fleetOnTheMap_plateSearch_andTrackingACar() {
        FleetTesting.loadFleet();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.2);
        fix.setLongitude(121.4);
        // Set before the activity is built, so the map already finds the fix when it starts.
        AMapLocationClient.setLastKnownLocation(fix);
        TrackingActivity a = Robolectric.buildActivity(TrackingActivity.class).setup().get();
        AMap map = a.mapFragment.aMap;
        // five cars and the phone itself, the camera on the phone
        AppTestSupport.waitUntil("the fleet on the map", () -> map.getMapScreenMarkers().size() == 6);
        // A tolerance of 1e-9 means the camera target must be the fix itself, not merely near it.
        assertEquals(31.2, map.getCameraPosition().target.latitude, 1e-9);

        a.mEtSearch.setText("渝");
        AppTestSupport.waitUntil("two matches", () -> a.adapter.getData().size() == 2);
        assertEquals(View.VISIBLE, a.mRvTracking.getVisibility());
        a.mEtSearch.setText("京Z");
        // A prefix matching no plate must show the no-data view and hide the list; the wait is on
        // the view, since filtering is asynchronous.
        AppTestSupport.waitUntil("no match", () -> a.mLLNoData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.mRvTracking.getVisibility());

        // the phone's own marker (no title) is no car: a tap opens nothing
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getTitle() == null) assertFalse(map.clickMarker(m));
        }
        assertNull(a.mapFragment.dialog);

        Marker marker = null;
        for (Marker m : map.getMapScreenMarkers()) {
            // A car marker's title is the car's index in mapFragment.carList, written as a decimal
            // string; it is parsed to look the car up by plate. Null and empty titles are skipped
            // first, because parseInt would throw on them.
            if (m.getTitle() != null && !m.getTitle().isEmpty()
                    && a.mapFragment.carList.get(Integer.parseInt(m.getTitle())).carPlate.equals("渝A22222")) marker = m;
        }
        map.clickMarker(marker);
        View dialog = a.mapFragment.dialog.getWindow().getDecorView();
        assertEquals("渝A22222", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // FleetTesting.tap idles the main looper after the click, so the start the confirm queues
        // has run before it is read.
        FleetTesting.tap(dialog.findViewById(R.id.tv_sure));

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CarTrackingMapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("渝A22222", ((AllCarBean.CarListBean) next.getSerializableExtra("CAT_TRACKING_BEAN")).carPlate);
    }
}
