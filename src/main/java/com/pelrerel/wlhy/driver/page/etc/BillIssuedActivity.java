/*
 * Shows the amount breakdown for either the issued bill or the not-yet-issued bill, chosen by the
 * "type" extra. initIntentAndView reads the extra and, for "notProduced", hides ll1 and relabels
 * three rows, the total label, the title and the badge. initData then fetches with getThisCharge
 * for that case, or getLastCharge for any other value; both are keyed by the logged-in user name.
 * Because the rows are relabeled, the not-issued result places capital, service fee and interest
 * into the views named for interest, delay fee and late fee.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.BillIssuedBean;
import com.pelrerel.wlhy.driver.component.TitleCommonView;
import com.pelrerel.wlhy.driver.widget.MyTextView;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.driver.api.BillApi;
import app.prefs.AppPrefs;
import app.util.ObjectUtils;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

/**
 * @Description 已出账单/未出账单-明细
 */
public class BillIssuedActivity extends BaseActivity<BillApi> {

    @BindView(R.id.iv_bill_type)
    public ImageView iv_bill_type;
    @BindView(R.id.title_common)
    public TitleCommonView title_common;
    @BindView(R.id.tv_total)
    public MyTextView tv_total;
    @BindView(R.id.tv_total1)
    public TextView tv_total1;
    @BindView(R.id.tv_capital)
    public TextView tv_capital;
    @BindView(R.id.tv_service_fee)
    public TextView tv_service_fee;
    @BindView(R.id.tv_interest)
    public TextView tv_interest;
    @BindView(R.id.tv_delay_fee)
    public TextView tv_delay_fee;
    @BindView(R.id.tv_late_fee)
    public TextView tv_late_fee;
    @BindView(R.id.tv_bill_type)
    public TextView tv_bill_type;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.ll1)
    public LinearLayout ll1;
    @BindView(R.id.tv_interest_name)
    public TextView tv_interest_name;
    @BindView(R.id.tv_delay_fee_name)
    public TextView tv_delay_fee_name;
    @BindView(R.id.tv_late_fee_name)
    public TextView tv_late_fee_name;
    @BindView(R.id.tv_total_name)
    public TextView tv_total_name;

    /**
     * Only the exact string "notProduced" selects the not-issued mode; any other value shows the
     * issued bill.
     */
    public String billType;

    /**
     * Stored under the key "type", which initIntentAndView reads back.
     */
    public static void start(Context context, String billType) {
        Intent intent = new Intent(context, BillIssuedActivity.class);
        intent.putExtra("type", billType);
        context.startActivity(intent);
    }

    /**
     * Fetches the issued bill. hideLoading runs at the end of showBillDetail on success and in
     * onFail on failure.
     */
    public final void loadBillDetail() {
        showLoading();
        String financeNumber = AppPrefs.getInstance().getUserName();
        mViewModel.getLastCharge(
                financeNumber,
                this::showBillDetail,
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
     * Fills every amount row plus the date. The two total views show the same amount, one without
     * the currency sign and one with it.
     */
    private void showBillDetail(BillIssuedBean data) throws Exception {
        tv_total.setText(ObjectUtils.formatCentsToYuan(data.getTotal()));
        tv_total1.setText("￥" + ObjectUtils.formatCentsToYuan(data.getTotal()));
        tv_capital.setText("￥" + ObjectUtils.formatCentsToYuan(data.getCapital()));
        tv_service_fee.setText("￥" + ObjectUtils.formatCentsToYuan(data.getServiceFee()));
        tv_interest.setText("￥" + ObjectUtils.formatCentsToYuan(data.getInterest()));
        tv_delay_fee.setText("￥" + ObjectUtils.formatCentsToYuan(data.getDelayFee()));
        tv_late_fee.setText("￥" + ObjectUtils.formatCentsToYuan(data.getLateFee()));
        tv_date.setText(data.getChargeDate());
        hideLoading();
    }

    /**
     * Fetches the not-yet-issued bill, with the same loading and failure handling as
     * loadBillDetail.
     */
    public final void loadNotProducedDetail() {
        showLoading();
        String financeNumber = AppPrefs.getInstance().getUserName();
        mViewModel.getThisCharge(
                financeNumber,
                this::showNotProducedDetail,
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
     * Capital goes to tv_interest, service fee to tv_delay_fee and interest to tv_late_fee,
     * matching the labels that initIntentAndView gave those rows. tv_capital and tv_service_fee
     * are not touched here.
     */
    private void showNotProducedDetail(BillIssuedBean data) throws Exception {
        tv_total.setText(ObjectUtils.formatCentsToYuan(data.getTotal()));
        tv_total1.setText("￥" + ObjectUtils.formatCentsToYuan(data.getTotal()));
        tv_date.setText(data.getChargeDate());
        tv_interest.setText("￥" + ObjectUtils.formatCentsToYuan(data.getCapital()));
        tv_delay_fee.setText("￥" + ObjectUtils.formatCentsToYuan(data.getServiceFee()));
        tv_late_fee.setText("￥" + ObjectUtils.formatCentsToYuan(data.getInterest()));
        hideLoading();
    }

    @Override
    public BillApi initViewModel() {
        return new BillApi(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_issued;
    }

    @Override
    public void initData() {
        // This check must match the one in initIntentAndView so the labels and the data source
        // agree. It relies on billType having been read there first.
        if (billType.equals("notProduced")) {
            loadNotProducedDetail();
        } else {
            loadBillDetail();
        }
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        billType = getIntent().getStringExtra("type");
        // Only the not-issued mode changes the texts; the issued mode keeps the layout's default
        // labels and title.
        if (billType.equals("notProduced")) {
            ll1.setVisibility(View.INVISIBLE);
            tv_interest_name.setText("本金");
            tv_delay_fee_name.setText("服务费");
            tv_late_fee_name.setText("手续费");
            tv_total_name.setText("未出账单金额");
            title_common.setTitle("未出账单明细");
            tv_bill_type.setText("未出账单");
            iv_bill_type.setImageResource(R.mipmap.icon_bill_not_produced);
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
