/*
 * Groups the driver app's billing, repayment, traffic-record, card, consent and plate-check
 * requests behind one presenter object. Each wrapper gets a request from the DriverApi singleton
 * and passes it, with the caller's typed Consumer, to the inherited disposables helper, so results
 * reach callers only through that Consumer and the RequestCallback2 hooks. uploadImage differs: it
 * turns a file path into a multipart body, posts it through
 * ApiClient.getApi().updateImageResourceId, and reports through DriverInfoApi.DriverCallback. The
 * class declares no fields of its own; any state it uses is inherited from BasePresenter via the
 * Context given to the constructor.
 */
package app.driver.api;

import android.content.Context;

import com.pelrerel.wlhy.driver.bean.BillDetailBean;
import com.pelrerel.wlhy.driver.bean.BillIssuedBean;
import com.pelrerel.wlhy.driver.bean.BillsBean;
import com.pelrerel.wlhy.driver.bean.CardListBean;
import com.pelrerel.wlhy.driver.bean.DoRepaymentBean;
import com.pelrerel.wlhy.driver.bean.HistoryBillBean;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.bean.OnlyOneDataBean;
import com.pelrerel.wlhy.driver.bean.OpenEtcProgressBean;
import com.pelrerel.wlhy.driver.bean.PaginationBean;
import com.pelrerel.wlhy.driver.bean.PostTrafficRecord;
import com.pelrerel.wlhy.driver.bean.RepaymentHistoryBean;
import com.pelrerel.wlhy.driver.bean.ReviewRemarkBean;
import com.pelrerel.wlhy.driver.bean.TrafficRecordBean;
import com.pelrerel.wlhy.driver.bean.TrafficRecordDetailBean;

import app.api.ApiClient;
import app.api.DriverApi;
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
 * Thin wrappers. Each method hands one DriverApi request to the inherited disposables helper, along
 * with the caller's consumer and callbacks. The callbacks varargs may be empty. Only uploadImage
 * subscribes by itself.
 */
public class BillApi extends BasePresenter {

    /**
     * The Context goes straight to BasePresenter; every wrapper below relies on the disposables
     * helper it inherits.
     */
    public BillApi(Context context) {
        super(context);
    }

    /**
     * The DoRepaymentBean is passed to doRepayment as is, with no checks here.
     */
    public void submitRepayment(DoRepaymentBean bean, Consumer<NoBackDataBean> consumer, RequestCallback2... requestCallbacks){
        disposables.subscribe( DriverApi.getInstance().doRepayment(bean), consumer, requestCallbacks);
    }

    /**
     * Both ids go to getBillDetails without checks; the consumer receives a List of
     * BillDetailBean.
     */
    public void getBillDetails(String userId, String periodId, Consumer<List<BillDetailBean>> consumer, RequestCallback2... requestCallbacks) {
        disposables.subscribe( DriverApi.getInstance().getBillDetails(userId, periodId), consumer, requestCallbacks);
    }

    /**
     * Same userId parameter and BillIssuedBean result as getThisCharge below; only the DriverApi
     * call differs, getLastCharge versus getThisCharge.
     */
    public void getLastCharge(String userId, Consumer<BillIssuedBean> consumer, RequestCallback2... requestCallbacks) {
        disposables.subscribe( DriverApi.getInstance().getLastCharge(userId), consumer, requestCallbacks);
    }

    /**
     * Takes no filter; getBillsPage below yields the same BillsBean type but from a request built
     * from month, mode and pagination.
     */
    public void getBills(Consumer<BillsBean> consumer, RequestCallback2... requestCallbacks) {
        disposables.subscribe( DriverApi.getInstance().getBills(), consumer, requestCallbacks);
    }

    /**
     * Despite its name this wrapper calls DriverApi.getBillsByMonth, passing month, mode and the
     * PaginationBean in that order.
     */
    public void getBillsPage(String month, int mode, PaginationBean bean, Consumer<BillsBean> consumer, RequestCallback2... requestCallbacks) {
        disposables.subscribe( DriverApi.getInstance().getBillsByMonth(month, mode, bean), consumer, requestCallbacks);
    }

    public void getVehiclePlates(Consumer<List<String>> consumer, RequestCallback2... requestCallbacks) {
        disposables.subscribe( DriverApi.getInstance().getVehiclePlates(), consumer, requestCallbacks);
    }

    /**
     * Issues the same DriverApi.getCardList request as CardApi.getCardList.
     */
    public void getCardList(Consumer<CardListBean> consumer, RequestCallback2... requestCallbacks){
        disposables.subscribe( DriverApi.getInstance().getCardList(), consumer, requestCallbacks);
    }

    /**
     * Calls getBillHistory, not a method named getHistoryBills; paging comes from the
     * PaginationBean.
     */
    public void getHistoryBills(String userId, PaginationBean paginationBean, Consumer<HistoryBillBean> consumer, RequestCallback2... requestCallbacks) {
        disposables.subscribe( DriverApi.getInstance().getBillHistory(userId, paginationBean), consumer, requestCallbacks);
    }

