/*
 * Runs the login screen under Robolectric against the StubServer from AccountTestSupport.started
 * and checks both sides of a login. The app side is the token saved in AppPrefs; the server side
 * is that token's row in the server's tokens table. Screens built through open keep their
 * controller so the @After step can destroy them, and that step also clears the SIM number the
 * one-key tests set on JVerificationInterface. Tests read SMS codes back from the server through
 * AccountRoutes.verifyCode instead of guessing them.
 */
package com.pelrerel.wlhy.driver.page.login;

import android.Manifest;
import android.view.View;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.page.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppPrefs;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import stubserver.AccountRoutes;
import stubserver.StubServer;

import static com.pelrerel.wlhy.driver.AccountTestSupport.started;
import static com.pelrerel.wlhy.driver.AppTestSupport.homeRequestsAnswered;
import static com.pelrerel.wlhy.driver.AppTestSupport.tap;
import static com.pelrerel.wlhy.driver.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A1-A3: code, password and one-key login against the stand-in server; a login asked for by a tab returns to it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StubServer server;
    /**
     * Kept so teardown can take the screen through pause, stop and destroy. It stays null when a
     * test builds its activity itself, as the tab test does.
     */
    private ActivityController<LoginActivity> screen;

    @Before
    public void setUp() {
        server = started();
    }

    @After
    public void noSim() {
        // The SIM number is static SDK state. Without this reset it would carry into the next
        // test, where one-key login would start as soon as a screen opens.
        JVerificationInterface.setSimNumber(null);
        // a closed screen is destroyed, as on a device: its 60 s countdown stops instead of ticking into the next test
        if (screen != null) screen.pause().stop().destroy();
    }

    private LoginActivity open() {
        // setup runs create, start and resume, so a one-key login that starts on its own begins
        // inside this call.
        screen = Robolectric.buildActivity(LoginActivity.class).setup();
        return screen.get();
    }

    @Test
    public void codeLoginSavesTheServersTokenAndCloses() {
        LoginActivity a = open();
        a.mEtUser.setText("13800000001");
        // The agreement box is ticked before any request is made.
        a.mCbAgree.setChecked(true);
        tap(a.findViewById(R.id.tv_get_valid_code));
        // The server records the code asynchronously, so it is polled until a code exists for the
        // number.
        waitUntil("code sent", () -> AccountRoutes.verifyCode(server, "13800000001", 1) != null);
        // A label ending in "s" shows that the countdown started, meaning the screen took the send
        // as successful.
        waitUntil("countdown", () -> a.mTvGetValidCode.getText().toString().endsWith("s"));
        a.mEtValidCode.setText(AccountRoutes.verifyCode(server, "13800000001", 1));
        tap(a.bt_login);
        waitUntil("login closes the screen", a::isFinishing);
        String token = AppPrefs.getInstance().getToken();
        // The saved token must map, in the server's tokens table, to the phone that logged in.
        assertEquals("13800000001", server.store.table("tokens").get(token).get("phone").getAsString());
        assertEquals("13800000001", AppPrefs.getInstance().getUserName());
        assertEquals(AccountRoutes.user(server, "13800000001").get("groupId").getAsString(), AppPrefs.getInstance().getGroupId());
    }

    @Test
    public void wrongCodeAndEmptyPhoneAreRefused() {
        LoginActivity a = open();
        a.mCbAgree.setChecked(true);
        tap(a.findViewById(R.id.tv_get_valid_code));
        // With no phone entered, the screen refuses locally with a toast, and the test asserts it
        // without waiting.
        assertEquals(a.getString(R.string.please_input_mobile), ShadowToast.getTextOfLatestToast());

        a.mEtUser.setText("13800000002");
        tap(a.findViewById(R.id.tv_get_valid_code));
        waitUntil("code sent", () -> AccountRoutes.verifyCode(server, "13800000002", 1) != null);
        // Picks a code that surely differs from the one sent: 111111 if the server issued 000000,
        // otherwise 000000.
        a.mEtValidCode.setText("000000".equals(AccountRoutes.verifyCode(server, "13800000002", 1)) ? "111111" : "000000");
        tap(a.bt_login);
        waitUntil("refusal shown", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals("", AppPrefs.getInstance().getToken());
    }

    @Test
    public void passwordLoginAfterTheToggle() {
        AccountRoutes.session(server, "13800000003");
        AccountRoutes.user(server, "13800000003").addProperty("password", "abc123");
        LoginActivity a = open();
        // tv_code_login switches to password mode, and the assert checks that the password row has
        // appeared.
        tap(a.findViewById(R.id.tv_code_login));
        assertEquals(View.VISIBLE, a.ll_password.getVisibility());
        a.mEtUser.setText("13800000003");
        a.mEtPassword.setText("abc123");
        a.mCbAgree.setChecked(true);
        tap(a.bt_login);
        waitUntil("login closes the screen", a::isFinishing);
        assertEquals("13800000003", server.store.table("tokens").get(AppPrefs.getInstance().getToken()).get("phone").getAsString());
    }

    @Test
    public void oneKeyLoginWithTheSimNumber() {
        // No tap is made: with the SIM number set and both permissions granted, opening the screen
        // is enough for the one-key flow to log in.
        JVerificationInterface.setSimNumber("13800000004");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_NUMBERS);
        LoginActivity a = open();
        waitUntil("login closes the screen", a::isFinishing);
        assertEquals("13800000004", server.store.table("tokens").get(AppPrefs.getInstance().getToken()).get("phone").getAsString());
    }

    @Test
    public void oneKeyLoginTheServerRefusesShowsWhyAndStays() {
        // the number comes back in international form, which the key login does not take
        JVerificationInterface.setSimNumber("+8613800000006");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_NUMBERS);
        LoginActivity a = open();
        // The refusal text is the one the toast shows for the international-form number; the
        // screen stays open and no token is saved.
        waitUntil("refusal shown", () -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals("", AppPrefs.getInstance().getToken());
    }

    @Test
    public void loginReturnsToTheTappedTab() {
        AccountRoutes.session(server, "13800000005");
        AccountRoutes.user(server, "13800000005").addProperty("password", "abc123");
        // The shell is built first so that the login is started from its profile tab rather than
        // opened directly.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get().findViewById(R.id.ll_mine));
        // LoginActivity is built from the very intent the shell started, so it gets whatever the
        // tab put in it.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        tap(a.findViewById(R.id.tv_code_login));
        a.mEtUser.setText("13800000005");
        a.mEtPassword.setText("abc123");
        a.mCbAgree.setChecked(true);
        tap(a.bt_login);
        waitUntil("login closes the screen", a::isFinishing);
        // The intent LoginActivity starts after login is delivered to the running shell through
        // newIntent, which must land it on page 4.
        main.newIntent(shadowOf(a).getNextStartedActivity());
        assertEquals(4, main.get().mNoScrollViewPager.getCurrentItem());
        homeRequestsAnswered();
    }
}
