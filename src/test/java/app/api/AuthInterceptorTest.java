/*
 * Exercises token handling in API calls against the stub server. A key login stores a token that
 * later requests carry. A token the server lists as expired leads to one refresh, one retry and
 * the new token being saved. A refresh the server also refuses ends the call with HTTP 401 and
 * leaves the stored token as it was.
 */
package app.api;

import com.google.gson.JsonObject;
import com.pelrerel.wlhy.driver.bean.LoginBean;
import com.pelrerel.wlhy.driver.bean.OnlyOneDataBean;
import com.pelrerel.wlhy.driver.bean.PersonalInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.AppPrefs;
import app.prefs.PersistentPrefs;
import retrofit2.HttpException;
import stubserver.StubServer;

import static com.pelrerel.wlhy.driver.AppTestSupport.server;
import static com.pelrerel.wlhy.driver.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AuthInterceptorTest {

    @Before
    public void freshPrefs() {
        // Dropping the shared preference instances keeps a token or user name stored by an earlier
        // test from being reused.
        AppPrefs.instance = null;
        PersistentPrefs.instance = null;
    }

    private static String loginByKey(String phone) {
        LoginBean[] login = new LoginBean[1];
        // The success callback fills the array slot, and waitUntil polls until it has.
        new RequestHelper(null).subscribe(DriverApi.getInstance().loginByKey(phone), bean -> login[0] = bean);
        waitUntil("key login", () -> login[0] != null);
        // The token and phone are stored in AppPrefs, where the following requests in these tests
        // read them.
        AppPrefs.getInstance().setToken(login[0].getToken());
        AppPrefs.getInstance().setUserName(phone);
        return login[0].getToken();
    }

    @Test
    public void theLoginTokenIsSentWithLaterRequests() {
        server();
        String phone = "13900000101";
        loginByKey(phone);

        PersonalInfoBean[] info = new PersonalInfoBean[1];
        new RequestHelper(null).subscribe(DriverApi.getInstance().getPersonalInfo(), bean -> info[0] = bean);
        waitUntil("profile", () -> info[0] != null);
        // The profile returns the phone as userName, which shows the server matched the session
        // from the token that was sent.
        assertEquals(phone, info[0].userName);
    }

    @Test
    public void anUnauthorizedReplyRefreshesTheTokenOnceAndRetries() {
        StubServer s = server();
        String phone = "13900000102";
        String stale = loginByKey(phone);
        // Listing the token in expiredTokens makes the stub reject requests that carry it, which
        // triggers the refresh path.
        s.store.table("expiredTokens").put(stale, new JsonObject());

        // blockingFirst waits for the first value on this thread and throws if the call fails.
        OnlyOneDataBean reply = ApiClient.getApi().sendTemplateMessage().blockingFirst();

        assertEquals("0000", reply.getCode());
        assertEquals(phone, reply.getData());
        String fresh = AppPrefs.getInstance().getToken();
        // The refresh replaced the token in both places: AppPrefs holds a new one, and the stub's
        // tokens table has the new token and no longer the old one.
        assertNotEquals(stale, fresh);
        assertTrue(s.store.table("tokens").containsKey(fresh));
        assertFalse(s.store.table("tokens").containsKey(stale));
    }

    @Test
    public void aRefusedRefreshEndsTheCallAsUnauthorized() {
        StubServer s = server();
        String stale = loginByKey("13900000103");
        s.store.table("expiredTokens").put(stale, new JsonObject());
        // An endedSessions entry makes the stub refuse the refresh as well, so no new token can be
        // obtained.
        s.store.table("endedSessions").put(stale, new JsonObject());

        HttpException error = null;
        try {
            ApiClient.getApi().sendTemplateMessage().blockingFirst();
        } catch (HttpException e) {
            error = e;
        }

        // If no exception was thrown, error is still null here and the test fails on the
        // dereference.
        assertEquals(401, error.code());
        assertEquals(stale, AppPrefs.getInstance().getToken());
    }
}
