/*
 * Checks the detail screen of an existing replacement request. Setup seeds truck 7002 and a
 * request with id 7100 that points at it. Each test sets auditStatus on that same JsonObject
 * before open() builds the screen, so the server hands out the changed row. With status 1 the
 * request must be shown read-only. With status 3 the screen must show the audit opinion, accept a
 * new old-device photo and resubmit the request in place.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** U-E15: the detail of a replacement request; a rejected one is changed and sent again. */
@RunWith(RobolectricTestRunner.class)
public class RequestReplacementDetailActivityTest {
    private StubServer s;
    /**
     * The server stores this exact instance, so tests mutate it before opening the screen and read
     * the server's writes back from it.
     */
    private JsonObject request;

    @Before
    public void changeOfTheObu() {
        s = AppTestSupport.server();
        EtcTestData.signIn(s);
        s.store.table("etc_reapplies").clear();
        EtcTestData.truck(s, "7002", "京A70002");
        request = new JsonObject();
        request.addProperty("id", 7100L);
        request.addProperty("truckId", 7002L);
        request.addProperty("applyType", 2);
        request.addProperty("businessType", 2);
        // The two photo URLs point at files 1 and 2 under the stub server's base URL. The
        // rejected-request test checks that the file 2 URL gets replaced.
        request.addProperty("idCardProofImageUrl", s.baseUrl() + "etc/file/1");
        request.addProperty("oldDeviceImageUrl", s.baseUrl() + "etc/file/2");
        request.addProperty("payStatus", 0);
        s.store.table("etc_reapplies").put("7100", request);
    }

    /**
     * Builds the screen with only truckId 7002. The wait on replaceId 7100 shows that the screen
     * found the request through the truck.
     */
    private RequestReplacementDetailActivity open() {
        RequestReplacementDetailActivity screen = Robolectric.buildActivity(RequestReplacementDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RequestReplacementDetailActivity.class).putExtra("truckId", 7002L)).setup().get();
        AppTestSupport.waitUntil("the detail", () -> screen.replaceId == 7100L);
        return screen;
    }

    @Test
    public void aRequestUnderReviewIsShownLocked() {
        request.addProperty("auditStatus", 1);
        RequestReplacementDetailActivity screen = open();
        assertEquals("审核中", screen.tv_status.getText().toString());
        assertEquals(View.GONE, screen.tv_submit.getVisibility());
        // The old-OBU photo row is expected to stay visible for this request, which carries an
        // oldDeviceImageUrl.
        assertEquals(View.VISIBLE, screen.ll_old_obu_pic.getVisibility());
    }

    @Test
    public void aRejectedRequestIsSentAgainWithANewPhoto() throws IOException {
        request.addProperty("auditStatus", 3);
        request.addProperty("auditOpinion", "旧设备照片不清晰");
        RequestReplacementDetailActivity screen = open();
        assertEquals("审核不通过", screen.tv_status.getText().toString());
        assertEquals("审核意见：旧设备照片不清晰", screen.tv_tip.getText().toString());
        assertEquals("重新提交", screen.tv_submit.getText().toString());

        // The new photo goes through the screen's OBU_REQUEST_CODE. The wait ends once
        // oldDeviceImageUrl differs from the seeded file 2 URL.
        screen.onActivityResult(screen.OBU_REQUEST_CODE, Activity.RESULT_OK, EtcTestData.picked("old-obu-again.png"));
        AppTestSupport.waitUntil("the new photo uploaded", () -> !(s.baseUrl() + "etc/file/2").equals(screen.oldDeviceImageUrl));
        EtcTestData.click(screen, R.id.tv_submit);

        // A resubmission must update the stored row in place: auditStatus back to 1, still one row
        // in the table, and the new URL saved on it.
        AppTestSupport.waitUntil("the request back in review", () -> request.get("auditStatus").getAsInt() == 1);
        assertEquals(1, s.store.table("etc_reapplies").size());
        assertEquals(screen.oldDeviceImageUrl, request.get("oldDeviceImageUrl").getAsString());
        assertNotEquals(s.baseUrl() + "etc/file/2", request.get("oldDeviceImageUrl").getAsString());
    }
}
