/*
 * Binds one bill row per item: the labeled bill date, the amount converted from cents to yuan
 * behind a ￥ sign, and the settlement state.
 */
package com.pelrerel.wlhy.driver.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.BillsBean;

import app.util.ObjectUtils;

import java.util.List;

/**
 * One bill of a month: its date, amount and whether it is settled (settlementState 0 = not yet).
 */
public class BillsAdapter extends BaseQuickAdapter<BillsBean.ListBean, BaseViewHolder> {

    public BillsAdapter(int layoutResId, @Nullable List<BillsBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BillsBean.ListBean item) {
        helper.setText(R.id.tv_date, "账单日期：" + item.getBillDate());
        helper.setText(R.id.tv_amount, "￥" + ObjectUtils.formatCentsToYuan(item.getSumMoney()));
        // Only settlementState 0 shows 未结清, and any other value, not just 1, shows 已结清.
        helper.setText(R.id.tv_state, item.getSettlementState() == 0 ? "未结清" : "已结清");
    }
}
