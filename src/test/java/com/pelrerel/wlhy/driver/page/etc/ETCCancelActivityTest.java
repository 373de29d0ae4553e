/*
 * Covers submitting a card cancellation. Setup signs in, stores two cards, opens the cancel screen
 * with a bean for the second card, and picks a reason from the cause dialog, so each test starts
 * with a reason chosen but no photo. One test adds a photo, then checks the stored cancellation
 * and that only the chosen card is marked. The other submits without the photo and finds a toast
 * and nothing stored.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.CardListBean;
import com.pelrerel.wlhy.driver.component.PersonalInfoItemView;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ETCCancelActivityTest {
    private StubServer s;
    private ETCCancelActivity screen;

    @Before
    public void reasonChosen() {
        s = AppTestSupport.server();
        EtcTestData.signIn(s);
        EtcTestData.card(s, "9005", "京A55555", 0);
        EtcTestData.card(s, "9006", "京A66666", 0);
        // the second of the user's two cards, as the truck's screen hands it on
        CardListBean.ListBean card = new CardListBean.ListBean();
        card.setCardNum(9006);
        card.setTruckId(7106L);
        screen = Robolectric.buildActivity(ETCCancelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ETCCancelActivity.class).putExtra("cardData", card)).setup().get();
        ((PersonalInfoItemView) screen.findViewById(R.id.item_cancel_cause)).mTvValue.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv1).performClick();
        // As in EtcTestData.click, the short advance lets the debounce pass so a test's first tap
        // is not swallowed.
        AppTestSupport.advance(10);
    }

    @Test
    public void theCardIsCancelledWithTheReasonAndThePhoto() throws IOException {
        // Hands the picked file back under request code 18 as the screen's picker result. Without
        // it, submit stops at the photo toast checked in the second test.
        screen.onActivityResult(18, Activity.RESULT_OK, EtcTestData.picked("holding-id.png"));
        EtcTestData.click(screen, R.id.tv_submit);
        AppTestSupport.waitUntil("the cancellation", () -> !s.store.table("etc_cancels").isEmpty());
        JsonObject cancel = s.store.table("etc_cancels").values().iterator().next();
        assertEquals("蒙通卡损坏/丢失", cancel.get("cancelReason").getAsString());
        assertEquals("9006", cancel.get("cardNum").getAsString());
        // The truck id can only come from the bean built in setup, since the stored card rows
        // carry none.
        assertEquals("7106", cancel.get("truckId").getAsString());
        assertEquals(1, s.store.table("etc_cards").get("9006").get("cancelStatus").getAsInt());
        // The other card's row gains no cancel status, so the server marked only the card named in
        // the request.
        assertTrue(!s.store.table("etc_cards").get("9005").has("cancelStatus"));
    }

    @Test
    public void withoutThePhotoNothingIsSent() {
        EtcTestData.click(screen, R.id.tv_submit);
        assertEquals("请上传手持证件正面照", ShadowToast.getTextOfLatestToast());
        assertTrue(s.store.table("etc_cancels").isEmpty());
    }
}
