/*
 * Tests three background parts of MainActivity against the StubServer. The first is the
 * freight-role probe, which writes the role into PersistentPrefs. The second is the live fleet
 * positions posted on the static LiveEventBus channel track_data. The third is the timed position
 * reports for a waybill started through the Flutter plugin channel. Every activity is opened
 * through open so the @After step can destroy all of them. The reporting test swaps RxJava's
 * computation scheduler for a TestScheduler, which the same step undoes with RxJavaPlugins.reset.
 */
package com.pelrerel.wlhy.driver.page.main;

import static com.pelrerel.wlhy.driver.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonObject;
import com.hdgq.locationlib.LocationOpenApi;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrerel.wlhy.driver.AccountTestSupport;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.bean.MessageEvent;
import com.pelrerel.wlhy.driver.bean.TrackingBean;
import com.pelrerel.wlhy.driver.page.networkFreight.MyFlutterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import app.prefs.AppPrefs;
import app.prefs.PersistentPrefs;
import app.prefs.PrefKeys;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.AccountRoutes;
import stubserver.StubServer;
import stubserver.FleetRoutes;

import static org.robolectric.Shadows.shadowOf;

/** The shell's freight parts: S4 the freight-role probe, S5 the live position feed, S6 the timed waybill position reports. */
@RunWith(RobolectricTestRunner.class)
public class FreightShellTest {
    private StubServer server;
    /**
     * Every controller built through open, each destroyed after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startedApp() {
        server = AccountTestSupport.started();
    }

    @After
    public void closedAndRealClocks() {
        AppTestSupport.homeRequestsAnswered();
        // a shell left open would go on observing the bus (static) in the next tests
        opened.forEach(c -> c.pause().stop().destroy());
        // Restores the default schedulers after the test that installed the TestScheduler; in the
        // other tests the reset changes nothing they rely on.
        RxJavaPlugins.reset();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Signs a user in before the shell is built: the token from AccountRoutes.session and the
     * phone as user name are saved, so the shell's startup requests run as that user.
     */
    private MainActivity shellOf(String phone) {
        AppPrefs.getInstance().setToken(AccountRoutes.session(server, phone));
        AppPrefs.getInstance().setUserName(phone);
        return open(MainActivity.class, null);
    }

    /**
     * Seeds a freight-platform account keyed by phone with a fresh id. userType is what the probe
     * later reports through getFreightUserType.
     */
    private void freightAccount(String phone, int userType, boolean certified) {
        JsonObject account = new JsonObject();
        account.addProperty("phone", phone);
        account.addProperty("userId", server.store.nextId());
        account.addProperty("userType", userType);
        account.addProperty("certified", certified);
        server.store.table("freightAccounts").put(phone, account);
    }

    private static void probed() {
        // The probe counts as done once the isFreightUser key exists, whatever its value.
        waitUntil("freight-role probe", () -> PersistentPrefs.getPreferences().contains(PrefKeys.isFreightUserKey));
    }

    @Test
    public void theFreightRoleIsProbedAtStart() {
        shellOf("13600000041");
        probed();
        assertFalse(AppPrefs.getInstance().isFreightUser());

        // Clearing the preferences removes the key, so probed waits for the next shell's own
        // answer instead of passing at once on the previous one.
        PersistentPrefs.getEditor().clear().commit();
        freightAccount("13600000042", 2, true);
        shellOf("13600000042");
        probed();
        assertTrue(AppPrefs.getInstance().isFreightUser());
        assertEquals(2, AppPrefs.getInstance().getFreightUserType());
        assertTrue(AppPrefs.getInstance().getFreightUserInfo().contains("13600000042"));
        // The probe also stores the platform's session cookie.
        assertTrue(AppPrefs.getInstance().getCookie().startsWith("SESSION="));

        PersistentPrefs.getEditor().clear().commit();
        freightAccount("13600000043", 4, false);
        shellOf("13600000043");
        probed();
        assertTrue(AppPrefs.getInstance().isFreightUser());
        assertEquals(4, AppPrefs.getInstance().getFreightUserType());
    }

