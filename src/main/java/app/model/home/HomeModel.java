/*
 * Fetches home-screen, message, car-model, province and service-location data, and saves a view's
 * contents as a JPEG under external DCIM. saveScreenshot asks getViewBitmap for a copy of the
 * view's drawing cache, writes it to a time-stamped file, inserts that file into the system image
 * store and broadcasts a media scan for it.
 */
package app.model.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.pelrerel.wlhy.driver.bean.HomeDataBean;
import com.pelrerel.wlhy.driver.bean.NetProvinceBean;
import com.pelrerel.wlhy.driver.bean.NewCarModel;
import com.pelrerel.wlhy.driver.bean.OldCarModel;
import com.pelrerel.wlhy.driver.bean.OnlyOneDataBean;

import app.api.DriverApi;
import app.api.callback.RequestCallback2;
import app.presenter.BasePresenter;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Model for the home screen. Each request method passes a DriverApi call to the disposables helper,
 * together with the caller's success consumer and any extra callbacks.
 */
public class HomeModel extends BasePresenter {
    public HomeModel(Context context) {
        super(context);
    }

    /**
     * module and recommendType are passed to DriverApi.getHomeData unchanged.
     */
    public void getHomeData(int module, int recommendType, Consumer<HomeDataBean> onSuccess, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getHomeData(module, recommendType), onSuccess, callbacks);
    }

    public void getMessageInfoList(Consumer<OnlyOneDataBean> onSuccess, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getMessageInfoList(), onSuccess, callbacks);
    }

    public void getNewCarModels(Consumer<NewCarModel> onSuccess, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getNewCarModels(), onSuccess, callbacks);
    }

    public void getOldCarModels(Consumer<OldCarModel> onSuccess, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getOldCarModels(), onSuccess, callbacks);
    }

    public void getProvinces(Consumer<List<NetProvinceBean>> onSuccess, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getNetProvinces(), onSuccess, callbacks);
    }

    /**
     * The province string goes to the server as given; the response type is left as Object, so the
     * consumer must cast it.
     */
    public void getSalesCenter(String province, Consumer<Object> onSuccess, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getSalesCenter(province), onSuccess, callbacks);
    }

    public void getServiceCenter(String province, Consumer<Object> onSuccess, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getServiceCenter(province), onSuccess, callbacks);
    }

    /**
     * Each call makes a new file named share_ followed by the current millisecond count. The file
     * is returned in every case, because write, insert and scan errors are only printed.
     */
    public File saveScreenshot(Context context, View view) {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        //判断是否存在目录，不存在则创建
        if (!dir.exists()) {
            // mkdir creates only the last directory level, so it works only if external storage
            // itself already exists.
            dir.mkdir();
        }
        String fileName = "share_" + System.currentTimeMillis() + ".jpg";
        File mFile = new File(dir, fileName);
        try (FileOutputStream fos = new FileOutputStream(mFile)) {
            //创建一个JPEG 格式的文件压缩输出流，100表示100%不压缩
            getViewBitmap(view).compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //插入到系统相册
        String mImagePath = mFile.getAbsolutePath();
        try {
            // insertImage reads the file at this path and adds a copy to the system image store; a
            // missing file raises FileNotFoundException, which is printed here.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), mImagePath, fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //通知系统相册刷新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast asks the media scanner to index the file at its own path in DCIM.
        intent.setData(Uri.fromFile(mFile));
        context.sendBroadcast(intent);
        return mFile;
    }

    /**
     * Returns a copy of the view's drawing cache, or null when the cache could not be produced or
     * has been recycled.
     */
    public static Bitmap getViewBitmap(View addViewContent) {
        //整个控件区域打开绘图缓存
        addViewContent.setDrawingCacheEnabled(true);
        //设置绘图缓存质量
        addViewContent.setDrawingCacheQuality(1024 * 1024);
        //获取来自缓存区的Bitmap
        Bitmap bitmap = addViewContent.getDrawingCache();

        if (bitmap != null && !bitmap.isRecycled()) {
            // The copy keeps the returned bitmap independent of the cache that destroyDrawingCache
            // frees below.
            bitmap = Bitmap.createBitmap(bitmap);
        } else {
            bitmap = null;
        }
        //释放资源并通知系统回收
        addViewContent.destroyDrawingCache();
        // Turning the cache off again leaves the view in its usual drawing mode after the capture.
        addViewContent.setDrawingCacheEnabled(false);
        return bitmap;
    }
}
