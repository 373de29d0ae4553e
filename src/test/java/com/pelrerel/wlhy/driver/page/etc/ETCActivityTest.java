/*
 * Checks the menu screen and the apply screen it leads to, each built after a user row is stored
 * before every test. The first test taps the first menu row and expects the apply screen to start.
 * The second waits for the product radio to reflect the user's product, then shows that apply is
 * refused with a toast until the agreement box is checked.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;

import com.google.gson.JsonObject;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U-E1: the old ETC menu, and its apply screen with the product the server holds for the user. */
@RunWith(RobolectricTestRunner.class)
public class ETCActivityTest {
    private StubServer s;

    /**
     * Runs before each test. The user row's product type 1 is what the apply screen's T7 radio is
     * expected to show as selected.
     */
    @Before
    public void etcUser() {
        s = AppTestSupport.server();
        EtcTestData.signIn(s);
        JsonObject user = new JsonObject();
        user.addProperty("phoneNumber", EtcTestData.PHONE);
        user.addProperty("userId", 21);
        user.addProperty("userStatus", 0);
        user.addProperty("signStatus", 0);
        user.addProperty("productType", 1);
        s.store.table("etc_users").put(EtcTestData.PHONE, user);
    }

    @Test
    public void applyOpensTheApplicationScreen() {
        ETCActivity screen = Robolectric.buildActivity(ETCActivity.class).setup().get();
        assertEquals(screen.getString(R.string.apply_etc), screen.menuItems.get(0).title);
        AppTestSupport.row(screen.mRvMenu, 0).performClick();
        assertEquals(ApplyEtcActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theApplicationShowsTheUsersProductAndNeedsTheAgreement() {
        ApplyEtcActivity screen = Robolectric.buildActivity(ApplyEtcActivity.class).setup().get();
        // The drawable is set only after the user row is fetched, so the wait checks which
        // resource it was made from, not merely that one exists.
        AppTestSupport.waitUntil("the product", () -> screen.mIvCheckT7.getDrawable() != null
                && shadowOf(screen.mIvCheckT7.getDrawable()).getCreatedFromResId() == R.drawable.icon_radio_select);
        EtcTestData.click(screen, R.id.bt_apply);
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
        screen.mCbAgree.setChecked(true);
        EtcTestData.click(screen, R.id.bt_apply);
        // Finishing is the only sign of success checked here; no server table is read.
        assertTrue(screen.isFinishing());
    }
}
