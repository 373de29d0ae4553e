/*
 * Exercises the customer-service screen's actions in one pass: copying the address to the
 * clipboard with a toast, opening the dialer on the number, saving the QR image from its dialog
 * into a DCIM folder, and leaving by the back button. ShadowImagesMedia is installed for every
 * test in the class.
 */
package com.pelrerel.wlhy.driver.page.home;

import static com.pelrerel.wlhy.driver.AppTestSupport.tap;
import static com.pelrerel.wlhy.driver.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.pelrerel.wlhy.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.util.StartupHelper;

/** The customer-service screen (opened by the alternative home only): save the WeChat QR code, copy the email, dial. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImagesMedia.class)
public class CustomerServiceActivityTest {

    @Before
    public void started() {
        // Runs before each test, so the helper is already in state 1 when the screen is built.
        StartupHelper.getInstance().setState(1);
    }

    @Test
    public void saveTheQrCodeCopyTheEmailAndDial() {
        CustomerServiceActivity screen = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();

        tap(screen.findViewById(R.id.ll_cope));
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Both clip and toast are checked straight after the tap, with no wait, so the copy must
        // happen synchronously on the click.
        assertEquals("service@support.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制！", ShadowToast.getTextOfLatestToast());

        tap(screen.findViewById(R.id.ll_call));
        // getNextStartedActivity consumes the queued intent, so a later call returns the next
        // launch or null.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());

        // Both storage permissions are granted before the save tap; the save completes
        // asynchronously, which is why the toast is polled with waitUntil rather than asserted at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        tap(screen.findViewById(R.id.qr_code));
        assertTrue(screen.wxQrDialog.isShowing());
        tap(screen.wxQrView.findViewById(R.id.iv_down_load));
        waitUntil("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The path is the failure message so a miss shows where the file went; the file must be
        // non-empty and its parent folder must be named DCIM.
        assertTrue(screen.qrCodeFile.getPath(), screen.qrCodeFile.length() > 0 && screen.qrCodeFile.getParentFile().getName().equals("DCIM"));
        assertFalse(screen.wxQrDialog.isShowing());

        tap(screen.findViewById(R.id.iv_back));
        // isFinishing is true once finish() has run, even though Robolectric has not destroyed the
        // activity.
        assertTrue(screen.isFinishing());
    }
}
