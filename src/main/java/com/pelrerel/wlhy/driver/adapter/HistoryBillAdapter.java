/*
 * Binds each bill-list entry to a row with the billing period and bill date, both run through
 * DateUtils.normalizeDate with the yyyy-MM-dd pattern, the total run through
 * ObjectUtils.formatCentsToYuan after a yuan sign, and a settled or unsettled label.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.HistoryBillBean;

import app.util.DateUtils;
import app.util.ObjectUtils;

import java.util.List;

public class HistoryBillAdapter extends BaseQuickAdapter<HistoryBillBean.ListBean, BaseViewHolder> {

    public HistoryBillAdapter(int layoutResId, @Nullable List<HistoryBillBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryBillBean.ListBean item) {
        // The period shows the start and end dates joined by a tilde, each normalized separately.
        helper.setText(R.id.tv_cycle, "账单周期：" +  DateUtils.normalizeDate("yyyy-MM-dd",item.getStartDate())+"~" + DateUtils.normalizeDate("yyyy-MM-dd",item.getEndDate()));
        helper.setText(R.id.tv_date, "账单日期：" + DateUtils.normalizeDate("yyyy-MM-dd",item.getChargeDate()));
        helper.setText(R.id.tv_total, "￥" + ObjectUtils.formatCentsToYuan(item.getTotalAmount()));
        TextView tvIsPay = helper.itemView.findViewById(R.id.tv_is_pay);
        // Only isPayOff equal to 1 counts as settled and is drawn in #5B76CF. Every other value,
        // not just 0, shows as unsettled in #FF992E.
        if (item.getIsPayOff() == 1) {
            //（0-未结清，1-已结清）
            tvIsPay.setText("已结清");
            tvIsPay.setTextColor(Color.parseColor("#5B76CF"));
        } else {
            tvIsPay.setText("未结清");
            tvIsPay.setTextColor(Color.parseColor("#FF992E"));
        }
    }

}
