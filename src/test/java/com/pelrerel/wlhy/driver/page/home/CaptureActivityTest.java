/*
 * Builds a QR image on disk, drives the capture screen's album button through Robolectric,
 * delivers the picked file's Uri back as the pick result, and checks that the screen finishes with
 * the decoded text. The file must exist before the result is delivered, because the assertions run
 * right after receiveResult with no wait.
 */
package com.pelrerel.wlhy.driver.page.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelrerel.wlhy.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** H7: a QR code picked from the album is decoded by zxing and handed back with result code 2019. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void albumImageIsDecodedAndReturned() throws Exception {
        // Encoding at 200x200, the same size as the bitmap, lets the copy below map matrix bits to
        // pixels one to one, with no scaling.
        BitMatrix m = new QRCodeWriter().encode("RLTXWAYBILL20240001", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bmp = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // BitMatrix.get takes column then row, as setPixel does, so the image is not
                // transposed; a set bit becomes a black pixel.
                bmp.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The file sits in the app's cache dir, and Uri.fromFile gives a file Uri that the screen
        // must open and decode itself.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so module edges stay sharp for the decoder; the quality argument of
            // 100 has no effect on PNG.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        capture.findViewById(R.id.tv_goAlbum).performClick();
        // The album button must start an activity for result; keeping that request lets the reply
        // be routed back to the same request code.
        ShadowActivity.IntentForResult pick = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // 2019 rather than RESULT_OK is how the caller tells an album decode apart from a camera
        // scan.
        assertEquals(2019, shadowOf(capture).getResultCode());
        assertEquals("RLTXWAYBILL20240001", shadowOf(capture).getResultIntent().getStringExtra("scanningImageResult"));
    }
}
