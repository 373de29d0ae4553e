/*
 * Robolectric tests of the fleet home. The first test signs in through FleetTesting and opens
 * MotorcadeActivity with a looper-backed worker executor. It then waits for the background load to
 * fill the CarModel caches and checks the per-status lists, the team map and the stored parent
 * name. The second test clears the token and checks that the tracking menu only raises a login
 * dialog. The expected counts follow the fleet that AppTestSupport.server() holds.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.app.Dialog;
import android.widget.TextView;

import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.AllCarBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import app.model.car.CarModel;
import app.prefs.AppPrefs;
import app.util.StartupHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MotorcadeActivityTest {

    @Test
    public void opening_cachesTheFleetByStatusAndTeam() {
        FleetTesting.signIn();
        ActivityController<MotorcadeActivity> home = Robolectric.buildActivity(MotorcadeActivity.class);
        // The executor has to be set before setup(), so that the load MotorcadeActivity starts
        // while it is being created runs on the HandlerThread from FleetTesting.workers().
        home.get().executor = FleetTesting.workers();
        MotorcadeActivity a = home.setup().get();
        CarModel cache = new CarModel(a);
        // The load is asynchronous, so the plate cache reaching five entries is used as the
        // completion signal; reading the other caches before that could find them empty.
        AppTestSupport.waitUntil("the plates cached", () -> cache.loadCarIdCache(a, "ALL_CAR_NUMBER").size() == 5);

        assertEquals(3, cache.loadCarListCache(a, "ONLINE_CAR").size());
        assertEquals(2, cache.loadCarListCache(a, "DRIVING_CAR").size());
        assertEquals(2, cache.loadCarListCache(a, "OUTLINE_CAR").size());
        Map<String, List<AllCarBean.CarListBean>> teams = cache.loadCarMapCache(a, "MY_CAR_TEAM");
        // Team keys are the string ids the cache map is keyed by, so a missing team makes get
        // return null and the size call fails.
        assertEquals(3, teams.get("11").size());
        // a team holds its own cars and its groups' cars
        assertEquals(2, teams.get("121").size());
        assertEquals("安达物流", AppPrefs.getInstance().getParentName());
    }

    @Test
    public void signedOut_menuAsksToLogInFirst() {
        AppTestSupport.server();
        StartupHelper.getInstance().setState(1);
        AppPrefs.getInstance().clearToken();
        MotorcadeActivity a = Robolectric.buildActivity(MotorcadeActivity.class).setup().get();

        // With no token the tap must stop at the dialog: getNextStartedActivity returning null
        // shows that no tracking screen was started.
        FleetTesting.tap(a.findViewById(R.id.iv_tracking));

        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        assertEquals("去登录", ((TextView) tips.findViewById(R.id.tv_sure)).getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
