/*
 * Sends login, verification-code, single-sign-on and CRM user requests through DriverApi, each
 * handed with the caller's consumer and callbacks to the inherited disposables helper. After a
 * successful login, the caller passes the LoginBean to saveLoginInfo, which copies the token,
 * province, username and group id into AppPrefs.
 */
package app.model.login;

import android.content.Context;

import com.pelrerel.wlhy.driver.bean.CRMUserInfoBean;
import com.pelrerel.wlhy.driver.bean.LoginBean;
import com.pelrerel.wlhy.driver.bean.VerifyCodeBean;

import app.api.DriverApi;
import app.api.callback.RequestCallback2;
import app.presenter.BasePresenter;
import app.prefs.AppPrefs;
import app.util.AppUtils;

import io.reactivex.functions.Consumer;

public class LoginModel extends BasePresenter {
    public LoginModel(Context context) {
        super(context);
    }

    public void loginByCode(String phone, String code, Consumer<LoginBean> onSuccess, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().loginByCode(phone, code), onSuccess, callbacks);
    }

    public void getCrmUserInfo(Consumer<CRMUserInfoBean> onSuccess, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getCrmUserInfo(), onSuccess, callbacks);
    }

    public void singleSignLogin(Consumer<Object> onSuccess, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().singleSignLogin(), onSuccess, callbacks);
    }

    /**
     * type is passed to DriverApi.sendVerifyCode unchanged, and the phone number is not checked
     * here.
     */
    public void getVerifyCode(String phone, int type, Consumer<VerifyCodeBean> onSuccess, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().sendVerifyCode(phone, type), onSuccess, callbacks);
    }

    /**
     * Sends only the phone number, through DriverApi.loginByKey, without a code or password.
     */
    public void loginByPhone(String phone, Consumer<LoginBean> onSuccess, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().loginByKey(phone), onSuccess, callbacks);
    }

    public void loginByAccount(String username, String password, Consumer<LoginBean> onSuccess, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().loginByPassword(username, password), onSuccess, callbacks);
    }

    /**
     * The province is stored as text under both the chosen and the user province code, plus its
     * name from AppUtils.getProvinceName. Numeric values are turned into text by concatenation, so
     * a groupid of 5 is stored as "5".
     */
    public void saveLoginInfo(LoginBean bean) {
        AppPrefs.getInstance().setToken(bean.getToken());
        AppPrefs.getInstance().setChooseProvinceCode("" + bean.getProvince());
        AppPrefs.getInstance().setChooseUserProvinceCode("" + bean.getProvince());
        AppPrefs.getInstance().setChooseProvince(AppUtils.getProvinceName(bean.getProvince()));
        AppPrefs.getInstance().setUserName(bean.getUsername());
        AppPrefs.getInstance().setGroupId("" + bean.getGroupid());
    }

}
