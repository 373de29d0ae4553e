/*
 * Runs the ForegroundServer service under Robolectric to check what creating and destroying it
 * does. Creating it should post an ongoing, minimum-importance notification with id 668866 and
 * hold a wake lock. Destroying it should release the lock, and it should start the service again
 * unless the stop flag in the AppPrefs singleton is set. The first test sets that flag before each
 * build, so what destroy does follows that flag. Tapping the notification's content intent should
 * open SplashActivity in a new task.
 */
package com.pelrerel.wlhy.driver.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.pelrerel.wlhy.driver.page.splash.SplashActivity;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

import app.prefs.AppPrefs;

/** W4: the waybill keep-alive service, its notification and wake lock, and the restart unless stopped. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundServerTest {

    @Test
    public void showsOngoingNotificationHoldsWakeLockAndRestartsUnlessStopped() {
        Application app = RuntimeEnvironment.getApplication();
        // The stop flag is cleared first, so the destroy below is expected to restart the service.
        AppPrefs.getInstance().setStop(false);
        ServiceController<ForegroundServer> controller = Robolectric.buildService(ForegroundServer.class).create();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is fetched by the numeric id, and the channel checked below uses the
        // same number as its string id.
        Notification n = shadowOf(nm).getNotification(668866);
        assertNotNull(n);
        assertEquals("运单监控中，请勿退出", shadowOf(n).getContentText().toString());
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(NotificationManager.IMPORTANCE_MIN, nm.getNotificationChannel("668866").getImportance());
        // This is the last wake lock acquired through PowerManager in this test, which is the lock
        // the service took when it was created.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());

        controller.destroy();
        // The restart is recorded as a started-service intent on the application, and
        // getNextStartedService takes it off that record.
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundServer.class.getName(), restart.getComponent().getClassName());
        assertTrue(!lock.isHeld());

        // stopped (the stop channel call sets IS_STOP first): destroying it starts nothing and lets the CPU sleep
        AppPrefs.getInstance().setStop(true);
        // Clearing the recorded starts means the assertNull below can only see what the second
        // destroy starts.
        shadowOf(app).clearStartedServices();
        ServiceController<ForegroundServer> stopped = Robolectric.buildService(ForegroundServer.class).create();
        // A new service gets a new lock, so this lock is checked apart from the first one, which
        // is already released.
        PowerManager.WakeLock stoppedLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(stoppedLock.isHeld());
        stopped.destroy();
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(stoppedLock.isHeld());
    }

    @Test
    public void tappingTheNotificationBringsTheAppToTheFront() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(ForegroundServer.class).create();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the PendingIntent is the same as the user tapping the notification.
        shadowOf(nm).getNotification(668866).contentIntent.send();
        // Running the main looper's pending work makes sure the activity start is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent front = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), front.getComponent().getClassName());
        // The flag is required because the activity is started from outside any activity, and
        // Android refuses such a start without a new task.
        assertTrue((front.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
