package com.pelrerel.wlhy.driver.page.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pelrerel.wlhy.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppUtils;
import stubserver.AccountRoutes;
import stubserver.StubServer;

import static com.pelrerel.wlhy.driver.AccountTestSupport.started;
import static com.pelrerel.wlhy.driver.AccountTestSupport.tap;
import static com.pelrerel.wlhy.driver.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P5 version check and S3 the update dialog; an unchanged version offers nothing. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = started();
        server.store.table("appVersions").clear();
    }

    @Test
    public void newerVersionOffersAMandatoryUpdate() {
        AccountRoutes.publishVersion(server, "android", "99.0.0", server.baseUrl() + "app/driver.apk", "修复问题", true);
        CheckVersionActivity c = Robolectric.buildActivity(CheckVersionActivity.class).setup().get();
        waitUntil("new version row", () -> c.mBtUpdate.getVisibility() == View.VISIBLE);
        assertTrue(c.mTvNewVersion.getText().toString().contains("99.0.0"));
        tap(c.mBtUpdate);
        Intent update = shadowOf(c).getNextStartedActivity();
        assertTrue(update.getBooleanExtra("mandatory", false));

        Robolectric.buildActivity(UpdateActivity.class, update).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void unchangedVersionOffersNothing() {
        AccountRoutes.publishVersion(server, "android", AppUtils.getVersionName(RuntimeEnvironment.getApplication()), server.baseUrl() + "app/driver.apk", "", false);
        CheckVersionActivity c = Robolectric.buildActivity(CheckVersionActivity.class).setup().get();
        waitUntil("reply", () -> c.updateBean != null);
        assertEquals(View.GONE, c.mBtUpdate.getVisibility());
    }
}
