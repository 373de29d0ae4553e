/*
 * Binds traffic record entries to rows showing the vehicle id, a labelled bill date, a labelled
 * transaction time and an amount.
 */
package com.pelrerel.wlhy.driver.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.TrafficRecordBean;

import app.util.ObjectUtils;

import java.util.List;

public class TrafficRecordAdapter extends BaseQuickAdapter<TrafficRecordBean.ListBean, BaseViewHolder> {

    public TrafficRecordAdapter(int layoutResId, @Nullable List<TrafficRecordBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TrafficRecordBean.ListBean item) {
        helper.setText(R.id.tv_car_number, item.getVehicleId());
        helper.setText(R.id.tv_bill_date, "账单日期：" + item.getDailyNum());
        helper.setText(R.id.tv_transaction_time, "交易时间：" + item.getTransTime());
        // getFee is passed to ObjectUtils.formatCentsToYuan, and the result gets the ￥ sign in
        // front. The labels before the other values are fixed text.
        helper.setText(R.id.tv_amount, "￥" + ObjectUtils.formatCentsToYuan(item.getFee()));
    }
}
