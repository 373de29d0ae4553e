/*
 * Shows the details of one traffic record. start() puts the record id in the "id" extra, and
 * initIntentAndView() styles the status bar, wires the back button and reads that id into
 * recordId. initData() then calls loadDetail(). loadDetail() shows a loading indicator and asks
 * BillApi for the record: on success bindDetail() hides the indicator and fills the text views,
 * and on failure the indicator is hidden and the error message is toasted. loadDetail() sends
 * whatever recordId holds when it runs, so the id has to be read before the request is made.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.TrafficRecordDetailBean;

import app.driver.api.BillApi;
import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.util.ObjectUtils;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

public class TrafficRecordDetailActivity extends BaseActivity<BillApi> {

    @BindView(R.id.tv_amount)
    public TextView tv_amount;
    @BindView(R.id.tv_car_number)
    public TextView tv_car_number;
    @BindView(R.id.tv_bill_date)
    public TextView tv_bill_date;
    @BindView(R.id.tv_transaction_time)
    public TextView tv_transaction_time;
    @BindView(R.id.tv_start_station)
    public TextView tv_start_station;
    @BindView(R.id.tv_start_time)
    public TextView tv_start_time;
    @BindView(R.id.tv_end_station)
    public TextView tv_end_station;
    @BindView(R.id.tv_end_time)
    public TextView tv_end_time;
    @BindView(R.id.content)
    public LinearLayout contentView;
    public String recordId;

    /**
     * Runs as the success callback of loadDetail(), so it must hide the loading indicator itself;
     * the failure path hides it separately in onFail(). The fee passes through
     * ObjectUtils.formatCentsToYuan before display, and the bill date and transaction time get
     * fixed label prefixes while the other fields are shown as returned.
     */
    private void bindDetail(TrafficRecordDetailBean bean) throws Exception {
        hideLoading();
        tv_amount.setText(ObjectUtils.formatCentsToYuan(bean.getFee()));
        tv_car_number.setText(bean.getVehicleId());
        tv_bill_date.setText("账单日期：" + bean.getDailyNum());
        tv_transaction_time.setText("交易时间：" + bean.getTransTime());
        tv_start_station.setText(bean.getEnstationName());
        tv_end_station.setText(bean.getExstationName());
        tv_start_time.setText(bean.getEnTime());
        tv_end_time.setText(bean.getExTime());
    }

    /**
     * The id is stored under the "id" key, and initIntentAndView() reads it back under the same
     * key, so the two keys must stay identical.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, TrafficRecordDetailActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    // Adds a view as tall as the status bar at the top of the content
    public final void addStatusBarPlaceholder(int color) {
        // The strip's height comes from StatusBarUtils.getStatusBarHeight, so it matches the
        // current device. The strip is added to contentView, a bound field, so this only works
        // after view binding has filled that field.
        View placeholderView = new View(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this));
        placeholderView.setBackgroundColor(color);
        contentView.addView(placeholderView, lp);
    }

    /**
     * Each call issues a fresh request. The loading indicator is hidden on both outcomes: by
     * bindDetail() on success and by onFail() below on failure.
     */
    public final void loadDetail() {
        showLoading();
        mViewModel.getTrafficRecordDetail(recordId, bean -> {
            bindDetail(bean);
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                // The base callback's onFail runs first; the local hide and toast run after it.
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().postToast(e.getErrorMessage());
            }
        });
    }

    @Override
    public BillApi initViewModel() {
        return new BillApi(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_traffic_record_detail;
    }

    @Override
    public void initData() {
        loadDetail();
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, 0, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, true, false);
        // Must run after view binding, because addStatusBarPlaceholder() adds to the bound
        // contentView.
        addStatusBarPlaceholder(Color.parseColor("#00000000"));
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getStringExtra returns null when the extra is absent, and loadDetail() passes recordId
        // to the request unchanged.
        recordId = getIntent().getStringExtra("id");
    }
}
