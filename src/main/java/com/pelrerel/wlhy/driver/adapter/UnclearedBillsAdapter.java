/*
 * Binds uncleared bill entries to rows with a labelled bill date, a ￥ amount from
 * formatCentsToYuan and a radio icon that shows whether the entry is selected.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.BillsBean;

import app.util.ObjectUtils;

import java.util.List;

public class UnclearedBillsAdapter extends BaseQuickAdapter<BillsBean.ListBean, BaseViewHolder> {

    public UnclearedBillsAdapter(int layoutResId, @Nullable List<BillsBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BillsBean.ListBean item) {
        helper.setText(R.id.tv_date, "账单日期：" + item.getBillDate());
        helper.setText(R.id.tv_amount, "￥" + ObjectUtils.formatCentsToYuan(item.getSumMoney()));
        ImageView view = helper.itemView.findViewById(R.id.iv_choice);
        // The icon is set in both states because holders are recycled. A change to the selection
        // shows only after the row is rebound, for example by notifyItemChanged.
        view.setImageResource(item.isSelect() ? R.drawable.icon_radio_select : R.drawable.icon_radio_unselect);
    }
}
