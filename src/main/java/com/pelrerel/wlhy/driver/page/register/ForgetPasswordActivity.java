/*
 * Forgot-password verification screen. It reads the phone number from the launching Intent and
 * requests an SMS code of type 2 through VerifyPresenter. Once that request succeeds, it runs a
 * 60-second countdown on the resend label. The `sending` flag and `countDownDisposable` are shared
 * by the send request, its failure handler and the countdown, so only one request or countdown is
 * active at a time. When the code view reports a full code, the presenter checks it; on response
 * code "0", the phone and code are passed to ResetPasswordActivity and this screen finishes.
 */
package com.pelrerel.wlhy.driver.page.register;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.OnlyOneDataBean;
import com.pelrerel.wlhy.driver.bean.VerifyCodeBean;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.login2.VerifyPresenter;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.leefeng.libverify.VerificationView;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity<VerifyPresenter> {

    //验证码输入框
    @BindView(R.id.et_code)
    public VerificationView et_code;
    /**
     * This label shows the countdown and also acts as the resend button, since the binding routes
     * its clicks to sendVerifyCode.
     */
    @BindView(R.id.tv_code)
    public TextView tv_code;
    //手机号码
    public String phone;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;
    /**
     * Handle of the running countdown, kept so it can be removed from `disposables` (which also
     * disposes it) on send failure or destroy.
     */
    public Disposable countDownDisposable;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set when a code request is sent and cleared only when that request fails or the countdown
     * completes; while it is true, getValidCode returns immediately.
     */
    public boolean sending = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public VerifyPresenter initViewModel() {
        return new VerifyPresenter(this);
    }

    @Override
    public void initData() {
        // A code is requested as soon as data initialisation runs, without waiting for a tap.
        getValidCode();
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        //获取手机号码
        phone = getIntent().getStringExtra("phone");
        tv_phone.setText("+86 " + phone);
        //验证码输入完之后
        et_code.setFinish(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                submitVerifyCode(s);
                return null;
            }
        });
    }

    public void submitVerifyCode(String code) {
        // The loading indicator stays up until either onVerifyResult or the onFail handler hides
        // it.
        showLoading();
        mViewModel.checkVerifyCode(phone, code, (data) -> onVerifyResult(data, code), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().postToast(e.getErrorMessage());
            }
        });
    }

    private void onVerifyResult(OnlyOneDataBean o, String code) throws Exception {
        hideLoading();
        // Only a response code of exactly "0" counts as success; any other code keeps the user
        // here and shows the server's message.
        if (o.getCode().equals("0")) {
            ToastUtils.getInstance().showToastNow("验证成功！");
            String message = o.getMsg();
            // The phone goes under "mobile" and the verified code under "validCode"; finishing
            // removes this screen from the back stack.
            startActivity(new Intent(this, ResetPasswordActivity.class).putExtra("mobile", phone).putExtra("validCode", code));
            finish();

        } else  {

            ToastUtils.getInstance().showToastNow(o.getMsg());
        }

    }


    @OnClick
    public void sendVerifyCode() {
        getValidCode();
    }


    /**
     * 获取验证码
     */
    public void getValidCode() {
        // Blocks a second request while one is in flight or the countdown is still running.
        if (sending) {
            return;
        }
        sending = true;
        int type = 2;// type 为1 注册 2 忘记密码
        mViewModel.sendVerifyCode(phone, type, (data) -> onVerifyCodeSent(data), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                ToastUtils.getInstance().postToast(e.getErrorMessage());
                // On failure, any countdown is disposed, the label is restored and `sending` is
                // cleared so the user can tap again.
                if (countDownDisposable != null) {
                    disposables.remove(countDownDisposable);
                }
                tv_code.setText(getResources().getString(R.string.get_validCode));
                sending = false;
            }
        });
    }

    private void onVerifyCodeSent(VerifyCodeBean data) throws Exception {
        // The countdown starts only after the server confirms the send; the response body is not
        // used.
        startCountdown();
    }

    public final void startCountdown() {
        // intervalRange(0, 60, 0, 1, SECONDS) emits 0 through 59, the first value immediately and
        // then one per second, and then completes; observing on the main thread allows the label
        // updates.
        countDownDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(it -> updateCountdown(it))
                .doOnComplete(() -> resetValidCodeButton()).subscribe();
        disposables.add(countDownDisposable);
    }

    private void updateCountdown(Long it) throws Exception {
        // Example: it = 0 shows "60s…" and it = 59 shows "1s…"; after that value, completion
        // resets the label.
        tv_code.setText((60 - it) + "s重新发送验证码");
    }

    private void resetValidCodeButton() throws Exception {
        // Clearing `sending` here re-enables getValidCode once the full 60 seconds have passed.
        sending = false;
        tv_code.setText(getResources().getString(R.string.get_valid_code));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the countdown disposes it, so its callbacks stop updating a destroyed
        // activity's label.
        if (countDownDisposable != null) {
            disposables.remove(countDownDisposable);
        }
    }

}
