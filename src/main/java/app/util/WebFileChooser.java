/*
 * Connects a WebView file request to a chooser activity and hands the picked file back to the
 * page. onShowFileChooser stores the page's callback in the singleton and starts a chooser built
 * from the page's intent, with video capture added as an option. The hosting activity must route
 * its result to onActivityResult, which delivers one URI or null and then clears the callback. A
 * second request before a result overwrites the stored callback.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页 <input type="file" accept="video/*"> 的选择: 录像或从文件选取, 结果交回网页
 */
public class WebFileChooser {

    /**
     * 页面在 onActivityResult 里按这个请求码转回 {@link #onActivityResult}
     */
    public static final int REQUEST_CODE = 17;

    private static final WebFileChooser INSTANCE = new WebFileChooser();

    private ValueCallback<Uri[]> filePathCallback;

    public static WebFileChooser getInstance() {
        return INSTANCE;
    }

    public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, Activity activity,
                                  WebChromeClient.FileChooserParams fileChooserParams) {
        this.filePathCallback = filePathCallback;
        Intent chooser = Intent.createChooser(fileChooserParams.createIntent(), null);
        // EXTRA_INITIAL_INTENTS puts camera video capture next to the apps that match the page's
        // accept types.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_VIDEO_CAPTURE)});
        activity.startActivityForResult(chooser, REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code, or with no callback waiting, are ignored.
        if (requestCode != REQUEST_CODE || filePathCallback == null) {
            return;
        }
        Uri[] result = null;
        // A cancel, a null intent or a missing data URI all pass null, which tells the page that
        // nothing was chosen.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            result = new Uri[]{data.getData()};
        }
        filePathCallback.onReceiveValue(result);
        // Cleared after delivery so that a repeated result cannot call the same callback twice.
        filePathCallback = null;
    }
}
