/*
 * Sends verification codes and resets a password using the phone, the new password and the code.
 * Each request goes from DriverApi to the inherited disposables helper.
 */
package app.login2;

import android.content.Context;

import com.pelrerel.wlhy.driver.bean.CommonBean;
import com.pelrerel.wlhy.driver.bean.VerifyCodeBean;

import app.api.DriverApi;
import app.presenter.BasePresenter;

import app.api.callback.RequestCallback;

import io.reactivex.functions.Consumer;

public class RegisterPresenter extends BasePresenter {
    public RegisterPresenter(Context context) {
        super(context);
    }


    public void sendVerifyCode(String phone, int type, Consumer<VerifyCodeBean> onSuccess, RequestCallback... callbacks) {

        disposables.subscribe(DriverApi.getInstance().sendVerifyCode(phone, type), onSuccess, callbacks);
    }


    /**
     * Nothing here checks that a code was requested first; running sendVerifyCode before
     * resetPassword is left to the caller and the server.
     */
    public void resetPassword(String phone, String userPass, String verifyCode, Consumer<CommonBean> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().resetPasswordByCode(phone, userPass, verifyCode), onSuccess, callbacks);
    }

}
