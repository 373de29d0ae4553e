/*
 * Hosts the journeyapps barcode scanner in a custom layout and adds a way to read a QR code from a
 * picked image instead of the camera. The back label finishes the screen, and the album label
 * opens a picker for any image type under request code 100. When that pick returns with RESULT_OK,
 * the chosen Uri is sampled into a bitmap, binarized and decoded by a QRCodeReader. On success the
 * text goes back to the caller under result code 2019; otherwise a toast is shown and scanning
 * goes on.
 */
package com.pelrerel.wlhy.driver.page.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.pelrerel.wlhy.driver.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import app.util.BitmapUtils;
import app.util.BitmapLuminanceSource;
import app.util.ToastUtils;

import java.util.Hashtable;

public class CaptureActivity extends com.journeyapps.barcodescanner.CaptureActivity {

    /**
     * Holds the bitmap sampled from the last picked image and is replaced on each decode attempt.
     */
    public Bitmap scanBitmap;

    @Override
    public DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.activity_custom_capture);
        return findViewById(R.id.zxing_barcode_scanner);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView mTvBack = findViewById(R.id.tv_back);
        TextView tv_goAlbum = findViewById(R.id.tv_goAlbum);

        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_goAlbum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
                innerIntent.setType("image/*");
                // Request code 100 is the only one that onActivityResult acts on.
                startActivityForResult(innerIntent, 100);
            }

        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the scanner running with nothing decoded, and any other request
        // code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    decodeImageFromIntent(data);
                    break;
            }
        }
    }

    public final void decodeImageFromIntent(Intent data) {
        final Uri uri = data.getData();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Result resultString = decodeImage(uri);
                if (resultString != null) {
                    Intent resultIntent = new Intent();

                    // The caller reads the decoded text under the key scanningImageResult and must
                    // check for result code 2019, not RESULT_OK.
                    resultIntent.putExtra("scanningImageResult", resultString.getText());

                    CaptureActivity.this.setResult(2019, resultIntent);

                    finish();

                } else {
                    ToastUtils.getInstance().showToastNow("识别失败,请采用扫码的方式");
                }
            }
        });
    }

    /**
     * 扫描二维码图片的方法
     */
    public Result decodeImage(final Uri uri) {
        // An Intent with no Uri yields null, which the caller turns into the failure toast.
        if (uri == null) {
            return null;
        }
        Result result = null;
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
        // The image is sampled to a requested 1500 by 1500, so large photos are not decoded at
        // full size.
        scanBitmap = BitmapUtils.decodeSampledBitmap(this, uri, 1500, 1500);

        BitmapLuminanceSource source = new BitmapLuminanceSource(scanBitmap);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            // Only QR codes are read. A picture without a readable one throws, the exception is
            // logged, and result stays null.
            result = reader.decode(bitmap1, hints);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
