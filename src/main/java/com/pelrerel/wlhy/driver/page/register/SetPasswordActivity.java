/*
 * Lets a user set a new password for the phone number passed in the "phone" extra, using a
 * verification code requested from the same screen. A code request goes through
 * RegisterPresenter.sendVerifyCode, and only when it succeeds does startCountdown run a 60-second
 * RxJava timer that relabels the button. The countingDown flag blocks further requests until that
 * timer completes or the request fails. Submitting checks the code and both password entries
 * locally, then calls resetPassword and closes the screen on success. Eye icons switch each
 * password field between hidden and plain text, and close icons empty them.
 */
package com.pelrerel.wlhy.driver.page.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.CommonBean;
import com.pelrerel.wlhy.driver.bean.VerifyCodeBean;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.login2.RegisterPresenter;
import app.util.ObjectUtils;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SetPasswordActivity extends BaseActivity<RegisterPresenter> {

    @BindView(R.id.et_password)
    public EditText et_password;
    @BindView(R.id.et_password1)
    public EditText et_password1;
    @BindView(R.id.et_valid_code)
    public EditText et_valid_code;
    @BindView(R.id.iv_password_show)
    public ImageView iv_password_show;
    @BindView(R.id.iv_password_show1)
    public ImageView iv_password_show1;
    @BindView(R.id.tv_get_valid_code)
    public TextView mTvGetValidCode;

   /**
    * Filled from the "phone" extra in initIntentAndView; the static start method is what puts it
    * there.
    */
   public String phone="";

    /**
     * One flag per field, so each eye icon toggles its own field independently.
     */
    public boolean passwordVisible = false;
    public boolean password1Visible = false;

    /**
     * Set as soon as a code request begins, not when the countdown starts, so a second tap during
     * the network call is ignored too.
     */
    public boolean countingDown = false;
    public Disposable countdownDisposable;
    /**
     * Holds the countdown subscription; removing it from this composite also disposes it, which
     * stops the timer.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }
    @Override
    public void initData() {

    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public RegisterPresenter initViewModel() {
        return new RegisterPresenter(this);
    }

    @OnClick({R.id.tv_get_valid_code,R.id.iv_password_show,R.id.iv_password_show1,R.id.tv_set_password
            ,R.id.iv_password_close,R.id.iv_password_close1})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_get_valid_code:
               getValidCode();
                break;

            case R.id.iv_password_show:
                if(passwordVisible){
                    //隐藏密码
                    passwordVisible = false;
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_password_show.setImageResource(R.drawable.icon_password_gone);
                }else{
                    //显示密码
                    passwordVisible = true;
                    // HideReturnsTransformationMethod shows the typed characters as they are, in
                    // place of the masking dots.
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_password_show.setImageResource(R.drawable.icon_password_show);
                }
                //切换后将EditText光标置于末尾
                et_password.setSelection(et_password.getText().length());
                break;

            case R.id.iv_password_show1:
                if(password1Visible){
                    //隐藏密码
                    password1Visible = false;
                    et_password1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_password_show1.setImageResource(R.drawable.icon_password_gone);
                }else{
                    //显示密码
                    password1Visible = true;
                    et_password1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_password_show1.setImageResource(R.drawable.icon_password_show);
                }
                //切换后将EditText光标置于末尾
                et_password1.setSelection(et_password1.getText().length());
                break;

            case R.id.tv_set_password:
                // Loading is shown before the checks, so each early return below must hide it
                // again; after submitPassword, the request's callbacks hide it.
                showLoading();
                String vCode=et_valid_code.getText().toString();
                String password=et_password.getText().toString();
                String password1=et_password1.getText().toString();
                if(ObjectUtils.isEmptyString(vCode)){
                    ToastUtils.getInstance().showToastNow("请输入验证码");
                    hideLoading();
                    return;
                }

                if(ObjectUtils.isEmptyString(password)){
                    ToastUtils.getInstance().showToastNow("请输入密码");
                    hideLoading();
                    return;
                }

                if(ObjectUtils.isEmptyString(password1)){
                    ToastUtils.getInstance().showToastNow("请再次输入密码");
                    hideLoading();
                    return;
                }
                // The two entries are compared exactly with no trimming, so "abc " and "abc" count
                // as different.
                if(!password.equals(password1)){
                    ToastUtils.getInstance().showToastNow("两次密码输入不一致，请核对后重试");
                    hideLoading();
                    return;
                }
                // No length rule is applied on this screen; any non-empty matching pair is sent.
                submitPassword(vCode,password);

                break;

            case R.id.iv_password_close:
                // Only the text is cleared; the field's visibility toggle state is left as it was.
                et_password.setText("");
                break;

            case R.id.iv_password_close1:
                et_password1.setText("");
                break;
        }
    }

    public void getValidCode(){

        // A tap while a request or countdown is active returns at once.
        if (countingDown) return;
        countingDown = true;

        // The second argument is passed to the presenter as it stands. On failure the flag is
        // cleared so the user can tap again, and any countdown subscription still held is removed
        // and disposed.
        mViewModel.sendVerifyCode(phone, 2, this::onVerifyCodeSent, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                ToastUtils.getInstance().postToast(e.getErrorMessage());
                if (countdownDisposable != null) {
                    disposables.remove(countdownDisposable);
                }
                mTvGetValidCode.setText(getResources().getString(R.string.get_validCode));
                countingDown = false;
            }
        });

    }

    private void onVerifyCodeSent(VerifyCodeBean verifyCodeBean) throws Exception {
        startCountdown();
    }

    /**
     * intervalRange emits 0 through 59, so the label reads 60s, 59s, down to 1s; 60 - seconds is
     * computed as a number before "s" is appended.
     */
    private void updateCountdown(Long seconds) throws Exception {
        mTvGetValidCode.setText(60 - seconds + "s");
    }

    /**
     * Runs when the timer completes and clears the flag, so the next tap may request a new code.
     */
    private void resetCountdown() throws Exception {
        countingDown = false;
        mTvGetValidCode.setText(getResources().getString(R.string.get_valid_code));
    }

    // Ticks once per second for 60 seconds, updating the button text on the main thread
    public void startCountdown() {
        // Arguments are start 0, count 60, no initial delay and a 1-second period, so value 0
        // arrives at once and completion follows value 59; the timer runs on the io scheduler and
        // its callbacks are moved to the main thread because they change the TextView.
        countdownDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateCountdown)
                .doOnComplete(this::resetCountdown)
                .subscribe();
        disposables.add(countdownDisposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the subscription disposes it, so no further ticks reach mTvGetValidCode after
        // the activity is destroyed.
        if (countdownDisposable != null) {
            disposables.remove(countdownDisposable);
        }
    }

    /**
     * Expects vCode and password already checked by onClick; the number sent is the one read from
     * the Intent.
     */
    public void submitPassword(String vCode,String password){
        mViewModel.resetPassword(phone, password, vCode, this::onPasswordReset, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                ToastUtils.getInstance().postToast(e.getErrorMessage());
                hideLoading();
            }
        });
    }
    /**
     * finish returns to the screen below this one, with the loading state already hidden.
     */
    private void onPasswordReset(CommonBean commonBean) throws Exception {
        ToastUtils.getInstance().showToastNow("修改成功！");
        hideLoading();

        finish();
    }
}
