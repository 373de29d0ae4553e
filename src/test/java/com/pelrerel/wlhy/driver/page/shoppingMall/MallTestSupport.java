package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.prefs.AppPrefs;
import app.util.StartupHelper;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the mall tests: a signed-in driver, a hosted fragment, the next screen started. */
final class MallTestSupport {
    static final String PHONE = "13800000008";

    private MallTestSupport() {
    }

    /** Starts the stand-in server, marks the app as started and signs a driver in (the mall is gated). */
    static StubServer signedIn() {
        StubServer server = AppTestSupport.server();
        StartupHelper.getInstance().setState(1);
        AppPrefs.getInstance().setToken("mall-token-" + System.nanoTime()); // each test its own orders
        AppPrefs.getInstance().setUserName(PHONE);
        return server;
    }

    static AppCompatActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    static Intent next(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    static JsonObject order(StubServer server, String orderNo) {
        return server.store.table("mallOrders").get(orderNo);
    }

    /** What the payment service would tell the mall once the buyer paid (only tests pay). */
    static void paymentNotice(StubServer server, String orderNo) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(server.baseUrl() + "newcarmall/pay/notify?orderNo=" + orderNo + "&payType=1").openConnection();
        c.setRequestMethod("POST");
        c.getInputStream().close();
    }

    /** Books one car as the signed-in driver through the mall's order endpoint; returns the order number. */
    static String book(StubServer server, String vehicleId, String amount) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(server.baseUrl() + "newcarmall/order/add").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + AppPrefs.getInstance().getToken());
        c.getOutputStream().write(("{\"amount\":" + amount + ",\"quantity\":1,\"vehicleId\":\"" + vehicleId
                + "\",\"customerPhone\":\"" + PHONE + "\"}").getBytes("UTF-8"));
        try (java.io.InputStream in = c.getInputStream()) {
            return new com.google.gson.JsonParser().parse(new java.io.InputStreamReader(in, "UTF-8"))
                    .getAsJsonObject().get("data").getAsString();
        }
    }

    /** Waits for the screen to start another one and returns its intent. */
    static Intent started(android.app.Activity from, Class<?> screen) {
        com.pelrerel.wlhy.driver.AppTestSupport.waitUntil(screen.getSimpleName(), () -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName());
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** Taps a view as a user would: the bound clicks are debounced until the main looper has run. */
    static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The shown dialog that holds the given view. */
    static View dialogView(int id) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View v = d.findViewById(id);
            if (v != null && d.isShowing()) return v;
        }
        throw new AssertionError("no dialog shows view " + id);
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(androidx.fragment.app.FragmentActivity activity, Class<F> type, int index) {
        int seen = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && seen++ == index) return (F) f;
        }
        throw new AssertionError("no " + type.getSimpleName() + " #" + index);
    }
}
