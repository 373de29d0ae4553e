/*
 * Tests the identity step of an ETC application. Setup signs in, clears stored identities, stores
 * a user row and opens the screen. captured feeds in both ID card results and fills the reserved
 * phone. One test commits a valid number and expects it stored under the user's phone and the
 * agreement page opened. The other two commit numbers the screen must refuse, and check the toast
 * and that nothing was stored.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IdentityVerificationActivityTest {
    private StubServer s;
    private IdentityVerificationActivity screen;

    @Before
    public void etcUser() {
        s = AppTestSupport.server();
        EtcTestData.signIn(s);
        // Cleared so the isEmpty checks in the refusal tests reflect only this test's commit.
        s.store.table("etc_identity").clear();
        JsonObject user = new JsonObject();
        user.addProperty("phoneNumber", EtcTestData.PHONE);
        user.addProperty("userId", 21);
        user.addProperty("userStatus", 0);
        user.addProperty("signStatus", 0);
        user.addProperty("productType", 0);
        s.store.table("etc_users").put(EtcTestData.PHONE, user);
        screen = Robolectric.buildActivity(IdentityVerificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IdentityVerificationActivity.class)).setup().get();
    }

    /** The ID card's two sides as the capture screen hands them back (fields read off the picture). */
    private void captured(String idNumber) {
        // the photo itself stays with the capture screen (the OCR fields come with it)
        String path = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "id-photo.jpg").getPath();
        // Result 10001 carries the front side's fields, including the ID number under test, and
        // 10002 carries the back side's validity range. Both point at one path that is never
        // written.
        screen.onActivityResult(10001, Activity.RESULT_OK, new Intent().putExtra("path", path).putExtra("data",
                "{\"uri\":\"F-front\",\"isReuse\":0,\"data\":{\"name\":\"张三\",\"idNum\":\"" + idNumber
                        + "\",\"address\":\"北京市朝阳区\",\"sex\":\"男\",\"nation\":\"汉\"}}"));
        screen.onActivityResult(10002, Activity.RESULT_OK, new Intent().putExtra("path", path).putExtra("data",
                "{\"uri\":\"F-back\",\"isReuse\":0,\"data\":{\"validDate\":\"2020.01.01-2040.01.01\"}}"));
        // Set to the same number as the signed-in phone, so commit is not held up by an empty
        // phone field.
        screen.reserve_phone.setText("13900000021");
    }

    @Test
    public void aVerifiedIdentityGoesOnToSignTheAgreement() {
        captured("110105199601011236");
        EtcTestData.click(screen, R.id.tv_commit);
        AppTestSupport.waitUntil("the agreement", () -> screen.isFinishing());
        assertEquals("110105199601011236", s.store.table("etc_identity").get(EtcTestData.PHONE).get("idCardNumber").getAsString());
        Intent sign = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowSimpleWebActivity.class.getName(), sign.getComponent().getClassName());
        // Only the path part of the URL is checked, so the host and port the server answers on do
        // not matter.
        assertTrue(sign.getStringExtra("WEB_URL").contains("etc/sign/page"));
    }

    @Test
    public void anIdWithAWrongCheckDigitIsRefused() {
        // Differs from the accepted number only in its final digit, so the refusal comes from the
        // check digit and not from any other part.
        captured("110105199601011234");
        EtcTestData.click(screen, R.id.tv_commit);
        assertEquals("请输入正确身份证号码", ShadowToast.getTextOfLatestToast());
        assertTrue(s.store.table("etc_identity").isEmpty());
    }

    @Test
    public void anUnderAgeIdIsRefused() {
        // The expected toast is the age refusal, and no identity row is written for this number.
        captured("110105201001011232");
        EtcTestData.click(screen, R.id.tv_commit);
        assertEquals("您的年龄暂不符合申请条件", ShadowToast.getTextOfLatestToast());
        assertTrue(s.store.table("etc_identity").isEmpty());
    }
}
