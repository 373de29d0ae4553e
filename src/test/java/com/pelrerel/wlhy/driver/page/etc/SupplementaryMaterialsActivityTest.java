/*
 * Opens the supplementary materials screen for truck T7, whose row starts with applyStatus 4 and
 * no materials. It returns one picked image through request code 0x12 and presses tv_commit. It
 * then waits for the server row to gain a materials array, and checks that the array holds one
 * entry and that applyStatus became 1.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SupplementaryMaterialsActivityTest {

    @Test
    public void thePickedMaterialIsUploadedAndJoinedToTheTruck() throws IOException {
        StubServer s = AppTestSupport.server();
        EtcTestData.signIn(s);
        // The truck row is keyed by the string T7, and the intent passes truckId as a String extra
        // rather than a long.
        JsonObject truck = new JsonObject();
        truck.addProperty("truckId", "T7");
        truck.addProperty("phone", EtcTestData.PHONE);
        truck.addProperty("applyStatus", 4);
        s.store.table("etc_trucks").put("T7", truck);

        SupplementaryMaterialsActivity screen = Robolectric.buildActivity(SupplementaryMaterialsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SupplementaryMaterialsActivity.class)
                        .putExtra("truckId", "T7").putExtra("remake", "请补充挂靠协议")).setup().get();
        // 0x12 equals 18, the same request code the other picture screens in these tests receive.
        screen.onActivityResult(0x12, Activity.RESULT_OK, EtcTestData.picked("agreement.png"));
        // The commit is clicked directly on the view. The upload and the truck update finish
        // later, hence the wait on the materials key.
        screen.findViewById(R.id.tv_commit).performClick();
        AppTestSupport.waitUntil("the materials", () -> truck.has("materials"));
        assertEquals(1, truck.getAsJsonArray("materials").size());
        assertEquals(1, truck.get("applyStatus").getAsInt());
    }
}
