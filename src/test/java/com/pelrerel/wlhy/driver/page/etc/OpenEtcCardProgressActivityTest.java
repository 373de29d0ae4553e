/*
 * Drives the application progress screen for a signed user. Setup clears trucks and stores a user
 * row, and open builds the screen fresh in each test. The first test stores a returned truck with
 * its review, opens the review from the row's button, and follows it to the vehicle data screen
 * with editing allowed. The others check that product type -1 brings a clickable downgrade tip
 * whose acceptance sets the product to 0, and that with product 0 no tip appears.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** E4 application progress with its row action, E5 the product downgrade offered there. */
@RunWith(RobolectricTestRunner.class)
public class OpenEtcCardProgressActivityTest {
    private StubServer s;

    @Before
    public void etcUser() {
        s = AppTestSupport.server();
        EtcTestData.signIn(s);
        // Trucks are cleared so that row 0 is the truck the first test stores, not one left by
        // another test.
        s.store.table("etc_trucks").clear();
        JsonObject user = new JsonObject();
        user.addProperty("phoneNumber", EtcTestData.PHONE);
        user.addProperty("userId", 21);
        user.addProperty("userStatus", 4);
        user.addProperty("signStatus", 3);
        user.addProperty("productType", 0);
        s.store.table("etc_users").put(EtcTestData.PHONE, user);
    }

    private OpenEtcCardProgressActivity open() {
        return Robolectric.buildActivity(OpenEtcCardProgressActivity.class).setup().get();
    }

    @Test
    public void aReturnedApplicationShowsTheReviewAndOpensTheVehicleData() {
        // applyStatus 4 and stage 1 are set on the returned object, which is the stored row, so
        // the list shows this truck with the returned label.
        JsonObject truck = EtcTestData.truck(s, "7001", "京A12345");
        truck.addProperty("applyNo", "AP7001");
        truck.addProperty("applyStatus", 4);
        truck.addProperty("stage", 1);
        JsonObject audit = new JsonObject();
        audit.addProperty("applyNo", "AP7001");
        audit.addProperty("auditVal", 4);
        audit.addProperty("auditOpinion", "行驶证照片不清晰");
        audit.addProperty("auditTime", "2026-12-01 10:00:00");
        // The review is keyed by the truck's apply number, the same value set on the truck above.
        s.store.table("etc_audits").put("AP7001", audit);

        OpenEtcCardProgressActivity screen = open();
        View row = AppTestSupport.row(screen.mRvProgress, 0);
        assertEquals("京A12345", ((TextView) row.findViewById(R.id.tv_apply_car_number)).getText().toString());
        assertEquals("退回修改", ((TextView) row.findViewById(R.id.tv_apply_lab)).getText().toString());
        row.findViewById(R.id.tv_confirm).performClick();
        // the loading dialog shows first while the review is fetched: wait for the one with the review's button
        AppTestSupport.waitUntil("the review", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        Dialog review = ShadowDialog.getLatestDialog();
        assertEquals("行驶证照片不清晰", ((TextView) review.findViewById(R.id.tv_message)).getText().toString());
        review.findViewById(R.id.tv_sure).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChangeCarInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("7001", edit.getStringExtra("truckId"));
        // The default here is true, so a pass means the extra was put in as false, which allows
        // editing.
        assertFalse(edit.getBooleanExtra("canNotChange", true));
    }

    @Test
    public void acceptingTheDowngradeTakesTheDailyProduct() {
        // Changed on the stored row before the screen opens, so the screen's first fetch already
        // sees -1.
        s.store.table("etc_users").get(EtcTestData.PHONE).addProperty("productType", -1);
        OpenEtcCardProgressActivity screen = open();
        AppTestSupport.waitUntil("the downgrade tip", () -> screen.tv_message.getVisibility() == View.VISIBLE);
        Spanned tip = (Spanned) screen.tv_message.getText();
        // The tip's first clickable span opens a confirm dialog, and that dialog's sure button
        // sends the acceptance.
        tip.getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(screen.tv_message);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Polls the stored row until the server has set product type 0, the daily product the test
        // name refers to.
        AppTestSupport.waitUntil("the new product", () -> s.store.table("etc_users").get(EtcTestData.PHONE).get("productType").getAsInt() == 0);
    }

    @Test
    public void aUserWhoseProductStaysSeesNoDowngradeTip() {
        OpenEtcCardProgressActivity screen = open();
        // Advances the clock by 100 so the screen's fetch can finish. The tip then stays GONE
        // because product 0 has no downgrade to offer.
        AppTestSupport.advance(100);
        assertEquals(View.GONE, screen.tv_message.getVisibility());
    }
}
