/*
 * Backs the reissue request screen. getDetail loads the application for a truck and submit sends
 * an edited one. Both subscribe the DriverApi request through the inherited disposables, with a
 * success consumer and optional RequestCallback2 handlers. uploadFile sends an image through
 * ObuApi instead and reports to its own callback.
 */
package com.app.driver.core.ui.viewmodel;

import android.content.Context;

import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.bean.ReplaceDetailBean;
import com.pelrerel.wlhy.driver.bean.SubmitReplaceBean;

import java.io.File;

import app.api.DriverApi;
import app.api.callback.RequestCallback2;
import app.driver.api.DriverInfoApi;
import app.driver.api.ObuApi;
import app.presenter.BasePresenter;
import io.reactivex.functions.Consumer;

/**
 * 补办/更换卡签申请详情：查看申请，驳回后修改并重新提交
 */
public class ReplaceViewModel extends BasePresenter {

    public ReplaceViewModel(Context context) {
        super(context);
    }

    public void getDetail(long truckId, Consumer<ReplaceDetailBean> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getReapplyDetail(truckId), consumer, callbacks);
    }

    public void submit(SubmitReplaceBean bean, Consumer<NoBackDataBean> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().submitReapply(bean), consumer, callbacks);
    }

    public void uploadFile(File file, DriverInfoApi.DriverCallback<Object> callback) {
        // A new ObuApi is built from the inherited context on each call, and the upload is not
        // added to disposables.
        new ObuApi(context).uploadImage(file, callback);
    }
}
