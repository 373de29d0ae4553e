package com.pelrerel.wlhy.driver.page.motorcade;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.bean.AllCarBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Executor;

import app.model.car.CarModel;
import app.prefs.AppPrefs;
import app.util.StartupHelper;
import stubserver.AccountRoutes;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test support of the fleet screens: a signed-in user, and the fleet caches the fleet home writes. */
public final class FleetTesting {
    static final String PHONE = "13912345678";

    private FleetTesting() {
    }

    /** The app started (as the splash leaves it) with a signed-in user. */
    static StubServer signIn() {
        StubServer s = AppTestSupport.server();
        StartupHelper.getInstance().setState(1);
        AppPrefs.getInstance().setToken(AccountRoutes.session(s, PHONE));
        AppPrefs.getInstance().setUserName(PHONE);
        return s;
    }

    /**
     * The host's part: the fleet screens build the team tree (with its expand animation) on their worker pool, which
     * a device allows; Robolectric runs a view animation on the calling thread's Choreographer, so the workers get
     * a looper here.
     */
    public static Executor workers() {
        HandlerThread thread = new HandlerThread("fleet-worker");
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        return handler::post;
    }

    /** Signs in and opens the fleet home, which caches the fleet the server holds. */
    static void loadFleet() {
        signIn();
        ActivityController<MotorcadeActivity> home = Robolectric.buildActivity(MotorcadeActivity.class);
        home.get().executor = workers();
        home.setup();
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.waitUntil("the fleet caches", () -> new CarModel(app).loadCarIdCache(app, "ALL_CAR_NUMBER").size() > 0);
    }

    static AllCarBean.CarListBean car(String plate) {
        Context app = RuntimeEnvironment.getApplication();
        for (AllCarBean.CarListBean car : new CarModel(app).loadCarListCache(app, "ALL_CAR")) {
            if (car.carPlate.equals(plate)) return car;
        }
        throw new AssertionError("no car " + plate);
    }

    /** A tap on a bound view; the looper then runs what the tap queued (the bindings' debounce reset among it). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and taps the row showing text. */
    static void tapRow(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.find(list.getChildAt(i), text) != null) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
