/*
 * Shows one past billing period. Summary amounts arrive as int extras and are displayed at once,
 * while line items are fetched from BillApi by user id and period id and appended to the list
 * behind the RecyclerView adapter. The repay button opens a dialog that can open
 * RepaymentActivity, start an immediate deduction or open the dialer. A successful deduction
 * zeroes the displayed amounts and hides the button in place rather than reloading.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.CardChargeAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.BillDetailBean;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.pelrerel.wlhy.driver.widget.MyTextView;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.driver.api.BillApi;
import app.util.AppUtils;
import app.util.ObjectUtils;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 历史账单明细
 */
public class BillDetailActivity extends BaseActivity<BillApi> {

    @BindView(R.id.tv_amount)
    public MyTextView tv_amount;
    @BindView(R.id.tv_total)
    public TextView tv_total;
    @BindView(R.id.tv_late_fee)
    public TextView tv_late_fee;
    @BindView(R.id.tv_repaid)
    public TextView tv_repaid;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.btn_to_repay)
    public TextView btn_to_repay;
    @BindView(R.id.iv_settlementState)
    public ImageView iv_settlementState;
    @BindView(R.id.ll_back)
    public LinearLayout ll_back;
    @BindView(R.id.rc_bills)
    public RecyclerView rc_bills;
    @BindView(R.id.content)
    public LinearLayout contentView;

    public CardChargeAdapter adapter;
    /**
     * This same list object is handed to CardChargeAdapter, so adding to it and then notifying is
     * how rows appear. Assigning a new list would leave the adapter showing the old one.
     */
    public List<BillDetailBean> bills = new ArrayList<>();

    /**
     * The values below are filled from the start() extras in initIntentAndView. The three amount
     * fields are passed through formatCentsToYuan before display.
     */
    public String periodId;
    public String userId;
    public int settlementState;
    public String billDate;
    public int sumMoney;
    public int fee;
    public int lateFee;

    /**
     * Built on the first tap of the repay button and reused after that.
     */
    public BaseDialog dialog;

    /**
     * Each extra key here must match the key read back in initIntentAndView. The int extras fall
     * back to 0 when absent.
     */
    public static void start(Context context, String periodId, String userId, int settlementState, String billDate, int sumMoney, int fee, int lateFee) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("periodId", periodId);
        intent.putExtra("userId", userId);
        intent.putExtra("settlementState", settlementState);
        intent.putExtra("billDate", billDate);
        intent.putExtra("sumMoney", sumMoney);
        intent.putExtra("fee", fee);
        intent.putExtra("lateFee", lateFee);
        context.startActivity(intent);
    }

    /**
     * The loading indicator shown here is hidden in onBillsLoaded on success or in onFail on
     * failure, so both paths must keep their hideLoading call.
     */
    public final void loadBills() {
        showLoading();
        mViewModel.getBillDetails(
                userId,
                periodId,
                this::onBillsLoaded,
                new ApiCallback() {
                    @Override
                    public void onFail(ApiException exception) {
                        super.onFail(exception);
                        hideLoading();
                        ToastUtils.getInstance().showToastNow(exception.getMessage());
                    }
                }
        );
    }

    /**
     * Items are appended to the existing rows. notifyDataSetChanged uses the adapter that
     * initIntentAndView creates, so that setup must already have run.
     */
    private void onBillsLoaded(List list) throws Exception {
        hideLoading();
        bills.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public BillApi initViewModel() {
        return new BillApi(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_bill_detail;
    }

    @Override
    public void initData() {
        loadBills();
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, true, false);
        // The color has zero alpha, so the placeholder only reserves space and shows no color.
        addStatusBarPlaceholder(Color.parseColor("#00000000"));
        periodId = getIntent().getStringExtra("periodId");
        userId = getIntent().getStringExtra("userId");
        // A missing settlementState reads as 0 and therefore shows the outstanding icon.
        settlementState = getIntent().getIntExtra("settlementState", 0);
        billDate = getIntent().getStringExtra("billDate");
        sumMoney = getIntent().getIntExtra("sumMoney", 0);
        fee = getIntent().getIntExtra("fee", 0);
        lateFee = getIntent().getIntExtra("lateFee", 0);
        rc_bills.setLayoutManager(new LinearLayoutManager(this));
        tv_date.setText("账单日期：" + billDate);
        tv_amount.setText(ObjectUtils.formatCentsToYuan(sumMoney));
        tv_total.setText("￥" + ObjectUtils.formatCentsToYuan(fee));
        // When ObjectUtils.isNullInteger reports the late fee as empty, tv_late_fee keeps the text
        // from the layout.
        if (!ObjectUtils.isNullInteger(lateFee)) {
            tv_late_fee.setText("￥" + ObjectUtils.formatCentsToYuan(lateFee));
        }
        // Only 0 counts as outstanding; any other value, including a negative one, shows the
        // settled image.
        if (settlementState == 0) {
            iv_settlementState.setImageResource(R.mipmap.icon_outstanding);
        } else {
            iv_settlementState.setImageResource(R.mipmap.image_jieqing);
        }
        iv_settlementState.setVisibility(View.VISIBLE);
        // The adapter shares the bills list, so later results only need to be appended to that
        // list.
        adapter = new CardChargeAdapter(R.layout.item_card_charge, bills);
        rc_bills.setAdapter(adapter);
        btn_to_repay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRepayDialog();
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The dialog is 70% of the screen width in dp. Because later taps reshow the same instance,
     * the click handlers set here stay for the life of the activity.
     */
    public void showRepayDialog() {
        if (dialog == null) {
            dialog = new BaseDialog.Builder(this)
                    .widthDp(AppUtils.getScreenWidthDp(this) * 0.7)
                    .setContentView(R.layout.dialog_to_repay)
                    .setOnClickListener(R.id.iv_close, view -> onCloseDialog(view))
                    .setOnClickListener(R.id.tv_sure, view -> onRepayClick(view))
                    .setOnClickListener(R.id.tv_deduction, view -> onDeductionClick(view))
                    .setOnClickListener(R.id.tv_phone_number, view -> onCallHotline(view))
                    .setOnClickListener(R.id.tv_telephone_number, view -> onCallTelephone(view))
                    .build();
        }
        dialog.show();
    }

    private void onCloseDialog(View view) {
        dialog.dismiss();
    }

    private void onRepayClick(View view) {
        RepaymentActivity.start(this);
        dialog.dismiss();
    }

    /**
     * deduct runs asynchronously, and the dialog is dismissed at once, before the result arrives;
     * the outcome is reported later by toast.
     */
    private void onDeductionClick(View view) {
        deduct();
        dialog.dismiss();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call, so no call
     * permission is needed.
     */
    private void onCallHotline(View view) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000")));
    }

    private void onCallTelephone(View view) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "13000000000")));
    }

    /**
     * payUserBill receives no user or period argument here. Both the success path and the failure
     * path call hideLoading.
     */
    public final void deduct() {
        showLoading();
        mViewModel.payUserBill(
                this::onDeductionResult,
                new ApiCallback() {
                    @Override
                    public void onFail(ApiException exception) {
                        super.onFail(exception);
                        hideLoading();
                        ToastUtils.getInstance().postToast(exception.getMessage());
                    }
                }
        );
    }

    private void onDeductionResult(NoBackDataBean data) throws Exception {
        hideLoading();
        // Only code "0000" counts as success. Any other code shows the server message and leaves
        // the screen unchanged. On success, the sumMoney, fee and lateFee fields and the bills
        // list keep their earlier values; only the views change.
        if (data.getCode().equals("0000")) {
            ToastUtils.getInstance().showToastNow("扣款成功");
            tv_amount.setText("0.00");
            tv_total.setText("￥0.00");
            tv_late_fee.setText("￥0.00");
            iv_settlementState.setImageResource(R.mipmap.image_jieqing);
            btn_to_repay.setVisibility(View.GONE);
        } else {
            ToastUtils.getInstance().postToast(data.getMsg());
        }
    }

    /**
     * addView with index 0 puts the placeholder before the children that come from the
     * layout.
     */
    public final void addStatusBarPlaceholder(int color) {
        View v = new View(this);
        // The height comes from StatusBarUtils, so the layout's first row starts just below the
        // status bar area.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this));
        v.setBackgroundColor(color);
        contentView.addView(v, 0, layoutParams);
    }
}
