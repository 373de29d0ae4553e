/*
 * Passes a barcode analysis outcome to a Flutter method-channel result. Success sends the decoded
 * text, and failure sends an error code read from the stored intent.
 */
package app.scan.ui;

import android.content.Intent;
import android.graphics.Bitmap;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import io.flutter.plugin.common.MethodChannel;

public class ScanResultCallback implements CodeUtils.AnalyzeCallback {

    public MethodChannel.Result result;

    public Intent intent;

    public ScanResultCallback(MethodChannel.Result result, Intent intent) {
        this.result = result;
        this.intent = intent;
    }

    @Override
    public void onAnalyzeFailed() {
        String errorCode = intent.getStringExtra("ERROR_CODE");
        // Without an ERROR_CODE extra, no reply is sent to the channel.
        if (errorCode != null) {
            result.error(errorCode, null, null);
        }
    }

    @Override
    public void onAnalyzeSuccess(Bitmap bitmap, String result) {
        // The String parameter shadows the field, so this.result names the channel result.
        this.result.success(result);
    }

}
