/*
 * Exercises the ETC channel issue screen under Robolectric against a stub server. Setup seeds one
 * yellow-plate card for a signed-in driver and builds the screen. Each test first arranges some
 * stored state, then selects a plate colour, types a plate and queries. query() checks the path
 * the tests share: the card block appears, the plate is echoed, and the action button starts
 * IssueActivationActivity with the card number. The tests differ in the label, button text and
 * mode extra they expect.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.page.etc.IssueActivationActivity;
import com.pelrerel.wlhy.driver.page.etc.UploadPicturesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.pelrerel.wlhy.driver.AccountTestSupport.signedIn;
import static com.pelrerel.wlhy.driver.AccountTestSupport.started;
import static com.pelrerel.wlhy.driver.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** U-E17: the card issued for a plate and its colour, and the issue step it still needs. */
@RunWith(RobolectricTestRunner.class)
public class ChannelIssueActivationActivityTest {
    private StubServer s;
    private JsonObject card;
    private ChannelIssueActivationActivity screen;

    @Before
    public void cardOfAYellowPlate() {
        s = started();
        signedIn(s, "13900007901");
        // Both tables are emptied so that the card and reapply rows the screen sees are only those
        // the tests put in.
        s.store.table("etc_cards").clear();
        s.store.table("etc_reapplies").clear();
        card = new JsonObject();
        card.addProperty("phone", "13900007901");
        card.addProperty("truckId", "7902");
        card.addProperty("vehiclePlate", "京A79001");
        // The tests find this card after choosing yellow but not after choosing blue with the same
        // plate, so the colour takes part in the match.
        card.addProperty("vehicleColor", 1);
        card.addProperty("issueStatus", "0");
        s.store.table("etc_cards").put("7901", card);
        screen = Robolectric.buildActivity(ChannelIssueActivationActivity.class).setup().get();
    }

    /**
     * Yellow plate, plate text, query, then the action button. The expected cardNum 7901 appears
     * in setup only as the key the card is stored under, not inside the card object. Returns the
     * started intent so callers can check its mode extra.
     */
    private Intent query(String plate) {
        click(R.id.rl_yellow);
        screen.et_car_number.setText(plate);
        click(R.id.tv_query);
        waitUntil("the card", () -> screen.ll_car_info.getVisibility() == View.VISIBLE);
        assertEquals(plate, screen.tv_car_number.getText().toString());
        click(R.id.tv_btn);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(IssueActivationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7901L, next.getLongExtra("cardNum", 0));
        return next;
    }

    @Test
    public void aCardAwaitingActivationIsIssued() {
        Intent next = query("京A79001");
        assertEquals("待激活", screen.tv_state.getText().toString());
        assertEquals("去激活", screen.tv_btn.getText().toString());
        // Mode 0 goes with issueStatus "0"; the other tests expect 1 for issueStatus "1" and 2
        // when a reapply row exists.
        assertEquals(0, next.getIntExtra("mode", -1));
    }

    @Test
    public void aReplacedCardIsWrittenAgain() {
        // A reapply row for the card's truck, with auditStatus 2 and payStatus 0, turns the button
        // into the rewrite action and the mode into 2.
        JsonObject reapply = new JsonObject();
        reapply.addProperty("id", 7910L);
        reapply.addProperty("truckId", 7902L);
        reapply.addProperty("auditStatus", 2);
        reapply.addProperty("payStatus", 0);
        s.store.table("etc_reapplies").put("7910", reapply);
        Intent next = query("京A79001");
        assertEquals("补换卡签重写", screen.tv_btn.getText().toString());
        assertEquals(2, next.getIntExtra("mode", -1));
    }

    @Test
    public void anActivatedCardIsActivatedAgain() {
        card.addProperty("issueStatus", "1");
        Intent next = query("京A79001");
        assertEquals("已激活", screen.tv_state.getText().toString());
        assertEquals(1, next.getIntExtra("mode", -1));
        // The activation screen is built from the captured intent, and its button must pass the
        // plate on to the photo upload step.
        IssueActivationActivity activation = Robolectric.buildActivity(IssueActivationActivity.class, next).setup().get();
        activation.findViewById(R.id.tv_btn).performClick();
        Intent photoStep = shadowOf(activation).getNextStartedActivity();
        assertEquals(UploadPicturesActivity.class.getName(), photoStep.getComponent().getClassName());
        assertEquals("京A79001", photoStep.getStringExtra("vehiclePlate"));
    }

    @Test
    public void aPlateWithoutACardIsAnswered() {
        // With no plate typed, the query is refused by a toast before any colour is chosen.
        click(R.id.tv_query);
        assertEquals("请输入正确车牌号", ShadowToast.getTextOfLatestToast());
        click(R.id.rl_blue);
        screen.et_car_number.setText("京A79001");
        click(R.id.tv_query);
        waitUntil("the answer", () -> "未查询到该车辆或该车无需发行！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.ll_car_info.getVisibility());
    }

    /**
     * Each tap is followed by AppTestSupport.advance(10), so every click in these tests gets the
     * same pause.
     */
    private void click(int id) {
        screen.findViewById(id).performClick();
        AppTestSupport.advance(10);
    }
}
