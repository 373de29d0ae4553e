/*
 * Unbinds a bank card by its number, subscribing the DriverApi request through the inherited
 * disposables with the caller's consumer and optional RequestCallback2 handlers.
 */
package com.freight.driver.common.viewmodel.mine;

import android.content.Context;

import com.pelrerel.wlhy.driver.bean.NoBackDataBean;

import app.api.DriverApi;
import app.api.callback.RequestCallback2;
import app.presenter.BasePresenter;
import io.reactivex.functions.Consumer;

/**
 * 银行卡详情：解绑
 */
public class BankInfoViewModel extends BasePresenter {

    public BankInfoViewModel(Context context) {
        super(context);
    }

    public void unbindBankCard(String bankCardNumber, Consumer<NoBackDataBean> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().unbindBankCard(bankCardNumber), consumer, callbacks);
    }
}
