/*
 * Presenter for the card/tag replacement form. uploadImage sends one photo file through a new
 * ObuApi with the caller's callback. submitReplace subscribes the replacement request through the
 * inherited disposables; the consumer receives the response and each callback is told the request
 * steps.
 */
package app.driver.core.common.viewmodel.etc;

import android.content.Context;

import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.bean.SubmitReplaceBean;

import java.io.File;

import app.api.DriverApi;
import app.api.callback.RequestCallback2;
import app.driver.api.DriverInfoApi;
import app.driver.api.ObuApi;
import app.presenter.BasePresenter;
import io.reactivex.functions.Consumer;

/**
 * 补办/更换卡签申请：上传手持证件照和旧设备照，提交申请
 */
public class EtcViewModel extends BasePresenter {

    public EtcViewModel(Context context) {
        super(context);
    }

    public void submitReplace(SubmitReplaceBean bean, Consumer<NoBackDataBean> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().submitReapply(bean), consumer, callbacks);
    }

    public void uploadImage(File file, DriverInfoApi.DriverCallback<Object> callback) {
        new ObuApi(context).uploadImage(file, callback);
    }
}