    public void getCustomerBill(Consumer<NoBackDataBean> consumer, RequestCallback2... requestCallbacks){
        disposables.subscribe( DriverApi.getInstance().getCustomerBill(), consumer, requestCallbacks);
    }

    /**
     * Calls getOpenEtcProgress with the PaginationBean; results arrive as OpenEtcProgressBean.
     */
    public void getEtcProgress(PaginationBean bean, Consumer<OpenEtcProgressBean> consumer, RequestCallback2... requestCallbacks){
        disposables.subscribe( DriverApi.getInstance().getOpenEtcProgress(bean), consumer, requestCallbacks);
    }

    /**
     * Fetches the whole history as a list; getRepaymentHistoryById fetches one entry through
     * getRepaymentHistoryDetail.
     */
    public void getRepaymentHistory(Consumer<List<RepaymentHistoryBean>> consumer, RequestCallback2... requestCallbacks){
        disposables.subscribe(DriverApi.getInstance().getRepaymentHistory(), consumer, requestCallbacks);
    }

    public void getReviewRemark(String appNo, Consumer<ReviewRemarkBean> consumer, RequestCallback2... requestCallbacks){
        disposables.subscribe( DriverApi.getInstance().getReviewRemark(appNo), consumer, requestCallbacks);
    }

    public void getThisCharge(String userId, Consumer<BillIssuedBean> consumer, RequestCallback2 ... requestCallbacks) {
        disposables.subscribe( DriverApi.getInstance().getThisCharge(userId), consumer, requestCallbacks);
    }

    /**
     * Maps to DriverApi.getTrafficDetail; findTrafficRecords below is the search counterpart
     * taking a PostTrafficRecord.
     */
    public void getTrafficRecordDetail(String id, Consumer<TrafficRecordDetailBean> consumer, RequestCallback2 ... requestCallbacks) {
        disposables.subscribe( DriverApi.getInstance().getTrafficDetail(id), consumer, requestCallbacks);
    }

    public void findTrafficRecords(PostTrafficRecord trafficRecord, Consumer<TrafficRecordBean> consumer, RequestCallback2 ... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().findTrafficRecords(trafficRecord), consumer, requestCallbacks);
    }

    public void getProductType(Consumer<OnlyOneDataBean> consumer, RequestCallback2 ... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().getProductType(), consumer, requestCallbacks);
    }

    /**
     * The boolean goes to DriverApi.updateConsent, so this wrapper sends a consent flag rather
     * than a general status.
     */
    public void updateStatus(boolean isConsent, Consumer<NoBackDataBean> consumer, RequestCallback2 ... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().updateConsent(isConsent), consumer, requestCallbacks);
    }

    /**
     * carNumber and the int plateColor are forwarded in that order without checks.
     */
    public void verifyPlateNumber(String carNumber, int plateColor, Consumer<OnlyOneDataBean> consumer, RequestCallback2 ... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().verifyPlateNumber(carNumber, plateColor), consumer, requestCallbacks);
    }

    /**
     * Takes a boxed Long; the id is forwarded to getRepaymentHistoryDetail without a null check
     * here.
     */
    public void getRepaymentHistoryById (Long id, Consumer<RepaymentHistoryBean> consumer, RequestCallback2 ... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().getRepaymentHistoryDetail(id), consumer, requestCallbacks);
    }

    /**
     * Calls DriverApi.updateResource with repaymentId then resourceId.
     */
    public void updateRepayment(Long repaymentId, String resourceId, Consumer<NoBackDataBean> consumer, RequestCallback2 ... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().updateResource(repaymentId, resourceId), consumer, requestCallbacks);
    }

    /**
     * Sends the same request as DriverInfoApi.getSignerStatus.
     */
    public void getSignerStatus(Consumer<OnlyOneDataBean> consumer, RequestCallback2 ... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().getSignerStatus(), consumer, requestCallbacks);
    }

    /**
     * Bypasses the disposables helper. The upload runs on the io scheduler, and every callback method is
     * invoked on the Android main thread. callback may be null: the upload still runs and its
     * outcome is dropped.
     */
    public void uploadImage(String path, final DriverInfoApi.DriverCallback callback) {
        // The File constructor only wraps the path and does not check that the file exists or is
        // readable.
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The form field name is file, and the filename sent is the last segment of the path, as
        // File.getName returns it.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The Disposable given to onSubscribe is not kept, so nothing in this class can cancel the
        // upload once it has started.
        ApiClient.getApi().updateImageResourceId(part).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onNext(Object result) {
                // With no callback every event is ignored, so the response is discarded.
                if (callback == null) {
                    return;
                }
                // A null item is reported through onError with a fixed empty-response message, not
                // passed to onNext.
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
                // Only the message text is passed on, and Throwable.getMessage may return null, so
                // callers can receive onError(null).
                if (callback != null) {
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                // Under the Rx contract this follows onNext and never a stream error, so after a
                // null result a callback sees onError and then onComplete.
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * Takes no arguments; the consumer receives a NoBackDataBean.
     */
    public void payUserBill(Consumer<NoBackDataBean> consumer, RequestCallback2 ... requestCallbacks) {
        disposables.subscribe(DriverApi.getInstance().payUserBill(), consumer, requestCallbacks);
    }
}
