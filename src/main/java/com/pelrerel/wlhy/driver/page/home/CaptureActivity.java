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

import f.l.d.b0.a_2;
import f.l.d.c_2;
import f.l.d.e_2;
import f.l.d.o_2;
import f.l.d.v.j_2;
import app.util.BitmapUtils;
import app.util.BitmapLuminanceSource;
import app.util.ToastUtils;

import java.util.Hashtable;

public class CaptureActivity extends com.journeyapps.barcodescanner.CaptureActivity {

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
                // Request code 100 must match the case in onActivityResult, or the picked image is
                // never decoded.
                startActivityForResult(innerIntent, 100);
            }

        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored, and the scanner stays open.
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
                o_2 resultString = decodeImage(uri);
                if (resultString != null) {
                    Intent resultIntent = new Intent();

                    resultIntent.putExtra("scanningImageResult", resultString.f());

                    // Callers read the decoded text from the "scanningImageResult" extra and must
                    // check for result code 2019, not RESULT_OK.
                    CaptureActivity.this.setResult(2019, resultIntent);

                    finish();

                } else {
                    // A null result covers both an image with no readable code and a pick that
                    // returned no Uri.
                    ToastUtils.getInstance().showToastNow("识别失败,请采用扫码的方式");
                }
            }
        });
    }

    /**
     * 扫描二维码图片的方法
     */
    public o_2 decodeImage(final Uri uri) {
        if (uri == null) {
            return null;
        }
        o_2 result = null;
        Hashtable<e_2, String> hints = new Hashtable<>();
        hints.put(e_2.CHARACTER_SET, "UTF8");
        // The picked image is loaded through the sampling decoder with 1500 by 1500 as the
        // requested size. It stays in scanBitmap after decoding.
        scanBitmap = BitmapUtils.decodeSampledBitmap(this, uri, 1500, 1500);

        BitmapLuminanceSource source = new BitmapLuminanceSource(scanBitmap);
        c_2 bitmap1 = new c_2(new j_2(source));
        a_2 reader = new a_2();
        try {
            // Any exception while decoding is printed and becomes a null result instead of
            // propagating.
            result = reader.a(bitmap1, hints);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
