/*
 * Runs CaptureActivity for a bank card against the stub server and feeds it album picks built by
 * OcrPictures. Setup grants the camera and storage permissions, registers a back camera with the
 * camera shadow, starts the screen and hands it its preview surface. pick() answers the album
 * request with a single path. The tests check three outcomes: a readable picture finishes the
 * screen with the recognised fields and a reference to the uploaded file; a blank picture gets a
 * refusal toast and keeps the screen open; and the refusal still holds across a pause and resume,
 * with the camera present again.
 */
package com.pelrerel.wlhy.driver.ocr;

import android.app.Activity;
import android.content.Intent;

import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.document.type.DocumentType;
import app.prefs.AppPrefs;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E-OCR: a document picked from the album is recognised by the server from the picture itself. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    private StubServer s;
    private ActivityController<CaptureActivity> controller;
    private CaptureActivity screen;

    @Before
    public void bankCardCapture() {
        s = AppTestSupport.server();
        // Clearing the AppPrefs singleton and its token means each test starts from a fresh
        // preferences instance rather than one left behind by an earlier test.
        AppPrefs.instance = null;
        AppPrefs.getInstance().setToken(null);
        app.util.StartupHelper.getInstance().setState(1);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)
                .putExtra("cardType", DocumentType.TYPE_BANK);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera 0 as back-facing so that the screen finds a back camera to open.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        controller = Robolectric.buildActivity(CaptureActivity.class, start).setup();
        screen = controller.get();
        // the device shows the preview surface: the screen opens the camera on it
        android.view.SurfaceView preview = screen.findViewById(R.id.camera_surfaceView);
        screen.surfaceCreated(preview.getHolder());
        assertTrue(!screen.isFinishing());
    }

    /**
     * Taps the album button, takes the activity-for-result request it started, and answers it with
     * RESULT_OK and a one-element path list under select_result.
     */
    private void pick(String path) {
        screen.findViewById(R.id.btn_open_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    @Test
    public void aBankCardIsReadOffThePicture() throws Exception {
        pick(OcrPictures.document("bank.png", "{\"cardNo\":\"6222020200112233445\",\"cardType\":\"借记卡\"}"));
        // Waits for either outcome, finishing or a toast, so that a refusal fails the assertion
        // below instead of timing out here.
        AppTestSupport.waitUntil("the recognised card", () -> screen.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String data = shadowOf(screen).getResultIntent().getStringExtra("data");
        assertTrue(data, data.contains("\"cardNo\":\"6222020200112233445\"") && data.contains("借记卡"));
        // The picked picture must be stored in the stub's etc_files table, and the result data
        // must reference its id as file\/<id>, with the slash escaped as it appears in the JSON
        // text.
        assertTrue(s.store.table("etc_files").values().stream().anyMatch(f -> f.get("name").getAsString().equals("bank.png")
                && data.contains("file\\/" + f.get("id").getAsString() + "\"")));
    }

    @Test
    public void aPictureWithoutADocumentIsRefused() throws Exception {
        pick(OcrPictures.document("blank.png", null));
        AppTestSupport.waitUntil("the answer", () -> "未识别到证件信息，请重新拍摄".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aRefusalWhileTheScreenIsPausedKeepsItAndTheCameraComesBack() throws Exception {
        pick(OcrPictures.document("blank.png", null));
        // Pausing before the answer arrives makes the refusal land on a paused screen. After
        // resume the screen must still be open and hold a camera again.
        controller.pause();
        AppTestSupport.waitUntil("the answer", () -> "未识别到证件信息，请重新拍摄".equals(ShadowToast.getTextOfLatestToast()));
        controller.resume();
        assertTrue(!screen.isFinishing());
        assertTrue(screen.camera != null);
    }
}
