/*
 * Binds repayment history records as RepaymentAdapter does, but adds an action button for returned
 * states and reports taps on the state label and on that button as child clicks to the adapter's
 * item-child listener. The button keeps one id for both of its actions, so the listener tells
 * "去还款" from "提交凭证" by the record's state, 2 or 3.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.RepaymentHistoryBean;

import app.util.ObjectUtils;

import java.util.List;

public class RepaymentHistoryAdapter extends BaseQuickAdapter<RepaymentHistoryBean, BaseViewHolder> {

    public RepaymentHistoryAdapter(int layoutResId, @Nullable List<RepaymentHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, RepaymentHistoryBean data) {
        holder.setText(R.id.tv_time, "还款时间：" + data.getApplyTime());
        holder.setText(R.id.tv_amount, "￥" + ObjectUtils.formatCentsToYuan(data.getRepaymentAmount()));
        TextView tv_state = holder.itemView.findViewById(R.id.tv_state);
        // Makes the state label a child-click target, so taps on it reach the same listener as the
        // button.
        holder.addOnClickListener(R.id.tv_state);
        // State 1 means approved and 2 means returned here, as in RepaymentAdapter.
        switch (data.getState()) {
            case 0://待核准
                tv_state.setText("待核准");
                tv_state.setTextColor(Color.parseColor("#FF992E"));
                // States 0 and 1 hide the button; setVisible(false) leaves it INVISIBLE, so it
                // still takes its space in the layout.
                holder.setVisible(R.id.tv_btn, false);
                break;
            case 1://已核准
                tv_state.setText("已核准");
                tv_state.setTextColor(Color.parseColor("#5B76CF"));
                holder.setVisible(R.id.tv_btn, false);
                break;
            case 2://已退回
                tv_state.setText("已退回");
                tv_state.setTextColor(Color.parseColor("#FE5555"));
                holder.setText(R.id.tv_btn, "去还款");
                holder.setVisible(R.id.tv_btn, true);
                break;
            // State 3 asks for more vouchers and uses the same red as state 2.
            case 3://退回补充凭证
                tv_state.setText("退回补充凭证");
                tv_state.setTextColor(Color.parseColor("#FE5555"));
                holder.setText(R.id.tv_btn, "提交凭证");
                holder.setVisible(R.id.tv_btn, true);
                break;
        }
        // Registered on every bind, even when the button is hidden. A state outside 0 to 3 leaves
        // the button's text and visibility from an earlier binding.
        holder.addOnClickListener(R.id.tv_btn);
    }
}
