package com.pelrerel.wlhy.driver;

import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.prefs.AppPrefs;
import app.prefs.PersistentPrefs;
import app.util.StartupHelper;
import stubserver.AccountRoutes;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The account and profile tests start where the app is after the privacy consent: fresh prefs, SDKs set up. */
public final class AccountTestSupport {
    private AccountTestSupport() {
    }

    public static StubServer started() {
        AppPrefs.instance = null;
        PersistentPrefs.instance = null;
        StubServer server = AppTestSupport.server();
        ((ECarApplication) RuntimeEnvironment.getApplication()).initSdks();
        StartupHelper.getInstance().setState(1);
        return server;
    }

    /** A user signed in on the stand-in server, the session saved as a login saves it. */
    public static String signedIn(StubServer server, String phone) {
        String token = AccountRoutes.session(server, phone);
        AppPrefs.getInstance().setToken(token);
        AppPrefs.getInstance().setUserName(phone);
        return token;
    }
}
