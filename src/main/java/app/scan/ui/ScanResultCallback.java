package app.scan.ui;

import android.content.Intent;
import android.graphics.Bitmap;

import f.b0.a.h.a_2.a_3;
import h.b.e.a.j_2;

public class ScanResultCallback implements a_3 {

    public j_2.d_2 result;

    public Intent intent;

    public ScanResultCallback(j_2.d_2 result, Intent intent) {
        this.result = result;
        this.intent = intent;
    }

    @Override
    public void a() {
        // Nothing is reported here unless the intent carries an ERROR_CODE extra.
        String errorCode = intent.getStringExtra("ERROR_CODE");
        if (errorCode != null) {
            result.b(errorCode, null, null);
        }
    }

    @Override
    public void b(Bitmap bitmap, String result) {
        // Only the string is forwarded; the bitmap is dropped.
        this.result.c(result);
    }

}
