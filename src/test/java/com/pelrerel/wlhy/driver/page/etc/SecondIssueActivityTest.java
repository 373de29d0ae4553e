/*
 * Runs the issue flow from IssueActivationActivity into SecondIssueActivity. Card 8001 is seeded
 * with a cardId, vehicle class 2 and issueStatus "0". The StandInObu starts with an empty plate
 * and zero classes in both its card file and its vehicle file. The activation screen, opened in
 * mode 0, must show the card number, and its tv_btn starts the issue screen. Once the issue task
 * loads, scanning and picking the device must write the plate and classes to the OBU, store the
 * OBU id and issueStatus 1 on the card, and finish the activation screen.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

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
import static org.robolectric.Shadows.shadowOf;

/** U-E13: the secondary issue, opened from the activation screen, writes the card and the OBU of the stand-in device over Bluetooth, then closes that screen. */
@RunWith(RobolectricTestRunner.class)
public class SecondIssueActivityTest {

    /**
     * Resets the static device list and the BleManager singleton between tests.
     */
    @After
    public void tearDown() {
        StandInObu.IN_RANGE.clear();
        BleManager.getInstance().destroy();
    }

    @Test
    public void theCardAndTheObuAreWrittenWithTheTrucksData() {
        StubServer s = AppTestSupport.server();
        EtcTestData.signIn(s);
        EtcTestData.card(s, "8001", "新A80001", 1);
        JsonObject card = s.store.table("etc_cards").get("8001");
        card.addProperty("cardId", "65012301000000008001");
        card.addProperty("vehicleClass", 2);
        card.addProperty("issueStatus", "0");
        // card0015 and vehicleFile start with an empty plate and zero classes, so the final
        // vehicleFile equality can only hold if the issue wrote them.
        StandInObu obu = new StandInObu("OBU-8001", "00:11:22:33:80:01",
                StandInObu.card0015("6501", "2301000000008001", 64, "", 0, 0), "",
                StandInObu.systemFile("C9BDB6AB00000000", 1, 80, "0102030405068001", "00"), StandInObu.vehicleFile("", 0, 0));
        StandInObu.IN_RANGE.add(obu);
        Context app = RuntimeEnvironment.getApplication();
        EtcTestData.bluetoothReady();

        IssueActivationActivity activation = Robolectric.buildActivity(IssueActivationActivity.class,
                new Intent(app, IssueActivationActivity.class).putExtra("cardNum", 8001L).putExtra("mode", 0)).setup().get();
        // The card number label is built from the long extra cardNum 8001.
        assertEquals("卡号：8001", ((TextView) activation.findViewById(R.id.tv_card_num)).getText().toString());
        EtcTestData.click(activation, R.id.tv_btn);

        SecondIssueActivity screen = Robolectric.buildActivity(SecondIssueActivity.class,
                shadowOf(activation).getNextStartedActivity()).setup().get();
        // The scan is pressed only once the screen has loaded its issue task.
        AppTestSupport.waitUntil("the issue task", () -> screen.currentTask != null);
        EtcTestData.click(screen, R.id.tv_scan);
        AppTestSupport.waitUntil("the device found", () -> screen.devices.size() == 1);
        EtcTestData.pickFirstDevice(screen.rc_devices);

        AppTestSupport.waitUntil("the OBU written", () -> card.has("obuId"));
        assertEquals(1, card.get("issueStatus").getAsInt());
        assertEquals("0102030405068001", card.get("obuId").getAsString());
        // The issue status is seeded as the string "0" but read back as the int 1, so the flow
        // must overwrite it.
        assertEquals(StandInObu.vehicleFile("新A80001", 1, 2), obu.vehicleFile);
        // The activation screen that started the issue screen must finish once the issue is done.
        AppTestSupport.waitUntil("the activation screen closed", activation::isFinishing);
    }
}
