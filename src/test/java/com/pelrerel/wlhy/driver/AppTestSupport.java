package com.pelrerel.wlhy.driver;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerel.wlhy.driver.page.home.HomeFragment;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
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

    /** A tap, then the main looper runs what the tap posted (ButterKnife opens its click debounce again there). */
    public static void tap(View v) {
        assertTrue("not clickable: " + v, v.isClickable() && v.isEnabled());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of a list's row, laid out on a phone-sized screen when the list has not shown that row yet. */
    public static View row(RecyclerView list, int position) {
        waitUntil("row " + position, () -> {
            if (list.findViewHolderForAdapterPosition(position) == null) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
            }
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the home tab's to-do request (a thread of its own) answer, so its reply never lands on a closed tab or the next test. */
    public static void homeRequestsAnswered() {
        waitUntil("the home to-do request", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().startsWith(HomeFragment.class.getName() + "$")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's delayed tasks up to the given time from now. */
    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The view showing text under root, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
