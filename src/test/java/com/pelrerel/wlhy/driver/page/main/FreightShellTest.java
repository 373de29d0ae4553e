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
import com.google.gson.JsonParser;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
import stubserver.TrackingSocket;

import static org.robolectric.Shadows.shadowOf;

/** The shell's freight parts: S4 the freight-role probe, S5 the live position feed, S6 the timed waybill position reports. */
@RunWith(RobolectricTestRunner.class)
public class FreightShellTest {
    private StubServer server;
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
        RxJavaPlugins.reset();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    private MainActivity shellOf(String phone) {
        AppPrefs.getInstance().setToken(AccountRoutes.session(server, phone));
        AppPrefs.getInstance().setUserName(phone);
        return open(MainActivity.class, null);
    }

    private void freightAccount(String phone, int userType, boolean certified) {
        JsonObject account = new JsonObject();
        account.addProperty("phone", phone);
        account.addProperty("userId", server.store.nextId());
        account.addProperty("userType", userType);
        account.addProperty("certified", certified);
        server.store.table("freightAccounts").put(phone, account);
    }

    private static void probed() {
        waitUntil("freight-role probe", () -> PersistentPrefs.getPreferences().contains(PrefKeys.isFreightUserKey));
    }

    @Test
    public void theFreightRoleIsProbedAtStart() {
        shellOf("13600000041");
        probed();
        assertFalse(AppPrefs.getInstance().isFreightUser());

        PersistentPrefs.getEditor().clear().commit();
        freightAccount("13600000042", 2, true);
        shellOf("13600000042");
        probed();
        assertTrue(AppPrefs.getInstance().isFreightUser());
        assertEquals(2, AppPrefs.getInstance().getFreightUserType());
        assertTrue(AppPrefs.getInstance().getFreightUserInfo().contains("13600000042"));
        assertTrue(AppPrefs.getInstance().getCookie().startsWith("SESSION="));

        PersistentPrefs.getEditor().clear().commit();
        freightAccount("13600000043", 4, false);
        shellOf("13600000043");
        probed();
        assertTrue(AppPrefs.getInstance().isFreightUser());
        assertEquals(4, AppPrefs.getInstance().getFreightUserType());
    }

    @Test
    public void livePositionsOfTheUsersTrucksArePostedToTheMap() {
        JsonObject position = JsonParser.parseString("{\"dn\":\"13600000044\",\"na\":\"新A12345\",\"lat\":43.82,\"lng\":87.61,\"sp\":60.0}").getAsJsonObject();
        JsonObject row = new JsonObject();
        row.addProperty("phone", "13600000045");
        row.addProperty("kind", "location");
        row.add("data", position);
        server.store.table("vehiclePositions").put(server.store.nextId(), row);
        List<MessageEvent> posted = new ArrayList<>();
        LiveEventBus.get("track_data", MessageEvent.class).observeForever(posted::add);

        shellOf("13600000045");
        waitUntil("positions from the feed", () -> !posted.isEmpty());
        TrackingBean truck = posted.get(0).getTrackingBeans().get(0);
        assertEquals("新A12345", truck.getData().getNa());
        assertEquals(43.82, truck.getData().getLat(), 1e-9);

        // the truck moves: the feed sends its new position
        position.addProperty("lat", 43.90);
        TrackingSocket.start(server).push("13600000045");
        waitUntil("the new position", () -> posted.get(posted.size() - 1).getTrackingBeans().get(0).getData().getLat() == 43.90);
    }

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
        return LocationOpenApi.positions().stream().filter(p -> p.startsWith(waybill + ",")).collect(Collectors.toList());
    }

    /** Runs the reporting timer (75 s for the platform's 60 s interval) until the platform holds n positions of the waybill. */
    private static void reported(TestScheduler timer, String waybill, int n) {
        waitUntil(n + " positions of " + waybill, () -> {
            timer.advanceTimeBy(1, TimeUnit.SECONDS);
            return sent(waybill).size() >= n;
        });
        assertEquals(n, sent(waybill).size());
    }

    @Test
    public void aStartedWaybillIsReportedOnTheTimerAndReauthorisedWhenExpired() {
        TestScheduler timer = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> timer);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(43.82);
        here.setLongitude(87.61);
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
        start.put("shippingNoteInfos", "[{\\\"shippingNoteNumber\\\":\\\"YD006\\\",\\\"serialNumber\\\":\\\"0000\\\"}]");
        assertEquals("200", ((Map<?, ?>) call(flutter, "start", start)).get("code"));

        // the first report goes out one interval (and 15 s) after the start, from where the phone is
        assertTrue(sent("YD006").isEmpty());
        reported(timer, "YD006", 1);
        assertEquals("YD006,新A54321,87.61,43.82", sent("YD006").get(0));

        // the platform's authorisation lapses: the next report is re-authorised and sent
        ShadowSystemClock.advanceBy(Duration.ofHours(3));
        reported(timer, "YD006", 2);

        // stopped: the timer is cancelled
        Map<String, String> stop = new HashMap<>(start);
        call(flutter, "stop", stop);
        waitUntil("timer cancelled", () -> shell.pollingDisposable.isDisposed());
    }
}
