/*
 * Builds the shared state the ETC screen tests start from. signIn resets the preference singletons
 * and startup state, empties the ETC tables a test may fill, and registers one token both in the
 * server and in the app's prefs. card, truck and passage then add rows for that same phone. The
 * remaining helpers drive the UI: tapping with a debounce pause, producing a picked-file result,
 * readying Bluetooth and location, and tapping the first scanned device.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.prefs.AppPrefs;
import app.prefs.PersistentPrefs;
import app.util.StartupHelper;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** A signed-in ETC user in the stand-in server, with the app started past the splash. */
final class EtcTestData {
    /**
     * Every row the helpers write carries this phone, and signIn ties the token to it, so the
     * server can match rows to the signed-in user.
     */
    static final String PHONE = "13900000021";

    private EtcTestData() {
    }

    static void signIn(StubServer s) {
        // Both preference singletons are cleared before the token is written below, so the token
        // lands in whichever instance is used from here on.
        AppPrefs.instance = null;
        PersistentPrefs.instance = null;
        StartupHelper.getInstance().setState(1);
        // Only these five tables are emptied. User, truck and identity rows persist across tests
        // unless a test clears or overwrites them, as several do.
        for (String table : new String[]{"etc_transactions", "etc_bills", "etc_repayments", "etc_cards", "etc_cancels"}) {
            s.store.table(table).clear();
        }
        JsonObject token = new JsonObject();
        token.addProperty("phone", PHONE);
        token.addProperty("userId", "21");
        // This key and the string passed to setToken must match. The token row supplies the phone
        // and user id 21, which the user rows in other tests also use.
        s.store.table("tokens").put("etc-token", token);
        AppPrefs.getInstance().setToken("etc-token");
    }

    /** Taps a view and lets ButterKnife's debounce (one click per frame) pass before the next tap. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppTestSupport.advance(10);
    }

    /** A picked picture file, as the image picker hands back its path. */
    static Intent picked(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a small fixed byte array so a file with content exists at the path the result
            // names.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        // Returns a single path in a string list, so a screen handed this intent sees exactly one
        // picked file.
        return new Intent().putStringArrayListExtra("select_result", paths);
    }

    static void passage(StubServer s, String id, String plate, String time, int fee) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("phone", PHONE);
        // The card id is derived from the plate, so every passage for one plate shares the card id
        // "C-" plus that plate.
        t.addProperty("cardId", "C-" + plate);
        t.addProperty("vehicleId", plate);
        t.addProperty("transTime", time);
        t.addProperty("fee", fee);
        t.addProperty("enstationName", "北京东");
        t.addProperty("exstationName", "天津西");
        s.store.table("etc_transactions").put(id, t);
    }

    static void card(StubServer s, String cardNum, String plate, int color) {
        JsonObject c = new JsonObject();
        c.addProperty("cardNum", cardNum);
        c.addProperty("phone", PHONE);
        c.addProperty("vehiclePlate", plate);
        c.addProperty("vehicleColor", color);
        s.store.table("etc_cards").put(cardNum, c);
    }

    /** A truck of the user whose application went through. */
    static JsonObject truck(StubServer s, String truckId, String plate) {
        JsonObject t = new JsonObject();
        // truckId is stored in the row as a number, while the table key stays the string, so
        // lookups use the string.
        t.addProperty("truckId", Long.parseLong(truckId));
        t.addProperty("phone", PHONE);
        t.addProperty("vehiclePlate", plate);
        // Status 2 is only the starting value. Tests that need another status overwrite it on the
        // returned object, which is the stored row.
        t.addProperty("applyStatus", 2);
        s.store.table("etc_trucks").put(truckId, t);
        return t;
    }

    /** The phone's part before a Bluetooth scan: location permission granted, Bluetooth and GPS on. */
    static void bluetoothReady() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Lays out the list of scanned devices and taps the first one's select button. */
    static void pickFirstDevice(RecyclerView devices) {
        // Exact specs at 1080 by 1920 give the list room to lay out its first row before
        // getChildAt(0) is read.
        devices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        devices.layout(0, 0, 1080, 1920);
        devices.getChildAt(0).findViewById(R.id.iv_select).performClick();
    }
}
