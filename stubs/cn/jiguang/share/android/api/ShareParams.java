/* Stand-in for JShare's ShareParams (sharing SDK not served here): what is shared. */
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

public class ShareParams {
    private String url;
    private int shareType;
    private Bitmap imageData;
    private String imagePath;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
