/*
 * Checks how RequestHelper reports failures through ApiCallback. A refused connection becomes code
 * -1 with the network message. An unauthorized reply whose refresh fails keeps 401. A JSON parse
 * error becomes -3. failureOf subscribes with no success handler and waits until both onFail and
 * onComplete have fired.
 */
package app.api;

import com.google.gson.JsonSyntaxException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import app.api.callback.ApiCallback;
import app.prefs.AppPrefs;
import app.prefs.PersistentPrefs;
import io.reactivex.Flowable;
import stubserver.StubServer;

import static com.pelrerel.wlhy.driver.AppTestSupport.server;
import static com.pelrerel.wlhy.driver.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** RequestHelper turns each kind of failure into the ApiException code the screens read. */
@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {
    /**
     * One-element arrays let the anonymous callback record results in final fields that the
     * waiting test then reads.
     */
    private final ApiException[] failure = new ApiException[1];
    private final boolean[] completed = new boolean[1];
    private final ApiCallback callback = new ApiCallback() {
        @Override
        public void onFail(ApiException e) {
            // Calling super keeps ApiCallback's own failure handling in the path being tested.
            super.onFail(e);
            failure[0] = e;
        }

        @Override
        public void onComplete() {
            completed[0] = true;
        }
    };

    @Before
    public void freshPrefs() {
        AppPrefs.instance = null;
        PersistentPrefs.instance = null;
    }

    private ApiException failureOf(Flowable<?> request) {
        new RequestHelper(null).subscribe(request, null, callback);
        // Waiting on both flags also confirms that onComplete still follows a failure.
        waitUntil("failure", () -> failure[0] != null && completed[0]);
        return failure[0];
    }

    @Test
    public void aRefusedConnectionIsANetworkError() throws Exception {
        server();
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(StubServer.URL_PROPERTY, "http://127.0.0.1:" + closedPort + "/");
        try {
            ApiException e = failureOf(DriverApi.getInstance().getVehiclePlates());
            assertEquals("-1", e.getCode());
            assertEquals("网络错误，请检查您的网络！", e.getErrorMessage());
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void anHttpErrorKeepsItsStatusAfterTheFailedRefresh() {
        server();
        // no session: the refresh gives no token, so the retry is refused as well
        ApiException e = failureOf(ApiClient.getApi().sendTemplateMessage());
        assertEquals("401", e.getCode());
        // A failed refresh leaves the stored token empty, and getToken returns an empty string
        // rather than null.
        assertTrue(AppPrefs.getInstance().getToken().isEmpty());
    }

    @Test
    public void aBodyThatDoesNotParseIsAParseError() {
        // No request is made: the Flowable fails at once with the exception Gson throws on a body
        // of the wrong shape.
        ApiException e = failureOf(Flowable.error(new JsonSyntaxException("Expected BEGIN_OBJECT but was STRING")));
        assertEquals("-3", e.getCode());
    }
}
