/*
 * Wraps the driver's invoice-title, emergency-contact, profile, password, news, logout and
 * update-check requests. Most methods hand a DriverApi observable, with onSuccess and
 * RequestCallback handlers, to the inherited disposables helper. The four methods that post a raw
 * JSON string (submitBill, saveEmergencyContact, updateEmergencyContact, updateInvoiceSettings)
 * work differently. They wrap the string in an OkHttp RequestBody and call ApiClient.getApi()
 * directly. They then run the request on the IO scheduler and report to one of the nested callback
 * interfaces on the Android main thread. Those four keep no Disposable, so disposables does not
 * track them.
 */
package app.bill;

import android.content.Context;

import com.pelrerel.wlhy.driver.bean.BillBean;
import com.pelrerel.wlhy.driver.bean.BillTitleBean;
import com.pelrerel.wlhy.driver.bean.CRMUserInfoBean;
import com.pelrerel.wlhy.driver.bean.CheckUpdateBean;
import com.pelrerel.wlhy.driver.bean.CommonBean;
import com.pelrerel.wlhy.driver.bean.ContactBean;
import com.pelrerel.wlhy.driver.bean.LogOutBean;
import com.pelrerel.wlhy.driver.bean.MyEtcNewsBean;
import com.pelrerel.wlhy.driver.bean.MyNewsBean;
import com.pelrerel.wlhy.driver.bean.NetProvinceBean;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.bean.PaginationBean;
import com.pelrerel.wlhy.driver.bean.PersonalInfoBean;

import app.presenter.BasePresenter;
import app.api.ApiClient;
import app.api.DriverApi;

