/*
 * Drives LoginModel against the stub server in three steps: it requests a verification code, logs
 * in with the code the server holds for that phone, then tries a code that does not match. Replies
 * arrive off the main thread. Each step therefore parks its result in an AtomicReference, and
 * waitUntil runs the main looper until that reference is set.
 */
package app.model.login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.prefs.AppPrefs;
import stubserver.AccountRoutes;
import stubserver.StubServer;

import static com.pelrerel.wlhy.driver.AppTestSupport.server;
import static com.pelrerel.wlhy.driver.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The login chain's requests: a code login yields the server's token; a wrong code reaches onFail with its message. */
@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {

    @Test
    public void codeLoginThenWrongCode() {
        StubServer server = server();
        LoginModel model = new LoginModel(RuntimeEnvironment.getApplication());
        AtomicReference<Object> sent = new AtomicReference<>();
        // The trailing 1 is the same value passed to AccountRoutes.verifyCode below, which reads
        // back the code the server issued for this phone.
        model.getVerifyCode("13100000001", 1, sent::set, new ApiCallback());
        waitUntil("code sent", () -> sent.get() != null);

        AtomicReference<String> token = new AtomicReference<>();
        model.loginByCode("13100000001", AccountRoutes.verifyCode(server, "13100000001", 1), bean -> {
            // saveLoginInfo is what writes the token into AppPrefs, so the prefs assertion below
            // depends on this call.
            model.saveLoginInfo(bean);
            token.set(bean.getToken());
        }, new ApiCallback());
        waitUntil("logged in", () -> token.get() != null);
        assertEquals(token.get(), AppPrefs.getInstance().getToken());
        // The token must also be a key in the server's tokens table, which ties it to a session
        // the server issued.
        assertNotNull(server.store.table("tokens").get(token.get()));

        AtomicReference<ApiException> failure = new AtomicReference<>();
        model.loginByCode("13100000001", "000000", bean -> { }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                // Calling super keeps ApiCallback's default failure handling running before the
                // error is captured.
                super.onFail(e);
                failure.set(e);
            }
        });
        waitUntil("refused", () -> failure.get() != null);
        assertEquals("验证码错误", failure.get().getErrorMessage());
    }
}
