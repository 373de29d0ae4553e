/*
 * Covers the version check and the update flow, driving both screens against a stub server that
 * holds one published version row per test. A newer version shows an update button whose intent is
 * replayed into UpdateActivity; the dialog built there then shows or hides cancel according to the
 * mandatory flag. Two download tests swap in DownloadManager shadows that mark a queued request as
 * finished or failed right away. Each download test then reads the outcome from the activity
 * finishing, the install intent and the task's status.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.pelrerel.wlhy.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import app.util.AppUtils;
import stubserver.AccountRoutes;
import stubserver.StubServer;

import static com.pelrerel.wlhy.driver.AccountTestSupport.started;
import static com.pelrerel.wlhy.driver.AppTestSupport.tap;
import static com.pelrerel.wlhy.driver.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P5 version check and S3 the update dialog, download and install; an unchanged version offers nothing. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    /**
     * Stub server returned by the shared support helper; each test publishes its version row into
     * it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // started() supplies the running stub server; the version table is then emptied so the
        // reply depends only on the row each test publishes.
        server = started();
        server.store.table("appVersions").clear();
    }

    @Test
    public void newerVersionOffersAMandatoryUpdate() {
        // Publishes 99.0.0 with the final flag true; that flag is expected to reach the update
        // intent as the mandatory extra.
        AccountRoutes.publishVersion(server, "android", "99.0.0", server.baseUrl() + "app/driver.apk", "修复问题", true);
        CheckVersionActivity c = Robolectric.buildActivity(CheckVersionActivity.class).setup().get();
        // The version reply arrives asynchronously, so the row is read only once the update button
        // turns visible.
        waitUntil("new version row", () -> c.mBtUpdate.getVisibility() == View.VISIBLE);
        assertTrue(c.mTvNewVersion.getText().toString().contains("99.0.0"));
        tap(c.mBtUpdate);
        // Tapping update starts UpdateActivity; this recorded intent is replayed below so its
        // extras reach that screen unchanged.
        Intent update = shadowOf(c).getNextStartedActivity();
        assertTrue(update.getBooleanExtra("mandatory", false));

        // Building the screen with setup shows its dialog, which ShadowDialog then reports as the
        // latest one.
        Robolectric.buildActivity(UpdateActivity.class, update).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A mandatory update leaves no way to dismiss the offer, so the cancel view is gone.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void unchangedVersionOffersNothing() {
        // Publishes the running app's own version name, so the server holds nothing newer than
        // what is installed.
        AccountRoutes.publishVersion(server, "android", AppUtils.getVersionName(RuntimeEnvironment.getApplication()), server.baseUrl() + "app/driver.apk", "", false);
        CheckVersionActivity c = Robolectric.buildActivity(CheckVersionActivity.class).setup().get();
        // Waits for the parsed reply rather than for visibility, because the button staying gone
        // is the expected result and would hold before any reply.
        waitUntil("reply", () -> c.updateBean != null);
        assertEquals(View.GONE, c.mBtUpdate.getVisibility());
    }

    @Test
    @Config(shadows = FinishedDownloadManager.class)
    public void confirmedUpdateDownloadsAndOpensTheInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        // Lets the app request package installs, so the install step can go ahead once the
        // download completes.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        UpdateActivity u = confirmedUpdate();
        // The update screen finishes after it starts the installer, so finishing marks the end of
        // the flow.
        waitUntil("install started", u::isFinishing);

        // The install intent is read from the application's record of started activities.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI whose authority is the package name plus
        // ".provider".
        assertEquals(app.getPackageName() + ".provider", install.getData().getAuthority());
        // The URI path must end in the download folder the file was saved under.
        assertTrue(install.getData().getPath().endsWith("/DCIM/CFT_App"));
        // The shadow reports 2048 of 2048 bytes, so the progress label reaches 100%.
        assertEquals("100%", u.progressView.getText().toString());
    }

    @Test
    @Config(shadows = FailedDownloadManager.class)
    public void aFailedDownloadEndsTheTask() {
        UpdateActivity u = confirmedUpdate();
        // With the download failed, the task ends on its own; the test waits for AsyncTask's
        // FINISHED status.
        waitUntil("the task ended", () -> u.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        // No installer is started, so the screen stays open.
        assertFalse(u.isFinishing());
    }

    /** Opens the update offer for 99.0.0 and confirms it, which starts the download. */
    private UpdateActivity confirmedUpdate() {
        // Carries only the URL and version extras, with no mandatory extra, so the confirm button
        // on the dialog is the one that starts the download.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class)
                .putExtra("UPDATE_URL", server.baseUrl() + "app/driver.apk").putExtra("version", "99.0.0");
        UpdateActivity u = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        // The dialog exists only after setup has shown it; tapping sure starts the download task.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        return u;
    }

    /** The device's download fails as soon as it is queued, before any byte arrives. */
    @Implements(DownloadManager.class)
    public static class FailedDownloadManager extends ShadowDownloadManager {
        /**
         * super.enqueue records the request and returns its id; the recorded request is then
         * edited, so the task's first status query already reads the failure.
         */
        @Implementation
        @Override
        protected long enqueue(DownloadManager.Request request) {
            long id = super.enqueue(request);
            shadowOf(request).setTotalSize(2048);
            shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
            return id;
        }
    }

    /** The device's download finishes as soon as it is queued, so the task's first query reads it complete. */
    @Implements(DownloadManager.class)
    public static class FinishedDownloadManager extends ShadowDownloadManager {
        @Implementation
        @Override
        protected long enqueue(DownloadManager.Request request) {
            // Total size and bytes so far are both 2048 and the status is successful, so progress
            // computes to 100% on the first read.
            long id = super.enqueue(request);
            ShadowRequest apk = shadowOf(request);
            apk.setTotalSize(2048);
            apk.setBytesSoFar(2048);
            apk.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            return id;
        }
    }
}
