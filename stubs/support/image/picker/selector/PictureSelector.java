/*
 * Stand-in for the image picker library the H5 mall (ShoppingFragment) calls as PictureSelector (not served by Maven
 * Central). Only the members the code calls: create(), the option setters it chains, and forResult(Fragment, code),
 * which opens PictureSelectorActivity. That screen hands the pick to the system gallery or camera and returns the
 * chosen files' paths in the "select_result" string-list extra, as the callers read it.
 */
package support.image.picker.selector;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class PictureSelector {
    public static final String SELECT_RESULT = "select_result";

    private boolean camera = true;
    private boolean gallery = true;
    private boolean onlyCamera;
    private boolean crop;
    private boolean multiSelect;
    private int maxSelectNum = 1;
    private float aspectRatio;

    private PictureSelector() {
    }

    public static PictureSelector create() {
        return new PictureSelector();
    }

    public PictureSelector isCamera(boolean camera) {
        this.camera = camera;
        return this;
    }

    public PictureSelector isGallery(boolean gallery) {
        this.gallery = gallery;
        return this;
    }

    public PictureSelector onlyCamera(boolean onlyCamera) {
        this.onlyCamera = onlyCamera;
        return this;
    }

    public PictureSelector enableCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public PictureSelector withAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    public PictureSelector isMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return this;
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public void forResult(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.requireContext(), PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_CAMERA, onlyCamera || (camera && !gallery));
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX, multiSelect ? Math.max(1, maxSelectNum) : 1);
        fragment.startActivityForResult(intent, requestCode);
    }
}
