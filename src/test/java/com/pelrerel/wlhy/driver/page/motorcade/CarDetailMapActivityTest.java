/*
 * Opens one car's detail map and walks its buttons. Accident shows a toast, history opens the
 * car's history map, and tracking opens the live map. From the history map, tapping the car's
 * marker starts the time chooser for that car with the plate search turned off.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.content.Intent;
import android.os.Looper;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.AllCarBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarDetailMapActivityTest {

    @Test
    public void carOnTheMap_withItsButtons() {
        FleetTesting.loadFleet();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDetailMapActivity.class)
                .putExtra("CAR_DETAIL_MAP_CAR_BEAN", FleetTesting.car("沪B67890"));
        CarDetailMapActivity a = Robolectric.buildActivity(CarDetailMapActivity.class, intent).setup().get();
        // The status labels come from that car's data: online, and currently stopped.
        assertEquals("在线", a.mTvStatus.getText().toString());
        assertEquals("停止", a.mTvIsDrving.getText().toString());
        // One marker is drawn, for this car.
        assertEquals(1, a.aMap.getMapScreenMarkers().size());

        FleetTesting.tap(a.findViewById(R.id.ll_accident));
        // Accident is not implemented yet and only shows this toast.
        assertEquals("功能努力开发中...", ShadowToast.getTextOfLatestToast());
        FleetTesting.tap(a.findViewById(R.id.ll_history));
        // History starts OneCarHistoryActivity; its intent is replayed below.
        Intent history = shadowOf(a).getNextStartedActivity();
        assertEquals(OneCarHistoryActivity.class.getName(), history.getComponent().getClassName());

        // the history map: the car's marker opens the time chooser for this car, without the plate search
        OneCarHistoryActivity h = Robolectric.buildActivity(OneCarHistoryActivity.class, history).setup().get();
        // The history map's only marker is the car; clicking it starts the chooser.
        h.aMap.clickMarker(h.aMap.getMapScreenMarkers().get(0));
        Intent choose = shadowOf(h).getNextStartedActivity();
        assertEquals(ChooseTimeAndCarActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("沪B67890", ((AllCarBean.CarListBean) choose.getSerializableExtra("select_car")).carPlate);
        // Default true makes the check fail if the extra is missing.
        assertFalse(choose.getBooleanExtra("show_search", true));

        FleetTesting.tap(a.findViewById(R.id.ll_tracking));
        // The tracking button starts the live tracking map.
        assertEquals(CarTrackingMapActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
