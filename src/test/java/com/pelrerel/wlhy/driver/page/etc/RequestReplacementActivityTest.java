/*
 * Exercises the replacement request screen for one truck. Setup clears etc_reapplies, seeds truck
 * 7001, opens the screen with that truckId and uploads the ID photo through pictureRequestCode,
 * waiting until idCardUrl is set. One test chooses the reissue option, confirms the fee dialog,
 * and checks the stored request fields and the follow-up dialog. The other chooses the OBU change,
 * sees submission blocked until the old-device photo is uploaded, then checks the stored request
 * and the truck's status flag.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** U-E15: a replacement (reissue or change) of the card and OBU of a truck. */
@RunWith(RobolectricTestRunner.class)
public class RequestReplacementActivityTest {
    private StubServer s;
    private RequestReplacementActivity screen;

    @Before
    public void truckWithItsIdPhoto() throws IOException {
        s = AppTestSupport.server();
        EtcTestData.signIn(s);
        // The table is cleared so that the isEmpty waits and first-value reads below see only this
        // test's request.
        s.store.table("etc_reapplies").clear();
        EtcTestData.truck(s, "7001", "京A70001");
        screen = Robolectric.buildActivity(RequestReplacementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RequestReplacementActivity.class).putExtra("truckId", 7001L)).setup().get();
        // Uses the screen's own request code field, so the test follows whatever value the
        // activity checks in onActivityResult.
        screen.onActivityResult(screen.pictureRequestCode, Activity.RESULT_OK, EtcTestData.picked("holding-id.png"));
        AppTestSupport.waitUntil("the ID photo uploaded", () -> screen.idCardUrl != null);
    }

    @Test
    public void aReissueOfCardAndObuIsChargedAndSent() {
        EtcTestData.click(screen, R.id.rl_reissue);
        EtcTestData.click(screen, R.id.tv_submit);
        // The reissue submit first opens a confirmation dialog. Nothing is sent until tv_sure
        // inside that dialog is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("需支付ETC+OBU费用，100元，确认后提交", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.tv_sure).performClick();

        AppTestSupport.waitUntil("the request", () -> !s.store.table("etc_reapplies").isEmpty());
        JsonObject request = s.store.table("etc_reapplies").values().iterator().next();
        // For a reissue, the stored request must carry applyType 1, businessType 3, a fee of 100
        // matching the dialog text, payStatus 1, and no oldDeviceImageUrl field.
        assertEquals(1, request.get("applyType").getAsInt());
        assertEquals(3, request.get("businessType").getAsInt());
        assertEquals(100, request.get("feeAmount").getAsInt());
        assertEquals(1, request.get("payStatus").getAsInt());
        assertEquals(screen.idCardUrl, request.get("idCardProofImageUrl").getAsString());
        assertFalse(request.has("oldDeviceImageUrl"));
        // The success dialog is detected by the latest dialog no longer being the confirmation
        // one.
        AppTestSupport.waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog() != confirm);
        assertEquals("您已提交成功，请及时支付设备费",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void aChangeOfTheObuNeedsThePhotoOfTheOldOne() throws IOException {
        EtcTestData.click(screen, R.id.tv_etc);
        // This first submit happens before any old-device photo is provided, so it must be refused
        // by toast with nothing stored.
        EtcTestData.click(screen, R.id.tv_submit);
        assertEquals("请上传旧设备照", ShadowToast.getTextOfLatestToast());
        assertTrue(s.store.table("etc_reapplies").isEmpty());

        // The old-device photo arrives through obuRequestCode, which is a separate request code
        // from the ID photo's.
        screen.onActivityResult(screen.obuRequestCode, Activity.RESULT_OK, EtcTestData.picked("old-obu.png"));
        AppTestSupport.waitUntil("the old OBU photo uploaded", () -> screen.oldDeviceUrl != null);
        EtcTestData.click(screen, R.id.tv_submit);
        AppTestSupport.waitUntil("the request", () -> !s.store.table("etc_reapplies").isEmpty());
        JsonObject request = s.store.table("etc_reapplies").values().iterator().next();
        // A change is stored with applyType 2, businessType 2 and a fee of 0. The truck row must
        // also be flagged with reapplyOrReplaceStatus 1.
        assertEquals(2, request.get("applyType").getAsInt());
        assertEquals(2, request.get("businessType").getAsInt());
        assertEquals(0, request.get("feeAmount").getAsInt());
        assertEquals(screen.oldDeviceUrl, request.get("oldDeviceImageUrl").getAsString());
        assertEquals(1, s.store.table("etc_trucks").get("7001").get("reapplyOrReplaceStatus").getAsInt());
    }
}
