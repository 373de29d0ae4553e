/*
 * Checks the truck-head photo screen for truck 7401, whose row is seeded with a photo URL, audit
 * status 4 and an audit opinion. open() passes truckId as a string together with a status extra,
 * and waits for carInfo to load. With status 4, the opinion is shown and a newly picked photo is
 * uploaded and submitted. The row must then be in status 2 with the new fid, and the screen
 * closed. With status 2, the screen only displays the photo, hiding the submit button and ignoring
 * a tap on the picture.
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
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** U-E15: the truck-head photo uploaded again after the review refused it. */
@RunWith(RobolectricTestRunner.class)
public class UploadHeadstockPicturesActivityTest {
    private StubServer s;
    /**
     * This is the row instance returned by EtcTestData.truck. The server updates it in place, so
     * the assertions read it directly.
     */
    private JsonObject truck;

    @Before
    public void truckWithARefusedPhoto() {
        s = AppTestSupport.server();
        EtcTestData.signIn(s);
        truck = EtcTestData.truck(s, "7401", "京A74001");
        // The file 4 URL is the old photo, and the submit test checks that it is replaced.
        truck.addProperty("truckHeadFid", s.baseUrl() + "etc/file/4");
        truck.addProperty("truckHeadSupplementUploadAuditStatus", 4);
        truck.addProperty("truckHeadSupplementUploadAuditOpinion", "照片未拍到车牌");
    }

    /**
     * The status extra is passed alongside the row's own audit status, and each test keeps the two
     * equal.
     */
    private UploadHeadstockPicturesActivity open(int status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadHeadstockPicturesActivity.class)
                .putExtra("truckId", "7401").putExtra("status", status);
        UploadHeadstockPicturesActivity screen = Robolectric.buildActivity(UploadHeadstockPicturesActivity.class, intent).setup().get();
        AppTestSupport.waitUntil("the truck", () -> screen.carInfo != null);
        return screen;
    }

    @Test
    public void aNewPhotoIsUploadedAndSentForReview() throws IOException {
        UploadHeadstockPicturesActivity screen = open(4);
        assertEquals(View.VISIBLE, screen.ll_audit_opinion.getVisibility());
        assertEquals("审核意见：照片未拍到车牌", screen.tv_tip.getText().toString());

        screen.onActivityResult(18, Activity.RESULT_OK, EtcTestData.picked("truck-head.png"));
        EtcTestData.click(screen, R.id.tv_sure);
        // The wait ends when the server writes status 2 to the row. The other test seeds the same
        // status 2 and expects the read-only screen.
        AppTestSupport.waitUntil("the photo in review", () -> truck.get("truckHeadSupplementUploadAuditStatus").getAsInt() == 2);
        AppTestSupport.waitUntil("the screen closed", screen::isFinishing);
        assertEquals("补传成功！", ShadowToast.getTextOfLatestToast());
        assertNotEquals(s.baseUrl() + "etc/file/4", truck.get("truckHeadFid").getAsString());
        // The fid stored on the server must equal the screen's own truckHeadFid after the upload.
        assertEquals(screen.truckHeadFid, truck.get("truckHeadFid").getAsString());
    }

    @Test
    public void aPhotoInReviewIsOnlyShown() {
        truck.addProperty("truckHeadSupplementUploadAuditStatus", 2);
        UploadHeadstockPicturesActivity screen = open(2);
        assertEquals(View.GONE, screen.tv_sure.getVisibility());
        assertEquals(View.VISIBLE, screen.tv_status.getVisibility());
        // In status 2, a tap on the picture must start no activity, so getNextStartedActivity
        // returns null.
        EtcTestData.click(screen, R.id.iv_picture);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
