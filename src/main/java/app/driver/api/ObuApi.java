/*
 * Requests for OBU and card work: activation, decrypting car info, fetching the current task,
 * requesting write commands, confirming writes, and listing cards. Each of these gets a request
 * from the DriverApi singleton and passes it to the inherited disposables helper. uploadFile and
 * uploadImage subscribe on their own, run on the io scheduler with results observed on the Android
 * main thread, and report through ObuCallback and DriverInfoApi.DriverCallback respectively. No
 * call order is enforced here; any sequence of activate, write and confirm calls is left to the
 * caller.
 */
package app.driver.api;

import android.content.Context;

import com.pelrerel.wlhy.driver.bean.ActivateBean;
import com.pelrerel.wlhy.driver.bean.CarInfoDecryptBean;
import com.pelrerel.wlhy.driver.bean.CardBean;
import com.pelrerel.wlhy.driver.bean.CurrentTaskBean;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.bean.WriteBinaryBean;
import com.pelrerel.wlhy.driver.bean.WriteFileCommandBean;
import com.pelrerel.wlhy.driver.bean.WriteObuBean;

import app.api.ApiClient;
import app.api.DriverApi;
import app.api.callback.ApiCallback;
import app.api.callback.RequestCallback2;
import app.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * confirmObuActivation, readCarInfo, activate, confirmObuWriteSuccess and uploadCardPicture take
 * a single ApiCallback. The rest take RequestCallback2 varargs, which may be empty.
 */
public class ObuApi extends BasePresenter {

    public ObuApi(Context context) {
        super(context);
    }

    /**
     * id, cardNum and serialNumber reach confirmObuActivation in that order, unchecked.
     */
    public void confirmObuActivation(Long id, Long cardNum, String serialNumber, Consumer<NoBackDataBean> consumer, ApiCallback callback) {
        disposables.subscribe( DriverApi.getInstance().confirmObuActivation(id, cardNum, serialNumber), consumer, callback);
    }

    /**
     * Calls DriverApi.decryptCarInfo with cardNum, iccid and the encrypted string; the consumer
     * gets CarInfoDecryptBean.
     */
    public void readCarInfo(Long cardNum, String iccid, String encrypted, Consumer<CarInfoDecryptBean> consumer, ApiCallback callback) {
        disposables.subscribe( DriverApi.getInstance().decryptCarInfo(cardNum, iccid, encrypted), consumer, callback);
    }

    public void uploadFile(String path, final ObuCallback callback) {
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The Disposable passed to onSubscribe is not kept, so this upload cannot be cancelled
        // from here.
        ApiClient.getApi().uploadLogFile(part).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NoBackDataBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onNext(NoBackDataBean result) {
                if (callback == null) {
                    return;
                }
                // A null result becomes onError with a fixed empty-response message instead of
                // onNext.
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
                // getMessage may return null, so ObuCallback.onError can receive null.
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
     * Calls DriverApi.submitActivation; the reply is a WriteFileCommandBean, the same type the
     * write methods below return.
     */
    public void activate(ActivateBean reqBody, Consumer<WriteFileCommandBean> consumer, ApiCallback callback) {
        disposables.subscribe( DriverApi.getInstance().submitActivation(reqBody), consumer, callback);
    }

    /**
     * writeBinaryRecord calls writeBinaryData, while writeBinary below calls writeBinaryCommand;
     * both take a WriteBinaryBean and return WriteFileCommandBean.
     */
    public void writeBinaryRecord(WriteBinaryBean reqBody, Consumer<WriteFileCommandBean> consumer, RequestCallback2... requestCallbacks) {
        disposables.subscribe( DriverApi.getInstance().writeBinaryData(reqBody), consumer, requestCallbacks);
    }

    public void writeBinary(WriteBinaryBean reqBody, Consumer<WriteFileCommandBean> consumer, RequestCallback2... requestCallbacks) {
        disposables.subscribe( DriverApi.getInstance().writeBinaryCommand(reqBody), consumer, requestCallbacks);
    }

    /**
     * cardNum is a boxed Long forwarded to getCurrentTask without a null check.
     */
    public void getCurrentTask(Long cardNum, Consumer<CurrentTaskBean> consumer, RequestCallback2... requestCallbacks){
        disposables.subscribe( DriverApi.getInstance().getCurrentTask(cardNum), consumer, requestCallbacks);
    }

    /**
     * writeObu calls writeObuData, and writeObuCommand below calls writeObuCommand, with the same
     * WriteObuBean input and result type.
     */
    public void writeObu(WriteObuBean reqBody, Consumer<WriteFileCommandBean> consumer, RequestCallback2... requestCallbacks) {
        disposables.subscribe( DriverApi.getInstance().writeObuData(reqBody), consumer, requestCallbacks);
    }

    public void writeObuCommand(WriteObuBean reqBody, Consumer<WriteFileCommandBean> consumer, RequestCallback2... requestCallbacks) {
        disposables.subscribe( DriverApi.getInstance().writeObuCommand(reqBody), consumer, requestCallbacks);
    }

    /**
     * Four values reach confirmCardWriteSuccess in this order: cardNum, cardId, faceCardNum,
     * listNo.
     */
    public void confirmCardWriteSuccess(Long cardNum, String cardId, String faceCardNum, String listNo, Consumer<NoBackDataBean> consumer, RequestCallback2 ... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().confirmCardWriteSuccess(cardNum, cardId, faceCardNum, listNo), consumer, requestCallbacks);
    }

    /**
     * contractVersion is a primitive int; listNo and serialNumber follow it to
     * confirmObuWriteSuccess, with a single ApiCallback.
     */
    public void confirmObuWriteSuccess(Long cardNum, int contractVersion, String listNo, String serialNumber, Consumer<NoBackDataBean> consumer, ApiCallback callback) {
        disposables.subscribe(DriverApi.getInstance().confirmObuWriteSuccess(cardNum, contractVersion, listNo, serialNumber), consumer, callback);
    }

    /**
     * Same endpoint, uploadLoginFile, and same callback handling as CardApi.uploadImage.
     */
    public void uploadImage(File file, final DriverInfoApi.DriverCallback callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // As in the other uploads, the Disposable is dropped and a null callback discards every
        // event.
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
     * issueStatus is an int forwarded to getCardsByIssueStatus; the consumer gets a list of
     * CardBean.
     */
    public void getCards(int issueStatus, Consumer<List<CardBean>> consumer, RequestCallback2... requestCallbacks){
        disposables.subscribe(DriverApi.getInstance().getCardsByIssueStatus(issueStatus), consumer, requestCallbacks);
    }

    /**
     * picData is a String sent next to the ActivateBean; the reply is an untyped Object.
     */
    public void uploadCardPicture(ActivateBean reqBody, String picData, Consumer<Object> consumer, ApiCallback callback) {
        disposables.subscribe( DriverApi.getInstance().uploadCardPicture(reqBody, picData), consumer, callback);
    }

    /**
     * Same four-method shape as DriverInfoApi.DriverCallback, kept as a separate type for
     * uploadFile, which uses it raw, so T is unchecked.
     */
    public interface ObuCallback<T> {
        void onStart();

        void onComplete();

        void onError(String error);

        void onNext(T obj);
    }
}
