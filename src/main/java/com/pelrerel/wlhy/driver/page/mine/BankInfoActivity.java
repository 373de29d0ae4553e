/*
 * Shows a bank card passed in by start, masked to its last four digits, and lets the user reveal
 * and copy the full number or ask to unbind it. initIntentAndView reads the three extras that
 * start writes and decides whether the unbind action appears. The eye icon works as a two-step
 * toggle held in cardNumberCopied. Unbinding goes through a confirm dialog kept in tipsDialog;
 * unbindCard then calls BankInfoViewModel, and onUnbindResult closes the page on a "0000" code.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import com.freight.driver.common.viewmodel.mine.BankInfoViewModel;
import com.pelrerel.wlhy.driver.util.ScreenUtils;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

public class BankInfoActivity extends BaseActivity<BankInfoViewModel> {

    @BindView(R.id.tv_bank_card_number)
    public TextView tv_bank_card_number;
    @BindView(R.id.tv_unbind)
    public TextView tv_unbind;
    @BindView(R.id.iv_view_card_number)
    public ImageView iv_view_card_number;
    @BindView(R.id.content)
    public LinearLayout contentView;
    /**
     * Built anew by each showUnbindDialog call; both dialog buttons dismiss the dialog through
     * this field.
     */
    public BaseDialog tipsDialog;
    public String cardNumber;
    /**
     * False until the first tap on the eye icon; that tap reveals the number, and only later taps
     * copy it to the clipboard.
     */
    public boolean cardNumberCopied = false;
    public String formattedCardNumber;
    public boolean haveAvailableTruckStatus; //有车辆不能解绑
    /**
     * Any nonzero value hides the unbind action, as a true haveAvailableTruckStatus does.
     */
    public int replaceOrUnbindBankCardSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_info;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntentAndView() {
        addStatusBarPlaceholder(Color.parseColor("#00000000"));
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtils.setStatusBarMode(this, true, false);

        // The extra names must match those written by start; a missing boolean or int falls back
        // to false or 0, which leaves unbind visible.
        haveAvailableTruckStatus = getIntent().getBooleanExtra("haveAvailableTruckStatus", false);
        replaceOrUnbindBankCardSwitch = getIntent().getIntExtra("replaceOrUnbindBankCardSwitch", 0);
        cardNumber = getIntent().getStringExtra("cardNum");
        // cardNum must be non-null and at least four characters long, since substring takes its
        // last four; a number ending in 1234 is shown as "···· ···· ···· 1234".
        tv_bank_card_number.setText("···· ···· ···· " + cardNumber.substring(cardNumber.length() - 4));
        tv_unbind.setVisibility(haveAvailableTruckStatus || replaceOrUnbindBankCardSwitch != 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Inserts a transparent view, as tall as the height StatusBarUtils.getStatusBarHeight returns,
     * into contentView. This keeps the layout from sliding under the transparent status bar set in
     * initIntentAndView.
     */
    public final void addStatusBarPlaceholder(int color) {
        // 创建一个固定高度的占位View
        int placeholderHeight = StatusBarUtils.getStatusBarHeight(this); // 通过某个方法获取状态栏高度
        View placeholderView = new View(this);
        // Width fills the parent and height is the pixel value from StatusBarUtils.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                placeholderHeight
        );
        placeholderView.setBackgroundColor(color);
        // 将占位View添加到contentView中
        contentView.addView(placeholderView, layoutParams);
    }

    @Override
    public BankInfoViewModel initViewModel() {
        return new BankInfoViewModel(this);
    }

    /**
     * Packs the extras that initIntentAndView reads; the full card number must be passed, because
     * the page both masks and reveals it from this one value.
     */
    public static void start(Context mContext, String cardNum, boolean haveAvailableTruckStatus, int replaceOrUnbindBankCardSwitch) {
        Intent starter = new Intent(mContext, BankInfoActivity.class);
        starter.putExtra("cardNum", cardNum);
        starter.putExtra("haveAvailableTruckStatus", haveAvailableTruckStatus);
        starter.putExtra("replaceOrUnbindBankCardSwitch", replaceOrUnbindBankCardSwitch);
        mContext.startActivity(starter);
    }

    @OnClick({R.id.iv_view_card_number, R.id.tv_unbind, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_view_card_number:
                if (cardNumberCopied) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clipboard gets the raw number, without the spaces added for display.
                    ClipData clip = ClipData.newPlainText("bankCardNo", cardNumber);
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.getInstance().showToast("已复制！");
                } else {
                    iv_view_card_number.setImageResource(R.mipmap.image_copy_card_number);
                    // Adds a space after each full group of four characters, so
                    // "1234567890123456789" becomes "1234 5678 9012 3456 789"; a length that is a
                    // multiple of four leaves a trailing space.
                    formattedCardNumber = cardNumber.replaceAll("(.{4})", "$1 ");
                    tv_bank_card_number.setText(formattedCardNumber);
                    cardNumberCopied = true;
                }
                break;
            case R.id.tv_unbind:
                showUnbindDialog();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    public void showUnbindDialog() {
        // The dialog is 70 percent of the screen width in dp, so a 360 dp screen gives a 252 dp
        // dialog.
        tipsDialog = null;
        (tipsDialog = new BaseDialog.Builder(this).widthDp(ScreenUtils.getScreenWidthDp(this) * 0.7)
                .setContentView(R.layout.dialog_tips)
                .setText(R.id.tv_message, "尊敬的用户，您好！确认该卡解除绑定吗")
                .setText(R.id.tv_title, "是否解除绑定？")
                .setOnClickListener(R.id.tv_cancel, this::onCancelClick)
                .setOnClickListener(R.id.tv_sure, this::onSureClick)
                .build())
                .show();
    }

    private void onSureClick(View view) {
        // The dialog closes at once while the request continues; unbindCard's callbacks then
        // handle loading and the outcome.
        unbindCard();
        tipsDialog.dismiss();
    }

    private void onCancelClick(View view) {
        tipsDialog.dismiss();
    }

    public final void unbindCard() {
        // Each outcome hides this loading state: onUnbindResult on a reply, onFail on an
        // ApiException.
        showLoading();
        mViewModel.unbindBankCard(cardNumber, noBackDataBean -> {
                    onUnbindResult(noBackDataBean);
                },
                new ApiCallback() {
                    @Override
                    public void onFail(ApiException t) {
                        super.onFail(t);
                        hideLoading();
                        ToastUtils.getInstance().showErrorToast(t.getErrorMsg());
                    }
                });
    }


    /**
     * A "0000" code means success and closes the page; any other code shows the server message and
     * keeps the page open for another try.
     */
    private void onUnbindResult(NoBackDataBean noBackDataBean) throws Exception {
        hideLoading();
        if (noBackDataBean.getCode().equals("0000")) {
            ToastUtils.getInstance().showToast("解绑成功！");
            finish();
        } else {
            ToastUtils.getInstance().showToast(noBackDataBean.getMsg());
        }
    }
}
