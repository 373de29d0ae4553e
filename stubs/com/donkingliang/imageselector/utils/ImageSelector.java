/*
 * Stand-in for donkingliang's ImageSelector (not served by Maven Central): the builder the app calls; start()
 * opens ImageSelectorActivity, which takes a photo or picks images and returns their file paths in
 * "select_result". Only the members the app calls.
 */
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        private boolean camera = true;
        private boolean onlyTakePhoto;
        private boolean single;
        private int maxSelectCount;

        public ImageSelectorBuilder setCrop(boolean crop) {
            return this;
        }

        public ImageSelectorBuilder setCropRatio(float ratio) {
            return this;
        }

        public ImageSelectorBuilder onlyTakePhoto(boolean onlyTakePhoto) {
            this.onlyTakePhoto = onlyTakePhoto;
            return this;
        }

        public ImageSelectorBuilder useCamera(boolean useCamera) {
            this.camera = useCamera;
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public ImageSelectorBuilder canPreview(boolean canPreview) {
            return this;
        }

        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra("onlyTakePhoto", onlyTakePhoto);
            intent.putExtra("useCamera", camera);
            intent.putExtra("single", single);
            intent.putExtra("maxSelectCount", maxSelectCount);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
