/*
 * Checks the live tracking map. A frame is posted on the track_data bus channel the screen listens
 * to, and the screen then moves the car marker, draws the path, and updates the speed, heading and
 * address. Alarm flags in the frame feed the banner and the warning texts. Marker positions are
 * compared after the same GPS-to-map conversion the map uses. A car with no latest position still
 * follows the feed.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.content.Intent;
import android.view.View;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.bean.AllCarBean;
import com.pelrerel.wlhy.driver.bean.MessageEvent;
import com.pelrerel.wlhy.driver.bean.TrackingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CarTrackingMapActivityTest {

    @Test
    public void liveFeed_movesTheCarAndShowsItsAlarms() throws Exception {
        FleetTesting.loadFleet();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarTrackingMapActivity.class)
                .putExtra("CAT_TRACKING_BEAN", FleetTesting.car("沪A12345"));
        // Before any frame arrives, the labels show the car's cached state.
        CarTrackingMapActivity a = Robolectric.buildActivity(CarTrackingMapActivity.class, intent).setup().get();
        assertEquals("沪A12345", a.mTvNumber.getText().toString());
        assertEquals("行驶", a.mTvIsDriving.getText().toString());

        // what the live feed sends (a JSON array of TrackingBean), posted as MainActivity posts it; flag 1 is speeding
        String frame = "[{\"kind\":\"location\",\"data\":{\"dn\":\"13800000001\",\"lat\":31.3,\"lng\":121.5,\"sp\":72.5,"
                + "\"d\":180,\"a\":\"" + "01" + String.join("", Collections.nCopies(30, "0")) + "\",\"address\":\"上海市虹口区四川北路\"}}]";
        postFrame(frame);

        AppTestSupport.waitUntil("the new position", () -> "上海市虹口区四川北路".equals(a.mTvLocation.getText().toString()));
        assertEquals("72.50km/h", a.mTvSpeed.getText().toString());
        // A heading of 180 is shown as 正南.
        assertEquals("正南", a.mTvDirection.getText().toString());
        assertEquals(View.VISIBLE, a.ll_banner.getVisibility());
        // The single set flag yields one warning text.
        assertEquals(Collections.singletonList("超速报警"), a.warningTexts);
        assertCarMarkerAtGps(a, 31.3, 121.5);
        // The move from the cached position to the new one draws one polyline.
        assertEquals(1, a.aMap.getPolylines().size());
    }

    @Test
    public void carWithoutALatestPosition_followsTheLiveFeed() throws Exception {
        FleetTesting.loadFleet();
        // a car whose terminal has not reported yet
        AllCarBean.CarListBean car = FleetTesting.car("沪A12345");
        // The car has no last known position, so the screen must place the marker from the first
        // frame alone.
        car.latest = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarTrackingMapActivity.class)
                .putExtra("CAT_TRACKING_BEAN", car);
        CarTrackingMapActivity a = Robolectric.buildActivity(CarTrackingMapActivity.class, intent).setup().get();

        String frame = "[{\"kind\":\"location\",\"data\":{\"dn\":\"13800000001\",\"lat\":31.3,\"lng\":121.5,\"sp\":40.0,"
                + "\"d\":90,\"a\":\"0\",\"address\":\"上海市虹口区四川北路\"}}]";
        postFrame(frame);

        AppTestSupport.waitUntil("the new position", () -> "上海市虹口区四川北路".equals(a.mTvLocation.getText().toString()));
        assertEquals("40.00km/h", a.mTvSpeed.getText().toString());
        assertCarMarkerAtGps(a, 31.3, 121.5);
    }

    /** Posts a live-feed frame (a JSON array of TrackingBean) as MainActivity posts it. */
    private static void postFrame(String frame) {
        // TypeToken keeps the List element type, so Gson builds TrackingBean objects rather than
        // maps.
        List<TrackingBean> beans = new Gson().fromJson(frame, new TypeToken<List<TrackingBean>>() { }.getType());
        MessageEvent event = new MessageEvent();
        event.setTrackingData(beans);
        // The event is posted on the track_data channel, where the screen is listening.
        LiveEventBus.get("track_data").post(event);
    }

    /** The car marker stands at the map coordinates of the given GPS point. */
    private static void assertCarMarkerAtGps(CarTrackingMapActivity a, double lat, double lng) throws Exception {
        // Converts the GPS point with the location SDK's converter, the same way the marker's
        // position is converted, so both sides compare in map coordinates.
        CoordinateConverter converter = new CoordinateConverter(a);
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new DPoint(lat, lng));
        DPoint onMap = converter.convert();
        // A tolerance of 1e-9 degrees allows only floating-point noise.
        assertEquals(onMap.getLatitude(), a.carMarker.getPosition().latitude, 1e-9);
        assertEquals(onMap.getLongitude(), a.carMarker.getPosition().longitude, 1e-9);
    }
}
