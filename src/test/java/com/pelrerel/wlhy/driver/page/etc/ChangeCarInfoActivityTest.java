/*
 * Drives the vehicle-data edit screen against the test server in two cases. The first seeds a
 * truck row with a full set of vehicle fields and status 4, opens the screen by truck id with
 * editing allowed, and waits for the plate to load. It then changes the owner, submits, and reads
 * the stored row to find the new owner and status 1. The second opens the screen with editing
 * barred and a card bean in the intent, and checks that cancel passes that bean on to the cancel
 * screen.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.CardListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** E6: a returned application's vehicle data is shown, changed and sent back for review. */
@RunWith(RobolectricTestRunner.class)
public class ChangeCarInfoActivityTest {

    @Test
    public void aChangedOwnerGoesBackToReview() {
        StubServer s = AppTestSupport.server();
        EtcTestData.signIn(s);
        // truck() stores and returns the same JsonObject, so each addProperty below changes the
        // row the server will serve, and nothing needs to be put back.
        JsonObject t = EtcTestData.truck(s, "7101", "京A54321");
        t.addProperty("applyNo", "AP7101");
        t.addProperty("applyStatus", 4);
        t.addProperty("userId", 21);
        t.addProperty("channelCode", "QD01");
        t.addProperty("vehicleColor", 1);
        t.addProperty("vehicleUserType", 24);
        t.addProperty("axleCount", 2);
        t.addProperty("wheelCount", 6);
        t.addProperty("ownerName", "李四");
        t.addProperty("vehicleType", "重型半挂牵引车");
        t.addProperty("vehicleModel", "解放牌CA4250");
        t.addProperty("vehicleVin", "LFWSRXSJ0J1A00001");
        t.addProperty("vehicleEngineNo", "E0001");
        // The register and issue dates are derived from today minus two years, so the row keeps
        // the same age whenever the test runs.
        t.addProperty("registerDate", java.time.LocalDate.now().minusYears(2).toString());
        t.addProperty("issueDate", java.time.LocalDate.now().minusYears(2).toString());
        t.addProperty("externalSize", "6800×2500×3800mm");
        t.addProperty("approvedPassengersCapacity", "2");
        t.addProperty("totalQuality", "25000");
        t.addProperty("curbWeight", "8800");
        t.addProperty("approvedLoadCapacity", "16000");
        t.addProperty("truckHeadFid", "F-head");
        ChangeCarInfoActivity screen = Robolectric.buildActivity(ChangeCarInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeCarInfoActivity.class)
                        .putExtra("truckId", "7101").putExtra("canNotChange", false)).setup().get();
        // The fields fill only after the server answers. Waiting on the plate avoids editing the
        // owner field before the load could overwrite it.
        AppTestSupport.waitUntil("the vehicle data", () -> "京A54321".equals(screen.mPlateEdit.getText()));
        screen.mOwnerEdit.setText("王五");
        EtcTestData.click(screen, R.id.bt_change);
        // Stops when the screen finishes or any toast appears, so a failed submit still ends the
        // wait and the toast check below reports it.
        AppTestSupport.waitUntil("the change sent", () -> screen.isFinishing() || org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("提交成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("王五", s.store.table("etc_trucks").get("7101").get("ownerName").getAsString());
        // Status was seeded as 4, so reading 1 shows the submit moved the application on rather
        // than only saving the owner.
        assertEquals(1, s.store.table("etc_trucks").get("7101").get("applyStatus").getAsInt());
    }

    @Test
    public void cancellingHandsOnTheCardOfTheTruck() {
        StubServer s = AppTestSupport.server();
        EtcTestData.signIn(s);
        EtcTestData.truck(s, "7106", "京A66666");
        CardListBean.ListBean card = new CardListBean.ListBean();
        card.setCardNum(9006);
        card.setTruckId(7106L);
        ChangeCarInfoActivity screen = Robolectric.buildActivity(ChangeCarInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeCarInfoActivity.class)
                        .putExtra("truckId", "7106").putExtra("canNotChange", true).putExtra("cardData", card)).setup().get();
        EtcTestData.click(screen, R.id.tv_cancel);
        Intent cancel = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ETCCancelActivity.class.getName(), cancel.getComponent().getClassName());
        // The card number survives the Serializable round trip through the intent: 9006 in, 9006
        // out.
        assertEquals(9006, ((CardListBean.ListBean) cancel.getSerializableExtra("cardData")).getCardNum());
    }
}
