/*
 * Registration screen. The user enters a mobile number, an SMS code (type 1) and a password, and
 * must accept the agreement. "Get code" validates the number, starts a 60-second countdown at once
 * and sends the request; a failure cancels the countdown and clears the `sending` flag. "Register"
 * validates every field, calls register and then login with the same mobile and password, saves
 * the login info and opens PerfectPersonalInfoActivity. One loading indicator spans both requests.
 */
package com.pelrerel.wlhy.driver.page.register;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.LoginBean;
import com.pelrerel.wlhy.driver.bean.RegisterBean;
import com.pelrerel.wlhy.driver.bean.VerifyCodeBean;
import com.pelrerel.wlhy.driver.component.EditTextClear;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.login2.LoginPresenter;
import app.util.AppUtils;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity<LoginPresenter> {

    @BindView(R.id.et_mobile)
    public EditTextClear mEtMobile;
    @BindView(R.id.et_valid_code)
    public EditTextClear mEtValidCode;
    @BindView(R.id.tv_get_valid_code)
    public TextView mTvGetValidCode;
    @BindView(R.id.et_password)
    public EditTextClear mEtPassword;
    @BindView(R.id.iv_show_hide_password)
    public ImageView mIvShowHidePassword;
    @BindView(R.id.cb_agree)
    public CheckBox mCbAgree;
    @BindView(R.id.tv_agreement)
    public TextView mTvAgreement;

    // 密码是否可见
    public boolean passwordVisible = false;
    /**
     * Handle of the running countdown, so a failed send or onDestroy can remove and dispose it.
     */
    public Disposable countDownDisposable;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays true from the tap on "get code" until the send fails or the countdown completes;
     * getValidCode ignores taps while it is set.
     */
    public boolean sending = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public LoginPresenter initViewModel() {
        return new LoginPresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT,
                Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
    }

    @OnClick
    public void agreement() {
        // Opens the user agreement in ShowSimpleWebActivity with a fixed title and address.
        ShowSimpleWebActivity.startActivity(RegisterActivity.this,"用户协议","http://portal.example/test/dist/index.html#/userAgreement");
    }

    @OnClick
    public void getValidCode() {
        if (sending) {
            return;
        }
        // validateMobile shows its own toast when it fails, so nothing else happens here.
        if (validateMobile()) {
            sending = true;
            // The countdown starts before the request is sent, so the label counts down
            // immediately; onFail disposes it if the send fails.
            startCountdown();
            String mobile = mEtMobile.getText().toString().trim()
                    .replaceAll(" ", "");
            int type = 1;// type 为1 注册 2 忘记密码
            mViewModel.sendVerifyCode(mobile, type,
                    (data) -> onVerifyCodeSent(data), new ApiCallback() {
                        @Override
                        public void onFail(ApiException e) {
                            super.onFail(e);
                            ToastUtils.getInstance().postToast(e.getErrorMessage());
                            // Removing the countdown disposes it; then the label is restored and
                            // `sending` is cleared so the user can retry.
                            disposables.remove(countDownDisposable);
                            mTvGetValidCode.setText(getResources().getString(R.string.get_validCode));
                            sending = false;
                        }
                    });
        }
    }

    private void onVerifyCodeSent(VerifyCodeBean data) throws Exception {
        // The code field is filled with the verifycode value from the response.
        mEtValidCode.setText(data.verifycode);
    }

    // 开始计时发送验证码
    public final void startCountdown() {
        // intervalRange emits 0 through 59, one value per second starting immediately, and then
        // completes; updates are observed on the main thread.
        countDownDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(it -> updateCountdown(it))
                .doOnComplete(() -> resetValidCodeButton()).subscribe();
        disposables.add(countDownDisposable);
    }

    private void updateCountdown(Long it) throws Exception {
        // Example: it = 0 shows "60s" and it = 59 shows "1s"; after that, completion restores the
        // button text.
        mTvGetValidCode.setText((60 - it) + "s");
    }

    private void resetValidCodeButton() throws Exception {
        // Clearing `sending` re-enables getValidCode after the full countdown.
        sending = false;
        mTvGetValidCode.setText(getResources().getString(R.string.get_valid_code));
    }

    @OnClick
    public void register() {
        // Each check shows its own toast when it fails, so a false result just ends the tap.
        if (validateCodeAndAgreement()) {
            showLoading();
            String mobile = mEtMobile.getText().toString().trim().replaceAll(" ", "");
            String code = mEtValidCode.getText().toString().trim().replaceAll(" ", "");
            // The password has its spaces removed, and that same value is used for both register
            // and login.
            String password = mEtPassword.getText().toString().trim().replaceAll(" ", "");
            // On success the flow continues to doRegister, which logs in; the loading indicator
            // stays up until login succeeds or a request fails.
            mViewModel.register(mobile, password, code, (data) -> onRegisterResponse(mobile, password, data), new ApiCallback() {
                @Override
                public void onFail(ApiException e) {
                    super.onFail(e);
                    hideLoading();
                    ToastUtils.getInstance().postToast(e.getErrorMessage());
                }
            });
        }

    }

    private void onRegisterResponse(String mobile, String password, RegisterBean data) throws Exception {
        //注册全都成功，直接登录
        doRegister(mobile, password);
    }


    public final void doRegister(String mobile, String password) {
        // Logs in with the credentials just registered; either failure handler hides the loading
        // indicator.
        mViewModel.login(mobile, password, (data) -> onRegisterSuccess(mobile, password, data), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().postToast(e.getErrorMessage());
            }
        });
    }

    private void onRegisterSuccess(String mobile, String password, LoginBean data) throws Exception {
        // The login response and credentials are saved before PerfectPersonalInfoActivity is
        // opened.
        mViewModel.saveLoginInfo(data, mobile, password);
        hideLoading();
        PerfectPersonalInfoActivity.start(RegisterActivity.this);
    }

    public final boolean validateCodeAndAgreement() {
        // Checks run in order (mobile, code, password, agreement), and only the first failure is
        // reported.
        if (!validateMobile()) {
            return false;
        }
        String validCode = mEtValidCode.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(validCode)) {
            ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_valid_code));
            return false;
        }
        String password = mEtPassword.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(password)) {
            ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_password));
            return false;
        }
        if (!mCbAgree.isChecked()) {
            ToastUtils.getInstance().postToast(getResources().getString(R.string.please_agree_agreement));
            return false;
        }
        return true;
    }

    /**
     * 校验手机号
     */
    public final boolean validateMobile() {
        String mobile = mEtMobile.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_mobile));
            return false;
        }
        // AppUtils.isPhoneNumber decides the format check; an empty number is rejected earlier
        // with a different message.
        if (!AppUtils.isPhoneNumber(mobile)) {
            ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_right_mobile));
            return false;
        }
        return true;
    }

    @OnClick
    public void showHidePassword() {
        passwordVisible = !passwordVisible;
        // HideReturnsTransformationMethod shows the password as plain text, and
        // PasswordTransformationMethod masks it; the icon changes to match.
        if (passwordVisible) {
            mEtPassword
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
            mIvShowHidePassword.setImageDrawable(getResources().getDrawable(R.drawable.ic_show_password));
        } else {
            mEtPassword
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
            mIvShowHidePassword.setImageDrawable(getResources().getDrawable(R.drawable.ic_hide_password));
        }
        // After the transformation changes, the cursor is set at the length of the text with its
        // spaces removed.
        String account = mEtPassword.getText().toString()
                .replaceAll(" ", "").trim();
        if (!TextUtils.isEmpty(account)) {
            if (account.length() > 0)
                mEtPassword.setSelection(account.length());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the countdown so it no longer updates a destroyed activity's label.
        if (countDownDisposable != null) {
            disposables.remove(countDownDisposable);
        }
    }
}
