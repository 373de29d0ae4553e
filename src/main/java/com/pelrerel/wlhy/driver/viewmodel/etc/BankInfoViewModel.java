/*
 * Requests cancellation details for a card and withdraws a cancellation request through DriverApi.
 * Each request goes, with its result consumer and optional callbacks, to the inherited disposables
 * helper, which subscribes to it. Results reach the caller only through that consumer and those
 * callbacks, never as return values.
 */
package com.pelrerel.wlhy.driver.viewmodel.etc;

import android.content.Context;

import com.pelrerel.wlhy.driver.bean.CancelDetailBean;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;

import app.api.DriverApi;
import app.api.callback.RequestCallback2;
import app.presenter.BasePresenter;
import io.reactivex.functions.Consumer;

/**
 * 注销详情：查询注销申请，撤销注销申请
 */
public class BankInfoViewModel extends BasePresenter {

    public BankInfoViewModel(Context context) {
        super(context);
    }

    public void getCancelDetail(String cardId, Consumer<CancelDetailBean> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getCancelDetail(cardId), consumer, callbacks);
    }

    public void revokeCancel(String id, Consumer<NoBackDataBean> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().revokeCancel(id), consumer, callbacks);
    }
}
