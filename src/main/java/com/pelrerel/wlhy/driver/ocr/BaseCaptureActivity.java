/*
 * Base camera screen for document recognition. It opens a camera on a SurfaceView, captures a
 * photo, saves it as a JPEG, uploads it for recognition and returns the result to the caller.
 * surfaceCreated calls openCamera, which goes through the parent's permission check and ends in
 * onPermissionsGranted, where the camera is configured and the preview starts. Pausing or
 * destroying the surface releases the camera and sets needReopenCamera, so that onResume opens the
 * camera again. The capture and upload failures handled here show a message and restart the
 * preview so the user can try again.
 */
package com.pelrerel.wlhy.driver.ocr;

import com.google.gson.Gson;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.dialog.LoadingDialog;

import app.document.type.DocumentType;
import app.document.type.DocumentTypeCodes;
import app.logistics.driver.core.ocr.ImageEncoder;
import app.driver.api.DriverInfoApi;
import app.util.ToastUtils;
import ui.statusbar.StatusBarUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply getLayoutId for the overlay placed above the preview and initView to wire that
 * overlay. The camera fields below are shared by every lifecycle and surface callback.
 */
public abstract class BaseCaptureActivity extends BasePermissionFragmentActivity implements SurfaceHolder.Callback {
    /**
     * Null while the camera is released; takePicture, restartPreview and the release paths check
     * for null before using it.
     */
    public Camera camera;
    public SurfaceView surfaceView;
    /**
     * Stored by surfaceCreated and surfaceChanged, and handed to the camera as its preview display
     * in onPermissionsGranted.
     */
    public SurfaceHolder surfaceHolder;
    public Handler handler;
    public RelativeLayout rootLayout;
    public DocumentType cardType;
    /**
     * String resource id for the heading, or 0 when the caller passed no title extra.
     */
    public int title;
    public String url;

    public LoadingDialog loadingDialog;

    public DriverInfoApi presenter;
    public Gson gson;
    public String imagePath;

    @Override
    public abstract int getLayoutId();

    /**
     * True from takePicture until the picture callback runs or takePicture throws, so a second tap
     * cannot start another capture in between.
     */
    public boolean capturing = false;

    /**
     * Set when the camera is released on pause or surface destroy, so onResume opens it again.
     */
    public boolean needReopenCamera = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout holds the root container and the SurfaceView, so initSurface, which
        // looks them up, must come after this call.
        setContentView(R.layout.activity_ocr_capture_camera_preview);
        presenter = new DriverInfoApi(this);

