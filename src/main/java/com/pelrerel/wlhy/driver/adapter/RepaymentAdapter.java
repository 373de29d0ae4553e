/*
 * Binds one repayment record to a row: the time, the amount as ￥ followed by the result of
 * ObjectUtils.formatCentsToYuan, and a colored state label. The row layout is fixed by the
 * constructor. Unlike RepaymentHistoryAdapter, it has no action button and registers no child
 * clicks.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.RepaymentHistoryBean;

import app.util.ObjectUtils;

public class RepaymentAdapter extends BaseQuickAdapter<RepaymentHistoryBean, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder holder, RepaymentHistoryBean data) {
        holder.setText(R.id.tv_time, "还款时间：" + data.getApplyTime());
        holder.setText(R.id.tv_amount, "￥" + ObjectUtils.formatCentsToYuan(data.getRepaymentAmount()));
        TextView tv_state = holder.itemView.findViewById(R.id.tv_state);
        // State 1 means approved and 2 means returned, as in RepaymentHistoryAdapter.
        switch (data.getState()) {
            case 0://待核准
                tv_state.setText("待核准");
                tv_state.setTextColor(Color.parseColor("#FF992E"));
                break;
            case 2://已退回
                tv_state.setText("已退回");
                tv_state.setTextColor(Color.parseColor("#FE5555"));
                break;
            case 1://已核准
                tv_state.setText("已核准");
                tv_state.setTextColor(Color.parseColor("#5B76CF"));
                break;
        }
    }

    /**
     * Only subclasses or same-package code can call this. It passes the row layout and no data.
     */
    protected RepaymentAdapter() {
        super(R.layout.item_repayment_record);
    }
}
