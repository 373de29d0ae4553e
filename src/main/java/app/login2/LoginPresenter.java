/*
 * Runs password login, registration and verification-code requests through DriverApi and the
 * inherited disposables helper, and saves credentials to AppPrefs. Requests and saving are
 * separate steps: saveLoginInfo performs no request and runs only when the caller passes it a
 * LoginBean.
 */
package app.login2;

import android.content.Context;

import com.pelrerel.wlhy.driver.bean.LoginBean;
import com.pelrerel.wlhy.driver.bean.RegisterBean;
import com.pelrerel.wlhy.driver.bean.VerifyCodeBean;

import app.api.DriverApi;
import app.presenter.BasePresenter;
import app.prefs.AppPrefs;

import app.api.callback.RequestCallback;

import io.reactivex.functions.Consumer;

public class LoginPresenter extends BasePresenter {
    public LoginPresenter(Context context) {
        super(context);
    }


    public void sendVerifyCode(String phone, int type, Consumer<VerifyCodeBean> onSuccess, RequestCallback... callbacks) {

        disposables.subscribe(DriverApi.getInstance().sendVerifyCode(phone, type), onSuccess, callbacks);
    }


    public void login(String phone, String password, Consumer<LoginBean> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().loginByPassword(phone, password), onSuccess, callbacks);
    }


    public void register(String phone, String password, String code, Consumer<RegisterBean> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().register(phone, password, code), onSuccess, callbacks);
    }


    /**
     * The token comes from data, but the phone and password come from the caller, so passing
     * values other than those sent to login stores a mismatched set.
     */
    public void saveLoginInfo(LoginBean data, String userPhone, String password) {
        AppPrefs.getInstance().setToken(data.getToken());
        AppPrefs.getInstance().setUserName(userPhone);
        AppPrefs.getInstance().setPassword(password);
    }
}
