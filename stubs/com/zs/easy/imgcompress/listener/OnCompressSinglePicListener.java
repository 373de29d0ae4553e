/* Stand-in for EasyImgCompress's OnCompressSinglePicListener (not served by Maven Central). */
package com.zs.easy.imgcompress.listener;

import java.io.File;

public interface OnCompressSinglePicListener {
    void onStart();

    void onSuccess(File file);

    void onError(String error);
}
