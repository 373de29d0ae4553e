/*
 * Driver profile, truck, bank-verification, face-auth, install and identity requests. Most methods
 * get a request from the DriverApi singleton and hand it, with the caller's Consumer and optional
 * RequestCallback2 hooks, to the inherited disposables helper. uploadImage and uploadDiscernImage
 * build a multipart image part from a path, run on the io scheduler, observe on the main thread,
 * and report through the DriverCallback interface declared at the bottom, which BillApi, CardApi
 * and ObuApi also use for their uploads. validateNotEmpty sends no request; it only shows a toast
 * and returns.
 */
package app.driver.api;

import android.content.Context;
import android.text.TextUtils;

import com.pelrerel.wlhy.driver.bean.CarInfoBean;
import com.pelrerel.wlhy.driver.bean.GetIdentityVerifyBean;
import com.pelrerel.wlhy.driver.bean.GetUserInfo;
import com.pelrerel.wlhy.driver.bean.IdentityVerifyBean;
import com.pelrerel.wlhy.driver.bean.InstallInfoBean;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.bean.OnlyOneDataBean;
import com.pelrerel.wlhy.driver.bean.QueryProductTypeBean;

import app.api.ApiClient;
import app.api.DriverApi;
import app.api.callback.RequestCallback2;
import app.presenter.BasePresenter;
import app.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Wrappers over DriverApi through the inherited disposables helper, plus two uploads that subscribe by
 * themselves and report through DriverCallback.
 */
public class DriverInfoApi extends BasePresenter {

    public DriverInfoApi(Context context) {
        super(context);
    }

    /**
     * Returns true when input is null or empty, so true means the check failed:
     * validateNotEmpty("", msg) and validateNotEmpty(null, msg) both toast msg and return true,
     * while "abc" returns false with no toast.
     */
    public boolean validateNotEmpty(String input, String errorMsg) {
        boolean result = TextUtils.isEmpty(input);
        if (result) {
            ToastUtils.getInstance().postToast(errorMsg);
        }

        return result;
    }

