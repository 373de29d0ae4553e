/*
 * Backs the truck-head photo resupply: it loads a truck by id, uploads a picture file, and submits
 * truckHeadFid with truckId. The two DriverApi calls go through disposables with a consumer and
 * callbacks. The upload instead uses a new ObuApi and its own DriverCallback.
 */
package com.pelrerel.wlhy.driver.mvvm.viewmodel;

import android.content.Context;

import com.pelrerel.wlhy.driver.bean.CarInfoBean;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;

import java.io.File;

import app.api.DriverApi;
import app.api.callback.RequestCallback2;
import app.driver.api.DriverInfoApi;
import app.driver.api.ObuApi;
import app.presenter.BasePresenter;
import io.reactivex.functions.Consumer;

/**
 * 车头照补传：车辆信息，上传图片，提交补传
 */
public class UploadHeadstockPicturesViewModel extends BasePresenter {

    public UploadHeadstockPicturesViewModel(Context context) {
        super(context);
    }

    public void getCarInfo(String truckId, Consumer<CarInfoBean> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getCarInfo(truckId), consumer, callbacks);
    }

    /**
     * Each call builds a fresh ObuApi with this presenter's context, and this upload is not added
     * to disposables.
     */
    public void uploadImage(File file, DriverInfoApi.DriverCallback<Object> callback) {
        new ObuApi(context).uploadImage(file, callback);
    }

    public void uploadTruckHeadSupplement(String truckHeadFid, String truckId, Consumer<NoBackDataBean> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().supplementTruckHead(truckHeadFid, truckId), consumer, callbacks);
    }
}
