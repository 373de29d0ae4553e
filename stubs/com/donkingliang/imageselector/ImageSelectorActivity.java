/*
 * Stand-in for donkingliang's ImageSelector screen (not served by Maven Central): hands the choice to the
 * device's camera or gallery, copies what comes back into the app's cache and returns the file paths in
 * "select_result" (at most maxSelectCount, one when single).
 */
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {
    private static final int PICK = 1;
    private static final int CAPTURE = 2;
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("onlyTakePhoto", false)) {
            photo = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", photo));
            startActivityForResult(capture, CAPTURE);
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !getIntent().getBooleanExtra("single", false));
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && requestCode == CAPTURE && photo.exists()) {
            paths.add(photo.getAbsolutePath());
        } else if (resultCode == RESULT_OK && requestCode == PICK && data != null) {
            int max = getIntent().getBooleanExtra("single", false) ? 1 : Math.max(1, getIntent().getIntExtra("maxSelectCount", 9));
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && paths.size() < max; i++) copy(clip.getItemAt(i).getUri(), paths);
            } else if (data.getData() != null) {
                copy(data.getData(), paths);
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths));
        }
        finish();
    }

    private void copy(Uri uri, ArrayList<String> into) {
        File out = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + into.size() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            into.add(out.getAbsolutePath());
        } catch (Exception e) {
            out.delete();
        }
    }
}