    /**
     * The body is a prebuilt String, sent as is; the result is untyped, so the consumer gets a
     * plain Object.
     */
    public void submitUserInfoEntry(String requestBody, Consumer<Object> consumer, RequestCallback2... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().submitUserInfoEntry(requestBody), consumer, requestCallbacks);
    }

    /**
     * Like submitUserInfoEntry, takes a ready-made String body and delivers an untyped Object.
     */
    public void saveOrUpdateTruckInfo(String requestBody, Consumer<Object> consumer, RequestCallback2... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().saveOrUpdateTruckInfo(requestBody), consumer, requestCallbacks);
    }

    /**
     * The five strings reach getBankVerifyCode in this order, and none of them is checked here.
     */
    public void getBankVerifyCode(String bankHolderName, String bankCardNo, String identityDocumentsNo, String phoneNo, String orderNo, Consumer<Object> consumer, RequestCallback2... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().getBankVerifyCode(bankHolderName, bankCardNo, identityDocumentsNo, phoneNo, orderNo), consumer, requestCallbacks);
    }

    /**
     * Calls DriverApi.getCarInfoByStatus with carHeadId; getTruckDetail below is the one that
     * calls DriverApi.getCarInfo, though both deliver CarInfoBean.
     */
    public void getCarInfo(String carHeadId, Consumer<CarInfoBean> consumer, RequestCallback2... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().getCarInfoByStatus(carHeadId), consumer, requestCallbacks);
    }

    public void getTruckDetail(String truckId, Consumer<CarInfoBean> consumer, RequestCallback2 ... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().getCarInfo(truckId), consumer, requestCallbacks);
    }

    /**
     * Separate from saveOrUpdateTruckInfo: this one calls DriverApi.updateTruckInfo with its
     * String body.
     */
    public void updateTruckInfo(String requestBody, Consumer<Object> consumer, RequestCallback2... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().updateTruckInfo(requestBody), consumer, requestCallbacks);
    }

    /**
     * sid is forwarded to getFaceAuthResult; the outcome arrives as OnlyOneDataBean.
     */
    public void getFaceAuthResult(String sid, Consumer<OnlyOneDataBean> consumer, RequestCallback2... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().getFaceAuthResult(sid), consumer, requestCallbacks);
    }

    public void getInstallInfo(String userId, Consumer<InstallInfoBean> consumer, RequestCallback2... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().getInstallInfo(userId), consumer, requestCallbacks);
    }

    /**
     * Overload taking a contractId; the no-argument getSignerStatus below calls a different
     * DriverApi overload.
     */
    public void getSignerStatus(String contractId, Consumer<OnlyOneDataBean> consumer, RequestCallback2 ... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().getSignerStatus(contractId), consumer, requestCallbacks);
    }

    /**
     * Calls DriverApi.getCardProducts with customerId, not a method named queryProductType.
     */
    public void queryProductType(String customerId, Consumer<QueryProductTypeBean> consumer, RequestCallback2... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().getCardProducts(customerId), consumer, requestCallbacks);
    }

    /**
     * truckId is a primitive long here, so it can never be null on the way to reviewTruck.
     */
    public void reviewTruck(long truckId, Consumer<NoBackDataBean> consumer, RequestCallback2 ... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().reviewTruck(truckId), consumer, requestCallbacks);
    }

    public void saveTruckAdditional(String requestBody, Consumer<NoBackDataBean> consumer, RequestCallback2 ... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().saveTruckAdditional(requestBody), consumer, requestCallbacks);
    }

    /**
     * Sends the same request as BillApi.getSignerStatus.
     */
    public void getSignerStatus(Consumer<OnlyOneDataBean> consumer, RequestCallback2 ... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().getSignerStatus(), consumer, requestCallbacks);
    }

    /**
     * Takes a prebuilt String body, as the other save methods do.
     */
    public void saveInstallInfo(String requestBody, Consumer<NoBackDataBean> consumer, RequestCallback2 ... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().saveInstallInfo(requestBody), consumer, requestCallbacks);
    }

    public void getUserInfo(Consumer<GetUserInfo> consumer, RequestCallback2 ... requestCallbacks){
        disposables.subscribe( DriverApi.getInstance().getUserInfo(), consumer, requestCallbacks);
    }

    /**
     * Posts to uploadLoginFile, the same endpoint as CardApi.uploadImage and ObuApi.uploadImage,
     * but takes a path instead of a File.
     */
    public void uploadImage(String path, final DriverCallback callback) {
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The Disposable from onSubscribe is not stored, so nothing here can cancel the upload.
        ApiClient.getApi().uploadLoginFile(part).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onNext(Object result) {
                // DriverCallback is used raw, so result is passed as Object; an implementation
                // typed DriverCallback<Foo> gets a ClassCastException inside its onNext if the
                // response is not a Foo.
                if (callback == null) {
                    return;
                }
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
                // getMessage may return null, so callers can receive onError(null).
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

    /**
     * Posts to ocrDiscern with discernType in a parameter map alongside the image part, reporting
     * through the same callback handling as uploadImage.
     */
    public void uploadDiscernImage(int discernType, String path, final DriverCallback callback) {
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The int is autoboxed to an Integer under the key discernType; this map is the only
        // parameter sent besides the file part.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("discernType", discernType);
        ApiClient.getApi().ocrDiscern(paramsMap, part).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {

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
                if (result != null) {
                    if (callback != null) {
                        callback.onNext(result);
                    }
                } else {
                    // A null item is turned into onError with a fixed empty-response message.
                    if (callback != null) {
                        callback.onError("返回对象为空");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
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

    /**
     * Reads identity-verification data; submitIdentityVerify below sends an IdentityVerifyBean
     * through DriverApi.verifyIdentity.
     */
    public void getIdentityVerify(Consumer<GetIdentityVerifyBean> consumer, RequestCallback2... requestCallbacks){
        disposables.subscribe( DriverApi.getInstance().getIdentityVerify(), consumer, requestCallbacks);
    }

    public void submitIdentityVerify(IdentityVerifyBean bean, Consumer<OnlyOneDataBean> consumer, RequestCallback2... requestCallbacks){
        disposables.subscribe( DriverApi.getInstance().verifyIdentity(bean), consumer, requestCallbacks);
    }

    /**
     * Callback shape for the hand-written uploads: onStart at subscription, onNext for each
     * non-null result, onError with a message string, and onComplete when the stream finishes
     * without error. Callers pass it raw, so T is not checked at compile time.
     */
    public interface DriverCallback<T> {
        void onStart();

        void onComplete();

        void onError(String error);

        void onNext(T obj);
    }
}
