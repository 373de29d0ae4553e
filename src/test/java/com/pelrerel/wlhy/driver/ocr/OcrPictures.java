/*
 * Builds test pictures for the OCR route. Each is a 300x300 PNG written to the app cache
 * directory: it holds a QR code of the given JSON, or stays all white when the JSON is null. The
 * method returns the file's absolute path.
 */
package com.pelrerel.wlhy.driver.ocr;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/** Photos of documents for the OCR route: a PNG holding a QR code with the document's fields (null: a blank picture). */
public final class OcrPictures {
    private OcrPictures() {
    }

    public static String document(String name, String fieldsJson) throws Exception {
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // The UTF-8 bytes are re-read as ISO-8859-1 so that each byte becomes one char. The QR
        // code then carries the UTF-8 bytes as they are, including those of the Chinese values.
        BitMatrix m = fieldsJson == null ? null : new QRCodeWriter().encode(
                new String(fieldsJson.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1), BarcodeFormat.QR_CODE, 300, 300);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set modules become black pixels and every other pixel becomes white. With no
                // matrix, the whole image is white.
                img.setRGB(x, y, m != null && m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(img, "png", file);
        return file.getAbsolutePath();
    }
}