        cardType = (DocumentType) getIntent().getSerializableExtra("cardType");
        title = getIntent().getIntExtra("title", 0);
        url = getIntent().getStringExtra("url");
        gson = new Gson();
        initSurface();
        // The subclass overlay is inflated with a null parent and added to rootLayout, which
        // initSurface has already set.
        View view = getLayoutInflater().inflate(getLayoutId(), null, false);
        rootLayout.addView(view);
        if (getLayoutId() != 0) {
            initView();
        }
    }

    public abstract void initView();

    public final void initSurface() {
        rootLayout = findViewById(R.id.layout_root);
        surfaceView = findViewById(R.id.camera_surfaceView);
        surfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        SurfaceHolder mSurfaceHolder = surfaceView.getHolder();
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        // Registering this activity as the callback makes surfaceCreated start the camera once the
        // surface exists.
        mSurfaceHolder.addCallback(this);
        loadingDialog = new LoadingDialog(this);
        handler = new Handler();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause releases the camera and sets the flag, so onResume reopens it.
        if (camera != null) {
            needReopenCamera = true;
            // Clears the preview callback and stops the preview before the camera is released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the camera only after a pause or surface destroy released it; on the first
        // resume the camera waits for surfaceCreated instead.
        if (needReopenCamera) {
            needReopenCamera = false;
            openCamera();
        }
    }

    @Override
    public String[] getRequiredPermissions() {
        return new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
    }

    /**
     * Picks 1280x720 if it is listed. Otherwise, when maxWidth > 0, it picks the first size no
     * wider than maxWidth and falls back to the last entry; when maxWidth <= 0 it picks the first
     * entry. For example, with sizes 1920x1080, 1024x768, 640x480 and maxWidth 1280, the result is
     * 1024x768. With maxWidth 600 none fits, so the last entry, 640x480, is returned. The result
     * depends on the order in which the camera lists its sizes.
     */
    public final Camera.Size selectPreviewSize(List<Camera.Size> sizes, int maxWidth) {
        if (sizes == null || sizes.size() == 0) {
            return null;
        }
        for (Camera.Size psize : sizes) {
            if (psize.width == 1280 && psize.height == 720) {
                return psize;
            }
        }
        if (maxWidth > 0) {
            int count = sizes.size();
            int t = 0;
            for (int i = t; i < count; i++) {
                Camera.Size size = sizes.get(i);
                if (maxWidth >= size.width) {
                    return size;
                }
            }
            t = count - 1;
            return sizes.get(t);
        } else return sizes.get(0);
    }

    public static Camera getCamera(BaseCaptureActivity activity) {
        return activity.camera;
    }

    /**
     * 将base64的图片转换为bitmap
     *
     * @param base64Data base64格式的图片
     * @return 一个Bitmap，可能为null
     */
    public static Bitmap decodeBase64ToBitmap(String base64Data) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private void onPictureTaken(byte[] data, Camera camera) {
        // Reset first, so a failure below still allows the next capture. Exceptions here show a
        // message and restart the preview.
        capturing = false;
        try {
            // data holds the JPEG bytes from the camera's JPEG callback; ImageEncoder's output is
            // passed to saveBitmap, which decodes it as base64.
            String encode = new ImageEncoder().encode(data);
            String path = saveBitmap(encode, Environment.getExternalStorageDirectory() + "/images");
            imagePath = path;
            // The saved file's path, not the camera bytes, is what gets uploaded.
            uploadForRecognition(DocumentTypeCodes.toCode(cardType), imagePath);


        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.getInstance().showToastNow("图片保存失败");
            restartPreview();
        }
    }


    /**
     * Writes the decoded image as a JPEG at quality 100 to share_<millis>.jpg inside path and
     * returns path/fileName. The folder is created with mkdir, so only its last level is made.
     * Failure to create or open the file is rethrown as a RuntimeException.
     */
    public static String saveBitmap(String data, String path) {
        File dir = new File(path);  //创建images这个文件
        if (!dir.exists()) {            //是否存在这个文件夹（images）
            dir.mkdir();
        }
        String fileName = "share_" + System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);   //在images这个文件里创建这个文件（fileName）

        FileOutputStream out = null;
        try {
            file.createNewFile();            //创建文件
            out = new FileOutputStream(file);    //通过文件输出流--写入到文件
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        /* 将Bitmap压缩成JPEG编码，品质为100，写入到文件输出流 */
        Bitmap bitmap = decodeBase64ToBitmap(data);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            /* 刷新文件输出流并关闭 */
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The returned path is built from the string argument, so it uses exactly the folder
        // spelling the caller gave.
        return path + "/" + fileName;
    }

    /**
     * Uploads an image that already exists on disk, such as one picked from the album, without
     * using the camera.
     */
    public final void recognizeFile(String filePath) {
        uploadForRecognition(DocumentTypeCodes.toCode(cardType), filePath);
    }

    @Override
    public void onPermissionsGranted() {
        // Any exception thrown while opening or configuring the camera propagates to
        // startCaptureSafely, which finishes the activity.
        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        camera.stopPreview();
        try {
            // A failure here is only logged, and configuration carries on.
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Camera.Parameters parameters = camera.getParameters();
        // With maxWidth 0, the preview uses 1280x720 if it is supported, and otherwise the first
        // reported size.
        Camera.Size previewSize = selectPreviewSize(parameters.getSupportedPreviewSizes(), 0);
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }

        // The picture size prefers 1280x720, then the first listed size at most 1280 wide.
        Camera.Size pictureSize = selectPreviewSize(parameters.getSupportedPictureSizes(), 1280);
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        parameters.set("orientation", "portrait");

        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        camera.setParameters(parameters);
        camera.startPreview();
    }

    public final void takePicture() {
        if (camera != null && !capturing) {
            capturing = true;
            try {
                // The photo arrives as JPEG in onPictureTaken. The camera stops its preview after
                // takePicture, which is why the failure paths call restartPreview.
                camera.takePicture(null, null, this::onPictureTaken);
            } catch (Exception e) {
                // Clears the flag so that a failed call does not block later captures.
                capturing = false;
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        openCamera();
    }

    /**
     * Releases any open camera first, then goes through the permission check; that check may
     * request permissions and continue later in onRequestPermissionsResult.
     */
    public final void openCamera() {
        if (camera != null) {
            releaseCamera();
        }
        startCameraIfPermitted();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Setting the flag makes onResume reopen the camera.
        needReopenCamera = true;
        releaseCamera();
    }

    public final void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    private void restartPreview() {
        if (camera != null) {
            // Needed after a capture, since the preview stops once a picture has been taken.
            camera.startPreview();
        }
    }

    /**
     * Shows the loading dialog and uploads the image through DriverInfoApi. Every callback outcome
     * except onStart and onComplete hides the dialog. A successful recognition ends the activity
     * with a result; the other handled outcomes keep the camera screen open.
     */
    public final void uploadForRecognition(int documentType, final String imagePath) {
        showLoading("识别中...");
        // Makes the status bar transparent while recognition runs, the same two calls
        // CaptureActivity makes in initIntentAndView.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtils.setStatusBarMode(this, true,false);
        presenter.uploadDiscernImage(documentType, imagePath, new DriverInfoApi.DriverCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String msg) {
                hideLoading();
                ToastUtils.getInstance().showToastNow(msg);
                restartPreview();
            }

            @Override
            public void onNext(Object o) {
                hideLoading();
                try {
                    // The untyped result is serialized back to JSON with Gson so that its fields
                    // can be read through JSONObject.
                    String json = gson.toJson(o);
                    JSONObject data = new JSONObject(json);
                    // Code "0000" means success: the inner data object, as a string, and the image
                    // path are returned with RESULT_OK, and the activity finishes. Any other code
                    // shows the server's msg and restarts the preview.
                    if (data.optString("code").equals("0000")) {
                        Intent result = new Intent();
                        result.putExtra("data", data.optJSONObject("data").toString());
                        result.putExtra("path", imagePath);
                        setResult(RESULT_OK, result);
                        finish();
                    } else {
                        ToastUtils.getInstance().showToastNow(data.optString("msg"));
                        restartPreview();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restartPreview();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
