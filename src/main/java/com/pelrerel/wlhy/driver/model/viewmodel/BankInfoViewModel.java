/*
 * Each method starts one request from DriverApi's shared instance and passes it to disposables
 * with the success consumer and optional failure callbacks. Results arrive only through those
 * callbacks, and nothing is returned. Account info yields a MyAccountBean. The open-account and
 * replace/unbind calls yield an OnlyOneDataBean whose single data value the caller reads. Setting
 * the default card yields a NoBackDataBean.
 */
package com.pelrerel.wlhy.driver.model.viewmodel;

import android.content.Context;

import com.pelrerel.wlhy.driver.bean.MyAccountBean;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.bean.OnlyOneDataBean;

import app.api.DriverApi;
import app.api.callback.RequestCallback2;
import app.presenter.BasePresenter;
import io.reactivex.functions.Consumer;

/**
 * 我的账户：银行卡列表，开通Ⅱ类户，换卡/解绑页面，设置默认账户
 */
public class BankInfoViewModel extends BasePresenter {

    public BankInfoViewModel(Context context) {
        super(context);
    }

    public void getAccountInfo(Consumer<MyAccountBean> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getBankAccountInfo(), consumer, callbacks);
    }

    public void openAccount(Consumer<OnlyOneDataBean> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getOpenAccountUrl(), consumer, callbacks);
    }

    public void getReplaceOrUnbindUrl(Consumer<OnlyOneDataBean> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getReplaceOrUnbindUrl(), consumer, callbacks);
    }

    /**
     * bankCardNumber goes into the request unchanged, with no empty or null check here.
     */
    public void setDefaultPayCard(String bankCardNumber, Consumer<NoBackDataBean> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().setDefaultBankCard(bankCardNumber), consumer, callbacks);
    }
}
