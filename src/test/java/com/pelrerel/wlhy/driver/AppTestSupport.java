package com.pelrerel.wlhy.driver;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test support: the stand-in server the app talks to, and waiting for work that comes back on the main looper. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** The running stand-in server; every ServerUrls base points at it. */
    public static StubServer server() {
        return StubServer.start();
    }

    /** Runs the main looper until the condition holds (replies come back from background threads), or fails. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper's delayed tasks up to the given time from now. */
    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
