/*
 * Runs the activation flow from the photo step to the OBU. The test seeds card 8201 and registers
 * a StandInObu whose vehicle file already holds that card's plate. It uploads a truck photo in
 * UploadPicturesActivity and builds SecondActivationActivity from the intent that screen starts.
 * After scanning and picking the only device, it checks four results: the server card is marked
 * activated with the OBU id from the system file, the system file now ends in 01, one activation
 * row is stored, and the photo step finishes.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.clj.fastble.BleManager;
import com.google.gson.JsonObject;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import obudevice.StandInObu;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U-E12: the OBU is activated with the truck photo after its car info is decrypted and checked against the plate; the photo step is closed. */
@RunWith(RobolectricTestRunner.class)
public class SecondActivationActivityTest {

    /**
     * Resets the static device list and the BleManager singleton between tests.
     */
    @After
    public void tearDown() {
        StandInObu.IN_RANGE.clear();
        BleManager.getInstance().destroy();
    }

    @Test
    public void theObuOfThePlateIsActivated() throws Exception {
        StubServer s = AppTestSupport.server();
        EtcTestData.signIn(s);
        EtcTestData.card(s, "8201", "新A82001", 1);
        JsonObject card = s.store.table("etc_cards").get("8201");
        // Unlike in the issue and repair tests, the vehicle file already carries plate 新A82001
        // with classes 1 and 2, matching the vehiclePlate extra. The system file's last field
        // starts as 00, and the test expects it to end in 01 afterwards.
        StandInObu obu = new StandInObu("OBU-8201", "00:11:22:33:82:01",
                StandInObu.card0015("6501", "2301000000008201", 64, "新A82001", 1, 2), "",
                StandInObu.systemFile("C9BDB6AB00000000", 1, 80, "0102030405068201", "00"), StandInObu.vehicleFile("新A82001", 1, 2));
        StandInObu.IN_RANGE.add(obu);
        Context app = RuntimeEnvironment.getApplication();
        EtcTestData.bluetoothReady();
        UploadPicturesActivity photoStep = Robolectric.buildActivity(UploadPicturesActivity.class,
                new Intent(app, UploadPicturesActivity.class).putExtra("cardNum", 8201L)
                        .putExtra("vehiclePlate", "新A82001")).setup().get();
        // Request code 18 returns the truck photo. Clicking tv_sure then starts the next activity,
        // which is read back with getNextStartedActivity.
        photoStep.onActivityResult(18, Activity.RESULT_OK, EtcTestData.picked("truck-photo.png"));
        EtcTestData.click(photoStep, R.id.tv_sure);

        SecondActivationActivity screen = Robolectric.buildActivity(SecondActivationActivity.class,
                shadowOf(photoStep).getNextStartedActivity()).setup().get();
        EtcTestData.click(screen, R.id.tv_scan);
        AppTestSupport.waitUntil("the device found", () -> screen.devices.size() == 1);
        EtcTestData.pickFirstDevice(screen.rc_devices);

        AppTestSupport.waitUntil("the OBU activated", () -> card.has("activated"));
        assertEquals("0102030405068201", card.get("obuId").getAsString());
        assertTrue(obu.systemFile.endsWith("01"));
        assertEquals(1, s.store.table("etc_activations").size());
        // The photo step is expected to finish as a result of the activation, so this wait comes
        // after the activation checks.
        AppTestSupport.waitUntil("the photo step closed", photoStep::isFinishing);
    }
}
