/*
 * Runs the password flows against the server from AccountTestSupport.started(). Verification codes
 * the app requests are read back from the server with AccountRoutes.verifyCode and typed in. Each
 * flow is judged by the password the server holds afterwards. Reset by SMS passes the phone from
 * VerifyActivity to SetPasswordActivity as an extra. Registration fills in its own code, logs in
 * and moves on to PerfectPersonalInfoActivity. The older flow sends a code as soon as it opens,
 * finishes once the typed code verifies, and hands on to ResetPasswordActivity.
 */
package com.pelrerel.wlhy.driver.page.register;

import android.content.Intent;

import com.pelrerel.wlhy.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppPrefs;
import stubserver.AccountRoutes;
import stubserver.StubServer;

import static com.pelrerel.wlhy.driver.AccountTestSupport.started;
import static com.pelrerel.wlhy.driver.AppTestSupport.tap;
import static com.pelrerel.wlhy.driver.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A4 reset by SMS (VerifyActivity -> SetPasswordActivity), U-A1 register, U-A2 the older forgot-password check, then the reset. */
@RunWith(RobolectricTestRunner.class)
public class PasswordFlowsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = started();
    }

    @Test
    public void forgetThenSetANewPassword() {
        // Gives the server an account for this phone, which the reset then changes.
        AccountRoutes.session(server, "13900000001");
        Intent verify = new Intent(RuntimeEnvironment.getApplication(), VerifyActivity.class).putExtra("type", "forget");
        VerifyActivity v = Robolectric.buildActivity(VerifyActivity.class, verify).setup().get();
        v.et_user.setText("13900000001");
        // The tap starts SetPasswordActivity at once with the phone as an extra; nothing is
        // awaited before reading it.
        tap(v.tv_verify);
        Intent next = shadowOf(v).getNextStartedActivity();
        assertEquals("13900000001", next.getStringExtra("phone"));

        SetPasswordActivity s = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        tap(s.findViewById(R.id.tv_get_valid_code));
        // The code type 2 is the same one the older forgot flow below waits on.
        waitUntil("code sent", () -> AccountRoutes.verifyCode(server, "13900000001", 2) != null);
        s.et_valid_code.setText(AccountRoutes.verifyCode(server, "13900000001", 2));
        s.et_password.setText("new123");
        s.et_password1.setText("new124");
        tap(s.findViewById(R.id.tv_set_password));
        // The toast is read straight after the tap with no wait, so the mismatch is caught on the
        // main thread before any request is sent.
        assertEquals("两次密码输入不一致，请核对后重试", ShadowToast.getTextOfLatestToast());
        s.et_password1.setText("new123");
        tap(s.findViewById(R.id.tv_set_password));
        // The screen finishing marks a successful reset, after which the server's stored password
        // is compared.
        waitUntil("reset closes the screen", s::isFinishing);
        assertEquals("new123", AccountRoutes.user(server, "13900000001").get("password").getAsString());
    }

    @Test
    public void registerLogsInAndAsksForTheProfile() {
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        r.mEtMobile.setText("13900000002");
        tap(r.mTvGetValidCode);
        // RegisterActivity fills the code field itself; a length of six is how the wait knows the
        // code has arrived.
        waitUntil("code filled in", () -> r.mEtValidCode.getText().length() == 6);
        r.mEtPassword.setText("pass12");
        r.mCbAgree.setChecked(true);
        tap(r.findViewById(R.id.bt_register));
        waitUntil("profile screen", () -> shadowOf(r).peekNextStartedActivity() != null);
        Intent next = shadowOf(r).getNextStartedActivity();
        assertEquals(PerfectPersonalInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pass12", AccountRoutes.user(server, "13900000002").get("password").getAsString());
        // The token the app stored must exist in the server's tokens table, which shows
        // registration also logged the user in.
        assertNotNull(server.store.table("tokens").get(AppPrefs.getInstance().getToken()));
        // the phone keeps only a salted hash of the password, which the same password matches
        assertFalse(AppPrefs.getInstance().getPassword().contains("pass12"));
        assertTrue(AppPrefs.getInstance().matchesPassword("pass12"));
        assertFalse(AppPrefs.getInstance().matchesPassword("pass13"));

        // With only the name filled in, completion stops at the province check.
        PerfectPersonalInfoActivity p = Robolectric.buildActivity(PerfectPersonalInfoActivity.class, next).setup().get();
        p.mEtUserName.setText("张三");
        tap(p.findViewById(R.id.bt_complete));
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderForgotFlowChecksTheTypedCode() {
        AccountRoutes.session(server, "13900000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class).putExtra("phone", "13900000003");
        ForgetPasswordActivity f = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
        // ForgetPasswordActivity requests the code when it opens; no tap is needed.
        waitUntil("code sent", () -> AccountRoutes.verifyCode(server, "13900000003", 2) != null);
        f.et_code.setText(AccountRoutes.verifyCode(server, "13900000003", 2));
        // Typing the code alone starts verification, and the screen finishing is the sign that it
        // passed.
        waitUntil("verified", f::isFinishing);
        assertTrue("验证成功！".equals(ShadowToast.getTextOfLatestToast()));

        // ResetPasswordActivity is built from the intent the verified screen started, which
        // carries the phone forward.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, shadowOf(f).getNextStartedActivity()).setup().get();
        reset.mEtPassword.setText("new456");
        tap(reset.findViewById(R.id.bt_complete));
        waitUntil("reset", () -> "找回密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("new456", AccountRoutes.user(server, "13900000003").get("password").getAsString());
    }
}
