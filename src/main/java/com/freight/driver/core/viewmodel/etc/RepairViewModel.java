/*
 * Backs device repair: it queries the repair task, registers a device for a card number, fetches
 * write commands for card files and for OBU vehicle and system data, confirms a card or OBU issue,
 * and uploads a log file. The two repair calls build their requests on ApiClient directly, running
 * on the io scheduler and delivering on the main thread, while the other calls go through
 * DriverApi. Every method except uploadLog subscribes through the inherited disposables, and
 * uploadLog uses the ObuApi created in the constructor.
 */
package com.freight.driver.core.viewmodel.etc;

import android.content.Context;

import com.google.gson.Gson;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.bean.RepairRegisterBean;
import com.pelrerel.wlhy.driver.bean.RepairTaskBean;
import com.pelrerel.wlhy.driver.bean.WriteBinaryBean;
import com.pelrerel.wlhy.driver.bean.WriteFileCommandBean;
import com.pelrerel.wlhy.driver.bean.WriteObuBean;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.api.DriverApi;
import app.api.EtcResponseMapper;
import app.api.callback.RequestCallback2;
import app.driver.api.ObuApi;
import app.presenter.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 设备维修：维修任务、设备登记，卡和OBU的写文件与发行结果上传，日志上传
 */
public class RepairViewModel extends BasePresenter {

    /**
     * Created once from the constructor's context and reused by every uploadLog call.
     */
    private final ObuApi obuApi;

    public RepairViewModel(Context context) {
        super(context);
        obuApi = new ObuApi(context);
    }

    public void queryRepairTask(Long cardNum, Consumer<RepairTaskBean> consumer, RequestCallback2... callbacks) {
        Map<String, Object> params = new HashMap<>();
        // The card number travels as a parameter map entry keyed "cardNum".
        params.put("cardNum", cardNum);
        // The request runs on an io thread, and EtcResponseMapper turns the raw response into a
        // RepairTaskBean before delivery on the main thread.
        disposables.subscribe(ApiClient.getApi().getRepairTask(params)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<RepairTaskBean>())
                .observeOn(AndroidSchedulers.mainThread()), consumer, callbacks);
    }

    public void registerDevice(Long cardNum, RepairRegisterBean bean, Consumer<Object> consumer, RequestCallback2... callbacks) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardNum", cardNum);
        // Gson serializes the bean into a UTF-8 JSON body, and cardNum is sent separately in
        // params.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(bean));
        // No mapper is applied here, unlike queryRepairTask, so the consumer receives exactly what
        // registerRepairDevice emits.
        disposables.subscribe(ApiClient.getApi().registerRepairDevice(params, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()), consumer, callbacks);
    }

    /**
     * writeEtc0016 calls writeBinaryData and writeEtc0015 calls writeBinaryCommand. Both take a
     * WriteBinaryBean and yield a WriteFileCommandBean.
     */
    public void writeEtc0016(WriteBinaryBean bean, Consumer<WriteFileCommandBean> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().writeBinaryData(bean), consumer, callbacks);
    }

    public void writeEtc0015(WriteBinaryBean bean, Consumer<WriteFileCommandBean> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().writeBinaryCommand(bean), consumer, callbacks);
    }

    /**
     * writeVehicleInfo maps to writeObuCommand and writeSystemInfo maps to writeObuData, and this
     * pairing decides which request each screen step sends.
     */
    public void writeVehicleInfo(WriteObuBean bean, Consumer<WriteFileCommandBean> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().writeObuCommand(bean), consumer, callbacks);
    }

    public void writeSystemInfo(WriteObuBean bean, Consumer<WriteFileCommandBean> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().writeObuData(bean), consumer, callbacks);
    }

    /**
     * Passes cardNum, cardId, faceCardNum and listNo to confirmCardWriteSuccess and reports the
     * result through the consumer.
     */
    public void issueCard(Long cardNum, String cardId, String faceCardNum, String listNo, Consumer<NoBackDataBean> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().confirmCardWriteSuccess(cardNum, cardId, faceCardNum, listNo), consumer, callbacks);
    }

    /**
     * Passes cardNum, contractVersion, listNo and serialNumber to confirmObuWriteSuccess.
     */
    public void issueObu(Long cardNum, int contractVersion, String listNo, String serialNumber, Consumer<NoBackDataBean> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().confirmObuWriteSuccess(cardNum, contractVersion, listNo, serialNumber), consumer, callbacks);
    }

    /**
     * Uploads the file at path through the shared ObuApi. The result goes only to the ObuCallback
     * and is not tracked by disposables.
     */
    public void uploadLog(String path, ObuApi.ObuCallback<NoBackDataBean> callback) {
        obuApi.uploadFile(path, callback);
    }
}