import app.api.callback.RequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BillPresenter extends BasePresenter {
    public BillPresenter(Context context) {
        super(context);
    }

    /**
     * @param body     请求体
     * @param callback 结果回调
     */
    public void submitBill(String body, BillCallback callback) {
        // 创建RequestBody
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), body);

        // subscribeOn(io) runs the network call off the main thread and observeOn(mainThread)
        // brings results back, so BillCallback code can touch views; dropping either would block
        // the UI thread or call back on a background thread.
        ApiClient.getApi().addInvoiceSettings(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BillBean>() {
                    // The Disposable is not kept, so nothing in this class can cancel the request
                    // once it has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Every BillBean returned goes to onBillLoaded as is; unlike the
                    // emergency-contact methods, no response code is checked here, so the caller
                    // must inspect the bean for any status it needs.
                    @Override
                    public void onNext(BillBean billBean) {
                        if (callback != null) {
                            callback.onBillLoaded(billBean);
                        }
                    }

                    // Network, HTTP and parsing failures all arrive here, and only the Throwable's
                    // message is passed on, which is null for exceptions created without one.
                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts body unchanged as UTF-8 JSON; nothing here builds or validates it, so the caller owns
     * the JSON shape.
     */
    public void saveEmergencyContact(String body, ResultCallback callback) {
        // 创建RequestBody
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), body);

        ApiClient.getApi().saveEmergencyContact(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoBackDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NoBackDataBean bean) {
                        // Success needs both a callback and the code "0000"; with a null callback
                        // the && stops before getCode() is read. Any other code, say "0001", sends
                        // getMsg() to onFailure.
                        if (callback != null && bean.getCode().equals("0000")) {
                            callback.onSuccess();
                        } else {
                            // The else branch is also reached when callback is null, so this inner
                            // check keeps onFailure from being called on null.
                            if (callback != null) {
                                callback.onFailure(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void checkUpdate(Consumer<CheckUpdateBean> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().checkUpdate(), onSuccess, callbacks);

    }

    /**
     * 获取CRM中司机信息
     */
    public void getCrmUserInfo(Consumer<CRMUserInfoBean> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getCrmUserInfo(), onSuccess, callbacks);
    }

    /**
     * id is an int here while removeInvoiceSettings takes its id as a String; the NoBackDataBean
     * goes to onSuccess without the "0000" check that saveEmergencyContact applies.
     */
    public void deleteEmergencyContact(int id, Consumer<NoBackDataBean> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().deleteEmergencyContact(id), onSuccess, callbacks);

    }


    public void removeInvoiceSettings(String invoiceTitleId, Consumer<CommonBean> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().removeInvoiceSettings(invoiceTitleId), onSuccess, callbacks);
    }

    /**
     * Same flow as saveEmergencyContact, posting to the updateEmergencyContact endpoint: "0000"
     * means success; anything else sends getMsg() to onFailure.
     */
    public void updateEmergencyContact(String body, ResultCallback callback) {
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), body);

        ApiClient.getApi().updateEmergencyContact(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoBackDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NoBackDataBean bean) {
                        if (callback != null && bean.getCode().equals("0000")) {
                            callback.onSuccess();
                        } else {
                            if (callback != null) {
                                callback.onFailure(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void getContacts(Consumer<List<ContactBean>> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getContactList(), onSuccess, callbacks);
    }

    /**
     * The PaginationBean is forwarded whole; its page values are neither read nor changed here.
     */
    public void getEtcNews(PaginationBean bean, Consumer<MyEtcNewsBean> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getEtcNews(bean), onSuccess, callbacks);
    }

    public void getMyNews(Consumer<List<MyNewsBean>> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getMyNews(), onSuccess, callbacks);
    }


    public void getPersonalInfo(Consumer<PersonalInfoBean> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getPersonalInfo(), onSuccess, callbacks);
    }


    public void getNetProvinces(Consumer<List<NetProvinceBean>> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getNetProvinces(), onSuccess, callbacks);
    }


    /**
     * Only sends the logout request; no token or other AppPrefs value is cleared in this class.
     */
    public void logOut(Consumer<LogOutBean> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().logout(), onSuccess, callbacks);
    }


    /**
     * Both passwords are sent as given, with no length, match or difference check before the
     * request.
     */
    public void changePassword(String password, String newPassword, Consumer<CommonBean> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().changePassword(password, newPassword), onSuccess, callbacks);
    }


    public void getBillTitles(String customerId, Consumer<BillTitleBean> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getBillTitle(customerId), onSuccess, callbacks);
    }

    /**
     * @param body     请求体
     * @param callback 结果回调
     */
    public void updateInvoiceSettings(String body, BillItemCallback callback) {
        // 创建RequestBody
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), body);

        // Same IO-then-main-thread flow as submitBill, but against the updateInvoiceSettings
        // endpoint and reporting through BillItemCallback.
        ApiClient.getApi().updateInvoiceSettings(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BillBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BillBean billBean) {
                        if (callback != null) {
                            callback.onBillLoaded(billBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * All seven fields go in one request; area, car and gender are raw ints forwarded without
     * range checks.
     */
    public void updateUserProfile(String realName, int area, int car, String enterprise, String address, String email, int gender, Consumer<PersonalInfoBean> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().updateUserProfile(realName, area, car, enterprise, address, email, gender), onSuccess, callbacks);
    }


    public void markMessageRead(Consumer<NoBackDataBean> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().markMessageRead(), onSuccess, callbacks);
    }


    /**
     * Used by saveEmergencyContact and updateEmergencyContact. Exactly one method runs per request.
     */
    public interface ResultCallback {
        void onSuccess();
        void onFailure(String error);
    }

    /**
     * 运单查询结果回调
     */
    public interface BillCallback {
        /**
         * Called on the main thread by submitBill for each BillBean received; onFailure receives
         * the Throwable's message, which may be null.
         */
        void onBillLoaded(BillBean response);
        void onFailure(String message);
    }


    /**
     * Same shape as BillCallback, kept as a separate type for updateInvoiceSettings.
     */
    public interface BillItemCallback {
        /**
         * Only updateInvoiceSettings takes this type; a BillCallback implementation cannot be
         * passed there even though the method signatures match.
         */
        void onBillLoaded(BillBean response);
        void onFailure(String message);
    }
}