    @Test
    public void livePositionsOfTheFleetArePostedToTheMap() {
        List<MessageEvent> posted = new ArrayList<>();
        // The observer is registered before the shell starts so the first batch is not missed.
        LiveEventBus.get("track_data", MessageEvent.class).observeForever(posted::add);

        shellOf("13600000045");
        waitUntil("positions from the feed", () -> !posted.isEmpty());
        assertEquals(5, posted.get(0).getTrackingBeans().size());

        // a truck's terminal reports a new position with an emergency alarm (bit 0): the feed sends it at once
        // (still online and moving, its odometer where it was: the fleet's counts and mileage stay as seeded)
        long now = System.currentTimeMillis();
        String gpsTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now);
        FleetRoutes.raiseAlarm(server, "渝A22222", "1", gpsTime, "1分钟", 29.60, 106.80, "重庆市渝中区解放碑");
        FleetRoutes.recordPosition(server, "渝A22222", now, 29.60, 106.80, 45, 90, 13305, true, "重庆市渝中区解放碑");
        // Exact double comparison works here because 29.60 is passed in and read back unchanged;
        // the wait looks at the first entry of the newest batch.
        waitUntil("the new position", () -> posted.get(posted.size() - 1).getTrackingBeans().get(0).getData().getLat() == 29.60);
        TrackingBean.DataBean truck = posted.get(posted.size() - 1).getTrackingBeans().get(0).getData();
        assertEquals("13800000004", truck.getDn());
        // The first character of getA is checked as '1', matching the alarm raised above.
        assertEquals('1', truck.getA().charAt(0));
        assertTrue(truck.on);
    }

    /**
     * Calls a plugin method on the channel as Dart would and waits for the reply. Errors and
     * notImplemented come back as strings, so a failing call still ends the wait and then fails
     * the caller's assertion instead of hanging.
     */
    private static Object call(MyFlutterActivity flutter, String method, Object args) {
        Object[] reply = new Object[1];
        flutter.getFlutterEngine().getDartExecutor().invokeMethod("flutter_rl_location_plugin", method, args, new MethodChannel.Result() {
            public void success(Object r) { reply[0] = r; }
            public void error(String c, String m, Object d) { reply[0] = "error " + c; }
            public void notImplemented() { reply[0] = "notImplemented"; }
        });
        waitUntil(method + " reply", () -> reply[0] != null);
        return reply[0];
    }

    private static List<String> sent(String waybill) {
        // Entries are comma-separated strings that begin with the waybill number. Filtering on the
        // number plus a comma keeps YD006 from matching YD0060.
        return LocationOpenApi.positions().stream().filter(p -> p.startsWith(waybill + ",")).collect(Collectors.toList());
    }

    /** Runs the reporting timer (75 s for the platform's 60 s interval) until the platform holds n positions of the waybill. */
    private static void reported(TestScheduler timer, String waybill, int n) {
        // Each poll moves the scheduler on by one second, so the wait walks the timer forward
        // until enough reports are sent. The assertEquals afterwards fails if a single step sent
        // more than n.
        waitUntil(n + " positions of " + waybill, () -> {
            timer.advanceTimeBy(1, TimeUnit.SECONDS);
            return sent(waybill).size() >= n;
        });
        assertEquals(n, sent(waybill).size());
    }

    @Test
    public void aStartedWaybillIsReportedOnTheTimerAndReauthorisedWhenExpired() {
        // Installed before the shell is built, so the shell's timer is created on the
        // TestScheduler.
        TestScheduler timer = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> timer);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(43.82);
        here.setLongitude(87.61);
        // Gives the location manager a fixed GPS fix, which the reports then carry.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        MainActivity shell = open(MainActivity.class, null);
        MyFlutterActivity flutter = open(MyFlutterActivity.class, new Intent().putExtra("type", 2));

        Map<String, String> auth = new HashMap<>();
        auth.put("appId", "YOUR_APP_ID");
        auth.put("appSecurity", "sec-6");
        auth.put("enterpriseSenderCode", "ENT-65");
        auth.put("environment", "release");
        call(flutter, "auth", auth);
        Map<String, String> start = new HashMap<>();
        start.put("vehicleNumber", "新A54321");
        start.put("driverName", "李四");
        // The value itself contains a backslash before each quote, so the plugin receives JSON
        // escaped once more.
        start.put("shippingNoteInfos", "[{\\\"shippingNoteNumber\\\":\\\"YD006\\\",\\\"serialNumber\\\":\\\"0000\\\"}]");
        assertEquals("200", ((Map<?, ?>) call(flutter, "start", start)).get("code"));

        // the first report goes out one interval (and 15 s) after the start, from where the phone is
        assertTrue(sent("YD006").isEmpty());
        reported(timer, "YD006", 1);
        // An entry reads waybill, vehicle, longitude, latitude: 87.61 and 43.82 are the simulated
        // fix.
        assertEquals("YD006,新A54321,87.61,43.82", sent("YD006").get(0));

        // the driver sends at once: the position goes out with the started waybill's vehicle
        flutter.getFlutterEngine().getDartExecutor().invokeMethod("flutter_rl_location_plugin", "send", null, null);
        // send is invoked with no result callback, so the new entry is awaited in the platform's
        // list instead.
        waitUntil("the sent position", () -> sent("YD006").size() == 2);
        assertEquals("YD006,新A54321,87.61,43.82", sent("YD006").get(1));

        // the platform's authorisation lapses: the next report is re-authorised and sent
        ShadowSystemClock.advanceBy(Duration.ofHours(3));
        // reported keeps advancing the scheduler until a third entry appears, so a report lost
        // after the three-hour jump would time out here.
        reported(timer, "YD006", 3);

        // stopped: the timer is cancelled
        Map<String, String> stop = new HashMap<>(start);
        // stop gets a copy of the start arguments, with the same waybill and vehicle.
        call(flutter, "stop", stop);
        // pollingDisposable belongs to MainActivity, so stopping the waybill from the Flutter
        // screen has to reach and dispose the shell's subscription.
        waitUntil("timer cancelled", () -> shell.pollingDisposable.isDisposed());
    }
}
