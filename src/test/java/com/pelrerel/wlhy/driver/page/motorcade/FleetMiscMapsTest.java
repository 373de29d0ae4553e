/*
 * Starts map screens that nothing in the app opens, each with the extras its code reads. The
 * history entry map marks the five fleet cars and opens the chooser for the tapped one. Navigation
 * routes between two points and stops when the screen is closed. The empty map pages start on
 * their default camera. The shell's fleet page caches the plates through CarModel.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.AllCarBean;
import com.pelrerel.wlhy.driver.page.NavigationActivity;
import com.pelrerel.wlhy.driver.page.test.BaiDuMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.model.car.CarModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fleet's map screens that nothing opens, started with the extras their code reads. */
@RunWith(RobolectricTestRunner.class)
public class FleetMiscMapsTest {

    @Test
    public void historyEntry_mapOfTheFleet_opensTheChooserForATappedCar() {
        FleetTesting.loadFleet();
        HistoryTrackingActivity a = Robolectric.buildActivity(HistoryTrackingActivity.class).setup().get();
        // The fleet map fragment is declared in the screen's layout and found by its id.
        AllCarMapHistoryFragment f = (AllCarMapHistoryFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_all_car_map);
        AppTestSupport.waitUntil("the fleet on the map", () -> f.map.getMapScreenMarkers().size() == 5);
        Marker marker = null;
        for (Marker m : f.map.getMapScreenMarkers()) {
            // A marker's title holds the index of its car in carList, which is how the marker for
            // 浙A11111 is found.
            if (f.carList.get(Integer.parseInt(m.getTitle())).carPlate.equals("浙A11111")) marker = m;
        }
        f.map.clickMarker(marker);
        // The marker click starts the chooser with that car as select_car.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChooseTimeAndCarActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("浙A11111", ((AllCarBean.CarListBean) next.getSerializableExtra("select_car")).carPlate);
    }

    @Test
    public void navigation_routesFromStartToEndAndStopsWhenClosed() throws Exception {
        AppTestSupport.server();
        app.util.StartupHelper.getInstance().setState(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)
                .putExtra("startLat", 31.23).putExtra("startLng", 121.47).putExtra("lat", "30.27").putExtra("lng", "120.15");
        ActivityController<NavigationActivity> c = Robolectric.buildActivity(NavigationActivity.class, intent).setup();
        AMapNavi navi = AMapNavi.getInstance(RuntimeEnvironment.getApplication());
        // the navigator's init answers later, once the screen holds both points: the route runs between them, and
        // guidance starts on it
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(navi.isNavigating());
        assertEquals(31.23, navi.getNaviPath().getStartPoint().getLatitude(), 1e-9);
        assertEquals(30.27, navi.getNaviPath().getEndPoint().getLatitude(), 1e-9);
        // Closing the screen must stop guidance.
        c.pause().stop().destroy();
        assertFalse(navi.isNavigating());
    }

    @Test
    public void emptyMapPages_start() {
        AppTestSupport.server();
        app.util.StartupHelper.getInstance().setState(1);
        CheckTrackingActivity check = Robolectric.buildActivity(CheckTrackingActivity.class).setup().get();
        AMap map = check.aMap;
        // The check map starts at its default camera target and at zoom 15.
        assertEquals(39.90403, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(15f, map.getCameraPosition().zoom, 0f);
        assertFalse(Robolectric.buildActivity(BaiDuMapActivity.class).setup().get().isFinishing());
    }

    @Test
    public void fleetPageOfTheShell_cachesTheFleet() {
        FleetTesting.signIn();
        // A plain AppCompatActivity hosts the fragment the way the shell would.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MotorcadeFragment page = MotorcadeFragment.newInstance();
        // The fragment's executor is swapped before it is attached, so its load runs on the test
        // workers.
        page.executor = FleetTesting.workers();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Loading the fleet stores the five plates in the cache read under ALL_CAR_NUMBER.
        AppTestSupport.waitUntil("the plates cached", () -> new CarModel(host).loadCarIdCache(host, "ALL_CAR_NUMBER").size() == 5);
    }
}
