/*
 * Replaces the driver's bank card with a new one, typed in or read by the camera, after the
 * reserved phone number is verified by SMS code. A scanned card number arrives in onActivityResult
 * under request code 10003. Sending a code saves the typed card in pendingCardNo. On a "0000"
 * reply, sendCode's callback records that card as orderCardNo together with orderNo and starts a
 * 60-second countdown. Submitting checks that the card field still equals orderCardNo before
 * verifyCode runs, and a "0000" verify reply closes the page.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.ocr.CaptureActivity;
import com.pelrerel.wlhy.driver.ocr.bean.BankBean;

import com.google.gson.Gson;
import app.api.ApiException;
import app.api.callback.ApiCallback;
import com.freight.driver.common.viewmodel.mine.BankCardViewModel;
import app.document.type.DocumentType;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ChangBankCardActivity extends BaseActivity<BankCardViewModel> {

    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.et_card_number)
    public EditText et_card_number;
    @BindView(R.id.et_phone_number)
    public EditText et_phone_number;
    @BindView(R.id.iv_select_pic)
    public ImageView iv_select_pic;
    @BindView(R.id.tv_send_code)
    public TextView tv_send_code;
    @BindView(R.id.tv_btn)
    public TextView tv_btn;
    /**
     * Set on a successful send and cleared when the countdown ends; while set, tv_send_code
     * ignores taps even if the card number has been edited.
     */
    public boolean codeSent = false;
    public Disposable countdownDisposable;
    public CompositeDisposable disposables = new CompositeDisposable();
    public String orderNo;
    /**
     * Card number read from the field when sendCode starts; it becomes orderCardNo only if that
     * send succeeds.
     */
    private String pendingCardNo;
    /**
     * Card number that the current orderNo was issued for; submit is refused when the field no
     * longer matches it.
     */
    private String orderCardNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_bank_card;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
    }

    @Override
    public BankCardViewModel initViewModel() {
        return new BankCardViewModel(this);
    }

    public static void start(Context mContext) {
        Intent starter = new Intent(mContext, ChangBankCardActivity.class);
        mContext.startActivity(starter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10003 must match the request code passed to CaptureActivity.start in onClick.
        if (resultCode == RESULT_OK && requestCode == 10003) {
            // CaptureActivity hands back the recognised card ("data" of a "0000" reply; it keeps
            // the camera open with the message for any other code), as ApplyEtcProgressActivity
            // reads it.
            BankBean bankBean = new Gson().fromJson(data.getStringExtra("data"), BankBean.class);
            // An isReuse value of 1 shows the bean's hint and leaves the card field as it was; any
            // other value fills the field with the recognised number.
            if (bankBean.getIsReuse() == 1) {
                ToastUtils.getInstance().showToast(bankBean.getHint());
            } else {
                et_card_number.setText(bankBean.getData().getCardNo());
            }
        }
    }

    @OnClick({R.id.iv_select_pic, R.id.tv_btn, R.id.tv_send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select_pic:
                CaptureActivity.start(this, DocumentType.TYPE_BANK, null, 10003);
                break;
            case R.id.tv_send_code:
                if (codeSent) {
                    return;
                }
                if (TextUtils.isEmpty(et_phone_number.getText().toString())) {
                    ToastUtils.getInstance().showToast("请输入预留手机号");
                    return;
                }
                if (et_phone_number.getText().toString().length() != 11) {
                    ToastUtils.getInstance().showToast("请输入正确手机号");
                    return;
                }
                // The card number is user input on this page, so it must be present before a code
                // is requested.
                if (TextUtils.isEmpty(et_card_number.getText().toString())) {
                    ToastUtils.getInstance().showToast("请输入银行卡号");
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
                if (TextUtils.isEmpty(et_card_number.getText().toString())) {
                    ToastUtils.getInstance().showToast("请输入银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(et_code.getText().toString())) {
                    ToastUtils.getInstance().showToast("请输入验证码");
                    return;
                }
                // Editing the card after a send voids the code: with a code sent for card A and
                // the field now holding B, the equals check fails, and requesting a new code stays
                // blocked by codeSent until the countdown ends.
                if (orderNo == null || !et_card_number.getText().toString().equals(orderCardNo)) {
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
        // A successful verify completes the change by itself; no separate bind request follows,
        // unlike on the bind page.
        mViewModel.verifyCode(orderNo, et_code.getText().toString(),
                object -> onChangeResponse(object),
                new ApiCallback() {
                    @Override
                    public void onFail(ApiException t) {
                        super.onFail(t);
                        hideLoading();
                        ToastUtils.getInstance().showToast(t.getErrorMsg());
                    }
                });
    }

    private void onChangeResponse(Object object) throws Exception {
        hideLoading();
        Gson gson = new Gson();
        // The reply is serialised by Gson and parsed again as a JSONObject to read code and msg by
        // name; a missing code gives an empty string and so counts as failure.
        JSONObject jsonObject = new JSONObject(gson.toJson(object));
        if (jsonObject.optString("code").equals("0000")) {
            ToastUtils.getInstance().showToast("更换成功！");
            finish();
        } else {
            ToastUtils.getInstance().showToast(jsonObject.optString("msg"));
        }
    }

    /**
     * Emits 0 through 59 one second apart, starting at once, updates the label on the main thread
     * and resets the send state on completion.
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
            // CompositeDisposable.remove disposes the removed countdown, so no label updates
            // arrive after destruction.
            disposables.remove(countdownDisposable);
        }
    }

    // 更新倒计时显示
    private void updateCountdown(Long seconds) throws Exception {
        // seconds runs from 0 to 59, so the label counts down from "60s" to "1s".
        tv_send_code.setText((60 - seconds) + "s");
    }

    // 重置倒计时状态
    private void resetCountdown() throws Exception {
        codeSent = false;
        tv_send_code.setText("获取验证码");
    }

    public final void sendCode() {
        // Saving the field here keeps orderCardNo tied to the number actually sent, even if the
        // user types while the request is running.
        pendingCardNo = et_card_number.getText().toString();
        // orderNo is null on the first send and holds the previous order number on a later one.
        mViewModel.sendVerifyCode(pendingCardNo,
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
                // A reply lacking a data object makes optJSONObject return null; the catch below
                // then shows the exception message and leaves orderNo, orderCardNo and codeSent
                // unchanged.
                orderNo = jsonObject.optJSONObject("data").optString("orderNo");
                orderCardNo = pendingCardNo;
                codeSent = true;
                startCountdown();
            } else {
                ToastUtils.getInstance().showToast(jsonObject.optString("msg"));
            }
        } catch (Exception e) {
            ToastUtils.getInstance().showToast(e.getMessage());
        }
    }
}
