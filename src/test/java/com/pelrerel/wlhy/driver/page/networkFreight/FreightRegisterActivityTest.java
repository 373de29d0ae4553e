/*
 * Tests freight-platform registration against the stub server. Each test resets the AppPrefs and
 * PersistentPrefs singletons, signs a phone in and opens FreightRegisterActivity. The driver test
 * checks the consignor-tile toast, the agreement link and the refusal while the authorisation box
 * is unticked. It then checks the account row, the saved prefs and the start of MyFlutterActivity.
 * The consignor test checks the role switch, that the screen stays open when the platform's answer
 * is an error, and that a second confirm is refused.
 */
package com.pelrerel.wlhy.driver.page.networkFreight;

import static com.pelrerel.wlhy.driver.AppTestSupport.tap;
import static com.pelrerel.wlhy.driver.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppPrefs;
import app.prefs.PersistentPrefs;
import app.util.StartupHelper;
import stubserver.AccountRoutes;
import stubserver.StubServer;

/** W1: a signed-in user registers on the freight platform as a driver or a consignor. */
@RunWith(RobolectricTestRunner.class)
public class FreightRegisterActivityTest {
    private StubServer server;

    @Before
    public void signedIn() {
        // Nulling both singletons makes getInstance build fresh ones, so a token, freight flags or
        // cookie stored by an earlier test cannot carry over.
        AppPrefs.instance = null;
        PersistentPrefs.instance = null;
        server = AppTestSupport.server();
        // The same startup state FleetTesting.signIn sets before any screen is opened.
        StartupHelper.getInstance().setState(1);
    }

    /**
     * The server session is made and its token stored before the activity is built, so the screen
     * starts already signed in as that phone.
     */
    private FreightRegisterActivity open(String phone) {
        AppPrefs.getInstance().setToken(AccountRoutes.session(server, phone));
        return Robolectric.buildActivity(FreightRegisterActivity.class).setup().get();
    }

    @Test
    public void aDriverRegistersAndGoesOnToTheFreightApp() {
        FreightRegisterActivity screen = open("13600000031");
        tap(screen.iv_enterprise);
        // The consignor tile only answers with a toast; the role stays driver, as the userType of
        // 2 checked later shows.
        assertEquals("货主端请前往运营平台注册!", ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.tv_agreement));
        assertEquals(ShowSimpleWebActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // the authorisation has to be ticked first
        tap(screen.findViewById(R.id.btn_confirm));
        assertEquals("请勾选扣款授权确认书", ShadowToast.getTextOfLatestToast());
        // No account row proves the unticked confirm never registered anything.
        assertNull(server.store.table("freightAccounts").get("13600000031"));

        tap(screen.CheckBox);
        tap(screen.findViewById(R.id.btn_confirm));
        // Registration finishes asynchronously, and the screen finishing is the signal that it has
        // completed.
        waitUntil("the freight app", screen::isFinishing);

        JsonObject account = server.store.table("freightAccounts").get("13600000031");
        assertEquals(2, account.get("userType").getAsInt());
        Intent flutter = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyFlutterActivity.class.getName(), flutter.getComponent().getClassName());
        assertEquals(2, flutter.getIntExtra("type", 0));
        assertTrue(AppPrefs.getInstance().isFreightUser());
        assertEquals(2, AppPrefs.getInstance().getFreightUserType());
        assertTrue(AppPrefs.getInstance().getFreightUserInfo().contains("13600000031"));
        assertTrue(AppPrefs.getInstance().getCookie().startsWith("SESSION="));
    }

    @Test
    public void aConsignorWaitsForCertificationAndCannotRegisterTwice() {
        FreightRegisterActivity screen = open("13600000032");
        tap(screen.iv_client);
        // Tapping the consignor tile sets userType to 4 (the driver role stored above is 2) and
        // swaps the agreement text.
        assertEquals(4, screen.userType);
        assertTrue(screen.tv_content.getText().toString().startsWith("委托人实名认证"));
        tap(screen.CheckBox);
        tap(screen.findViewById(R.id.btn_confirm));

        // registered, but the platform answers 502 until the consignor is certified: the screen stays
        waitUntil("role stored", () -> AppPrefs.getInstance().getFreightUserType() == 4);
        waitUntil("the platform's answer", () -> ShadowToast.getTextOfLatestToast().contains("委托人账号待认证"));
        assertTrue(AppPrefs.getInstance().isFreightUser());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        tap(screen.findViewById(R.id.btn_confirm));
        waitUntil("refused", () -> "该账号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // The refused second attempt leaves the stored row as the first one wrote it.
        assertEquals(4, server.store.table("freightAccounts").get("13600000032").get("userType").getAsInt());
    }
}
