/*
 * Requests a verification code for a phone and checks one the user enters, each as a single
 * DriverApi call handed to the inherited disposables helper.
 */
package app.login2;

import android.content.Context;

import com.pelrerel.wlhy.driver.bean.OnlyOneDataBean;
import com.pelrerel.wlhy.driver.bean.VerifyCodeBean;

import app.api.DriverApi;
import app.presenter.BasePresenter;

import app.api.callback.RequestCallback;

import io.reactivex.functions.Consumer;

/**
 * Sending and checking verification codes. The same sendVerifyCode call also appears in
 * LoginPresenter and RegisterPresenter.
 */
public class VerifyPresenter extends BasePresenter {

    public VerifyPresenter(Context context) {
        super(context);
    }

    public void sendVerifyCode(String phone, int type, Consumer<VerifyCodeBean> onSuccess, RequestCallback... callbacks) {

        disposables.subscribe(DriverApi.getInstance().sendVerifyCode(phone, type), onSuccess, callbacks);
    }


    /**
     * The code is sent as a String, so leading zeros are kept; the outcome comes back only as an
     * OnlyOneDataBean for the caller to inspect.
     */
    public void checkVerifyCode(String phone, String code, Consumer<OnlyOneDataBean> onSuccess, RequestCallback... callbacks){
        disposables.subscribe(DriverApi.getInstance().checkVerifyCode(phone, code), onSuccess, callbacks);
    }
}
