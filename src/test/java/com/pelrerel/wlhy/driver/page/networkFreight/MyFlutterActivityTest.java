/*
 * Exercises the method channels that MyFlutterActivity registers on its Flutter engine, invoking
 * them through the DartExecutor as Dart code would. Setup stores a token and cookie and starts the
 * activity with type, page and waybill extras. The tests check the data map built from those
 * values, the login URL, the storing of a new token and the reply to an unknown method. They also
 * check the error reply when a token refresh is refused, and the location plugin's auth-then-start
 * path that starts ForegroundServer.
 */
package com.pelrerel.wlhy.driver.page.networkFreight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.service.ForegroundServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.prefs.AppPrefs;
import io.flutter.plugin.common.MethodChannel;

/** W2/W3: the Flutter module's channels called as Dart calls them. */
@RunWith(RobolectricTestRunner.class)
public class MyFlutterActivityTest {
    private MyFlutterActivity activity;

    @Before
    public void open() {
        AppTestSupport.server();
        AppPrefs.getInstance().setToken("tok-flutter");
        AppPrefs.getInstance().setCookie("SESSION=s1");
        Intent intent = new Intent().putExtra("type", 2).putExtra("page", "/WaybillDetail").putExtra("WayBillCode", "YD001");
        activity = Robolectric.buildActivity(MyFlutterActivity.class, intent).setup().get();
    }

    /**
     * Sends one call and returns a one-slot array that the Result callback fills: the success
     * value, "error " plus the error code, or "notImplemented". The array lets the anonymous class
     * write the reply. Handlers that answer synchronously fill it before this returns; for
     * asynchronous ones the caller polls with waitUntil.
     */
    private Object[] call(String channel, String method, Object args) {
        Object[] reply = new Object[1];
        activity.getFlutterEngine().getDartExecutor().invokeMethod(channel, method, args, new MethodChannel.Result() {
            public void success(Object r) { reply[0] = r; }
            public void error(String c, String m, Object d) { reply[0] = "error " + c; }
            public void notImplemented() { reply[0] = "notImplemented"; }
        });
        return reply;
    }

    @Test
    public void dataAndLoginUrlAndSessionChannels() {
        // The route, waybill code, token and cookie in the map come from the intent extras and
        // prefs set in open().
        Map<?, ?> data = (Map<?, ?>) call("com.driver/flutter", "getFlutterData", null)[0];
        assertEquals("/WaybillDetail", data.get("route"));
        assertEquals("YD001", data.get("wayBillCode"));
        assertEquals("tok-flutter", data.get("token"));
        assertEquals("SESSION=s1", data.get("cookie"));

        String url = (String) call("com.driver/flutter", "getLoginUrl", null)[0];
        // The URL must be the base from the app.server.url system property with the
        // single-sign-login path and app id appended; the URL itself is the failure message.
        assertTrue(url, url.startsWith(System.getProperty("app.server.url")) && url.endsWith("account/singleSignLogin?appId=YOUR_APP_ID"));

        // The argument is a phone and a token joined by a comma; only the token part is checked in
        // prefs afterwards.
        assertEquals("success", call("com.driver/flutter", "setNewUserInfo", "13900000001,tok-new")[0]);
        assertEquals("tok-new", AppPrefs.getInstance().getToken());
        assertEquals("notImplemented", call("com.driver/flutter", "nothing", null)[0]);
    }

    @Test
    public void aRefusedTokenRefreshStillAnswersDart() {
        // the stored session is one the server no longer knows, so it refuses the refresh
        Object[] reply = call("com.driver/flutter", "getToken", null);
        AppTestSupport.waitUntil("getToken reply", () -> reply[0] != null);
        // The refusal comes back as an error with code refreshToken, not as silence, so Dart is
        // never left waiting.
        assertEquals("error refreshToken", reply[0]);
    }

    @Test
    public void expiredAuthorisationIsRenewedAndTheStartRepeated() {
        Map<String, String> auth = new HashMap<>();
        auth.put("appId", "YOUR_APP_ID");
        auth.put("appSecurity", "sec-1");
        auth.put("enterpriseSenderCode", "ENT-65");
        auth.put("environment", "release");
        Object[] authReply = call("flutter_rl_location_plugin", "auth", auth);
        // Authorisation is awaited first, because the later start depends on what auth stored.
        AppTestSupport.waitUntil("auth reply", () -> authReply[0] != null);

        // the platform's authorisation lapses (888888): the start is re-authorised and repeated
        ShadowSystemClock.advanceBy(Duration.ofHours(3));
        Map<String, String> start = new HashMap<>();
        start.put("vehicleNumber", "新A12345");
        start.put("driverName", "张三");
        // The Java escapes leave a backslash before each inner quote, so the plugin receives the
        // note list with escaped quotes.
        start.put("shippingNoteInfos", "[{\\\"shippingNoteNumber\\\":\\\"YD001\\\",\\\"serialNumber\\\":\\\"0000\\\"}]");
        Object[] startReply = call("flutter_rl_location_plugin", "start", start);
        AppTestSupport.waitUntil("start reply", () -> startReply[0] != null);

        // A code of "200" shows that the start succeeded after being re-authorised; the started
        // ForegroundServer is the second sign.
        assertEquals("200", ((Map<?, ?>) startReply[0]).get("code"));
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(ForegroundServer.class.getName(), service.getComponent().getClassName());
    }
}
