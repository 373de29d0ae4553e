/*
 * Stand-in for EasyImgCompress (not served by Maven Central): re-encodes one picture as JPEG with falling
 * quality (and halving size) until it fits maxSize KB, on a worker thread, and reports on the main thread.
 */
package com.zs.easy.imgcompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class EasyImgCompress {

    public static SinglePicBuilder withSinglePic(Context context, String path) {
        return new SinglePicBuilder(context, path);
    }

    public static class SinglePicBuilder {
        private final Context context;
        private final String path;
        private int maxSizeKb = 300;
        private boolean log;
        private OnCompressSinglePicListener listener;

        SinglePicBuilder(Context context, String path) {
            this.context = context;
            this.path = path;
        }

        public SinglePicBuilder maxSize(int kb) {
            this.maxSizeKb = kb;
            return this;
        }

        public SinglePicBuilder enableLog(boolean enable) {
            this.log = enable;
            return this;
        }

        public SinglePicBuilder setOnCompressSinglePicListener(OnCompressSinglePicListener listener) {
            this.listener = listener;
            return this;
        }

        public void start() {
            Handler main = new Handler(Looper.getMainLooper());
            listener.onStart();
            new Thread(() -> {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {
                    main.post(() -> listener.onError("无法读取图片：" + path));
                    return;
                }
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    int quality = 90;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                    while (out.size() > maxSizeKb * 1024 && (quality > 10 || bitmap.getWidth() > 64)) {
                        if (quality > 10) {
                            quality -= 10;
                        } else {
                            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
                        }
                        out.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                    }
                    File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        out.writeTo(fos);
                    }
                    if (log) Log.i("EasyImgCompress", "compressed to " + file.length() + " bytes");
                    main.post(() -> listener.onSuccess(file));
                } catch (Exception e) {
                    main.post(() -> listener.onError(String.valueOf(e.getMessage())));
                }
            }).start();
        }
    }
}
