package app.logistics.driver.core.ocr;

import android.util.Base64;

/**
 * Turns the camera's picture bytes into the base64 text that BaseCaptureActivity.saveBitmap decodes.
 */
public class ImageEncoder {

    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
