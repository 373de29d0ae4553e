/*
 * Backs card binding and card changes. sendVerifyCode asks for an SMS code for a card number,
 * phone and orderNo, and verifyCode then submits the entered code under the same orderNo, so the
 * two calls must share it. setDefaultBankCard marks a card as the default account. Each method
 * subscribes its DriverApi request through the inherited disposables, with the consumer and
 * optional callbacks.
 */
package com.freight.driver.common.viewmodel.mine;

import android.content.Context;

import com.pelrerel.wlhy.driver.bean.NoBackDataBean;

import app.api.DriverApi;
import app.api.callback.RequestCallback2;
import app.presenter.BasePresenter;
import io.reactivex.functions.Consumer;

/**
 * 绑卡/换卡：短信验证码的发送与校验，设置默认账户
 */
public class BankCardViewModel extends BasePresenter {

    public BankCardViewModel(Context context) {
        super(context);
    }

    public void sendVerifyCode(String bankCardNumber, String phone, String orderNo, Consumer<Object> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().sendBankCardCode(bankCardNumber, phone, orderNo), consumer, callbacks);
    }

    public void verifyCode(String orderNo, String verifyCode, Consumer<Object> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().verifyBankCardCode(orderNo, verifyCode), consumer, callbacks);
    }

    public void setDefaultBankCard(String bankCardNumber, Consumer<NoBackDataBean> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().setDefaultBankCard(bankCardNumber), consumer, callbacks);
    }
}
