/*
 * Card and account requests for the driver app: three wrappers hand DriverApi requests to the
 * inherited disposables helper with the caller's Consumer, while uploadImage subscribes on its own
 * and reports through DriverInfoApi.DriverCallback. Unlike BillApi.uploadImage, this upload takes
 * a File rather than a path and posts to uploadLoginFile instead of updateImageResourceId.
 */
package app.driver.api;

import android.content.Context;

import com.pelrerel.wlhy.driver.bean.CardListBean;
import com.pelrerel.wlhy.driver.bean.GetUserInfo;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.bean.SubmitCancelBean;

import app.api.ApiClient;
import app.api.DriverApi;
import app.api.callback.RequestCallback2;
import app.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Wrappers over DriverApi through the inherited disposables helper. getCardList and getUserInfo send
 * the same requests as BillApi.getCardList and DriverInfoApi.getUserInfo.
 */
public class CardApi extends BasePresenter {

    /**
     * The Context is passed to BasePresenter, which supplies the disposables helper the wrappers
     * use.
     */
    public CardApi(Context context) {
        super(context);
    }

    public void getCardList(Consumer<CardListBean> consumer, RequestCallback2 ... requestCallbacks){
        disposables.subscribe( DriverApi.getInstance().getCardList(), consumer, requestCallbacks);
    }


    public void uploadImage(File file, final DriverInfoApi.DriverCallback callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The Disposable from onSubscribe is discarded, so this upload cannot be cancelled from
        // here.
        ApiClient.getApi().uploadLoginFile(part).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onNext(Object result) {
                if (callback == null) {
                    return;
                }
                // A null result becomes onError with a fixed empty-response message, and
                // onComplete may still follow it.
                if (result != null) {
                    if (callback != null) {
                        callback.onNext(result);
                    }
                } else {
                    if (callback != null) {
                        callback.onError("返回对象为空");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage can return null, so DriverCallback.onError may receive null.
                if (callback != null) {
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    public void getUserInfo(Consumer<GetUserInfo> consumer, RequestCallback2 ... requestCallbacks){
        disposables.subscribe( DriverApi.getInstance().getUserInfo(), consumer, requestCallbacks);
    }

    /**
     * The SubmitCancelBean is forwarded to DriverApi.submitCancel without checks; success arrives
     * as NoBackDataBean.
     */
    public void cancelSubmit(SubmitCancelBean bean, Consumer<NoBackDataBean> consumer, RequestCallback2 ... requestCallbacks){
        disposables.subscribe( DriverApi.getInstance().submitCancel(bean), consumer, requestCallbacks);
    }
}
