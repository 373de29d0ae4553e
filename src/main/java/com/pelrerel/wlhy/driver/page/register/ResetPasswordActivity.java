/*
 * Collects a new password for the mobile number and verification code passed in through the
 * launching Intent, asks RegisterPresenter to reset it, and on success returns to LoginActivity.
 * readIntentExtras fills mobile and validCode during initIntentAndView, so complete depends on
 * that having run before the button is pressed. complete validates the input locally and then
 * shows a loading state, which onResetSuccess or the onFail callback hides again when the request
 * finishes.
 */
package com.pelrerel.wlhy.driver.page.register;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.CommonBean;
import com.pelrerel.wlhy.driver.page.login.LoginActivity;
import com.pelrerel.wlhy.driver.widget.PasswordEditText;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.login2.RegisterPresenter;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

public class ResetPasswordActivity extends BaseActivity<RegisterPresenter> {

    @BindView(R.id.et_password)
    public PasswordEditText mEtPassword;

    /**
     * Overwritten by the "mobile" extra; getStringExtra returns null when the extra is absent, and
     * complete treats null the same as empty.
     */
    public String mobile = "";
    public String validCode = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        readIntentExtras();
    }

    @Override
    public void initData() {

    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        this.mobile = intent.getStringExtra("mobile");
        this.validCode = intent.getStringExtra("validCode");
    }

    @Override
    public RegisterPresenter initViewModel() {
        return new RegisterPresenter(this);
    }

    @OnClick(R.id.bt_complete)
    public void complete() {
        // Every space is removed, not only leading and trailing ones, so "ab c 123" becomes
        // "abc123", which is 6 characters and passes the length check.
        String password = mEtPassword.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(password)) {
            ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_password));
            return;
        }
        if (password.length() < 6 || password.length() > 20) {
            ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_6_to_20_password));
            return;
        }
        // When the number or code is missing, the click does nothing and shows no toast.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(validCode)) return;
        showLoading();
        mViewModel.resetPassword(mobile, password, validCode, this::onResetSuccess, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().postToast(e.getErrorMessage());
            }
        });
    }

    private void onResetSuccess(CommonBean commonBean) throws Exception {
        hideLoading();
        ToastUtils.getInstance().postToast("找回密码成功");
        // With CLEAR_TOP and SINGLE_TOP together, if LoginActivity is already on the back stack,
        // the activities above it, this one included, are removed and the existing instance gets
        // the Intent instead of a new one.
        Intent intent1 = new Intent(this, LoginActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent1);
    }
}
