/*
 * Verifies the reserved phone number for a card number received from start, then sets that card as
 * the default account. The steps run in a fixed order. tv_send_code validates the phone and calls
 * sendCode, whose success stores orderNo, sets codeSent and starts a 60-second countdown. tv_btn
 * then requires orderNo and a code, verifyCode checks the code, and only a "0000" verify reply
 * leads to bindCard. The countdown's Disposable is held in disposables and removed when the
 * activity is destroyed.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;

import com.google.gson.Gson;
import app.api.ApiException;
import app.api.callback.ApiCallback;
import com.freight.driver.common.viewmodel.mine.BankCardViewModel;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class BindBankCardActivity extends BaseActivity<BankCardViewModel> {

    @BindView(R.id.et_phone_number)
    public EditText et_phone_number;
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.tv_send_code)
    public TextView tv_send_code;
    @BindView(R.id.tv_btn)
    public TextView tv_btn;
    @BindView(R.id.tv_card_number)
    public TextView tv_card_number;
    /**
     * True from a successful send until the countdown completes; while true, taps on tv_send_code
     * are ignored.
     */
    public boolean codeSent = false;
    /**
     * Holds the latest countdown subscription so onDestroy can remove it from disposables.
     */
    public Disposable countdownDisposable;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * orderNo stays null until a send succeeds and is overwritten by each later successful send;
     * cardNumber comes from the intent and is not edited on this page.
     */
    public String orderNo, cardNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_bank_card;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);

        cardNumber = getIntent().getStringExtra("cardNum");
        tv_card_number.setText(cardNumber);
    }

    @Override
    public BankCardViewModel initViewModel() {
        return new BankCardViewModel(this);
    }


    public static void start(Context mContext, String cardNum) {
        Intent starter = new Intent(mContext, BindBankCardActivity.class);
        starter.putExtra("cardNum", cardNum);
        mContext.startActivity(starter);
    }

    @OnClick({R.id.tv_btn, R.id.tv_send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                if (codeSent) {
                    return;
                }
                if (TextUtils.isEmpty(et_phone_number.getText().toString())) {
                    ToastUtils.getInstance().showToast("请输入预留手机号");
                    return;
                }
                // Only the length is checked, so any 11 characters pass, digits or not.
                if (et_phone_number.getText().toString().length() != 11) {
                    ToastUtils.getInstance().showToast("请输入正确手机号");
                    return;
                }

                sendCode();
                break;
            case R.id.tv_btn:
                if (TextUtils.isEmpty(et_phone_number.getText().toString())) {
                    ToastUtils.getInstance().showToast("请输入预留手机号");
                    return;
                }
                if (et_phone_number.getText().toString().length() != 11) {
                    ToastUtils.getInstance().showToast("请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(et_code.getText().toString())) {
                    ToastUtils.getInstance().showToast("请输入验证码");
                    return;
                }
                // A code typed before any successful send has no order to be verified against.
                if (orderNo == null) {
                    ToastUtils.getInstance().showToast("请先获取验证码");
                    return;
                }
                verifyCode();
                break;
        }
    }

    /**
     * 验证验证码
     */
    public final void verifyCode() {
        // The verify call needs the order number returned by the most recent successful send.
        mViewModel.verifyCode(orderNo, et_code.getText().toString(),
                object -> onVerifyResponse(object),
                new ApiCallback() {
                    @Override
                    public void onFail(ApiException t) {
                        super.onFail(t);
                        hideLoading();
                        ToastUtils.getInstance().showToast(t.getErrorMsg());
                    }
                });
    }

    private void onVerifyResponse(Object object) throws Exception {
        hideLoading();
        Gson gson = new Gson();
        // The untyped reply is turned back into JSON text and parsed so code and msg can be read
        // by name; optString gives an empty string for a missing key, which counts as failure.
        JSONObject jsonObject = new JSONObject(gson.toJson(object));
        if (jsonObject.optString("code").equals("0000")) {
            bindCard();
        } else {
            ToastUtils.getInstance().showToast(jsonObject.optString("msg"));
        }
    }

    /**
     * intervalRange(0, 60, 0, 1, SECONDS) emits 0 through 59, the first at once and then one per
     * second, and then completes; the updates are observed on the main thread because they change
     * views.
     */
    public void startCountdown() {
        // 开始60秒倒计时
        countdownDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(seconds -> updateCountdown(seconds))
                .doOnComplete(() -> resetCountdown())
                .subscribe();

        // 添加Disposable到CompositeDisposable中
        disposables.add(countdownDisposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownDisposable != null) {
            // CompositeDisposable.remove also disposes the subscription, so the countdown stops
            // and no longer touches the destroyed views.
            disposables.remove(countdownDisposable);
        }
    }

    // 更新倒计时显示
    private void updateCountdown(Long seconds) throws Exception {
        // The first emission, 0, shows "60s" and the last, 59, shows "1s"; resetCountdown then
        // restores the label.
        tv_send_code.setText((60 - seconds) + "s");
    }

    // 重置倒计时状态
    private void resetCountdown() throws Exception {
        codeSent = false;
        tv_send_code.setText("获取验证码");
    }

    public final void sendCode() {
        // orderNo is null on the first send and holds the previous order number on a resend after
        // the countdown.
        mViewModel.sendVerifyCode(cardNumber,
                et_phone_number.getText().toString(),
                orderNo,
                object -> onSendCodeResponse(object),
                new ApiCallback() {
                    @Override
                    public void onFail(ApiException t) {
                        super.onFail(t);
                        ToastUtils.getInstance().showToast(t.getErrorMsg());
                    }
                });
    }

    private void onSendCodeResponse(Object object) throws Exception {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(gson.toJson(object));
            if ("0000".equals(jsonObject.optString("code"))) {
                // A reply with no data object makes optJSONObject return null, which ends in the
                // catch below and shows the exception message instead.
                orderNo = jsonObject.optJSONObject("data").optString("orderNo");
                codeSent = true;
                startCountdown();
            } else {
                ToastUtils.getInstance().showToast(jsonObject.optString("msg"));
            }
        } catch (Exception e) {
            ToastUtils.getInstance().showToast(e.getMessage());
        }
    }

    //绑卡
    public final void bindCard() {
        showLoading();
        // Runs only after a successful verify and sets the card from the intent as the default
        // bank card.
        mViewModel.setDefaultBankCard(cardNumber, noBackDataBean -> onBindResult(noBackDataBean),
                new ApiCallback() {
                    @Override
                    public void onFail(ApiException t) {
                        super.onFail(t);
                        hideLoading();
                        ToastUtils.getInstance().showErrorToast(t.getErrorMsg());
                        // A failed bind request also closes the page, after the error toast.
                        finish();
                    }
                });
    }

    /**
     * The page closes whatever the code; only the toast differs between "0000" and other codes.
     */
    private void onBindResult(NoBackDataBean noBackDataBean) throws Exception {
        hideLoading();
        if (noBackDataBean.getCode().equals("0000")) {
            ToastUtils.getInstance().showToast("绑定成功！并已设置为默认账户！");
        } else {
            ToastUtils.getInstance().showToast(noBackDataBean.getMsg());
        }
        finish();
    }
}
