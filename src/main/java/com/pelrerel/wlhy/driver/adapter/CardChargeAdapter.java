/*
 * Binds each BillDetailBean to a charge row that shows the vehicle plate and the fee. The fee is
 * passed through ObjectUtils.formatCentsToYuan and shown after a yuan sign.
 */
package com.pelrerel.wlhy.driver.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.BillDetailBean;

import app.util.ObjectUtils;

import java.util.List;

public class CardChargeAdapter extends BaseQuickAdapter<BillDetailBean, BaseViewHolder> {

    public CardChargeAdapter(int layoutResId, @Nullable List<BillDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BillDetailBean item) {
        // An empty plate clears the field, so a recycled row shows no plate from a previous item.
        if (!ObjectUtils.isEmptyString(item.getVehiclePlate())) {
            helper.setText(R.id.tv_car_number, item.getVehiclePlate());
        } else {
            helper.setText(R.id.tv_car_number, "");
        }
        // The fee text is built fresh on every bind, so no earlier row's amount can remain. The
        // sign is prepended to whatever string formatCentsToYuan returns.
        helper.setText(R.id.tv_total, "￥" + ObjectUtils.formatCentsToYuan(item.getFee()));
    }
}
