/*
 * Binds alarm statistic rows. Each row shows the alarm name, its count, its share of extraCount,
 * and a bar whose width scales the count against totalCount. The caller sets both totals through
 * the setters before the list draws, and a row tap reports the position and item to clickListener.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.SearchAlarmTBean;

import app.callback.ResultCallback;
import app.util.ObjectUtils;

import java.util.List;

/**
 * 报警统计列表：每种报警的名称、次数、占比，条形长度按最大次数折算
 */
public class AlarmAdapter extends BaseQuickAdapter<SearchAlarmTBean.ListBean, BaseViewHolder> {
    public Activity activity;
    // 条形的最大宽度（像素）
    public int itemWidth;
    // 单项最大次数
    public int totalCount;
    // 全部次数之和
    public int extraCount;
    public ResultCallback<SearchAlarmTBean.ListBean> clickListener;

    public AlarmAdapter(Activity activity, int itemWidth, int layoutResId, List<SearchAlarmTBean.ListBean> data,
                        ResultCallback<SearchAlarmTBean.ListBean> clickListener) {
        super(layoutResId, data);
        this.activity = activity;
        this.itemWidth = itemWidth;
        this.clickListener = clickListener;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setExtraCount(int extraCount) {
        this.extraCount = extraCount;
    }

    @Override
    public void convert(BaseViewHolder holder, SearchAlarmTBean.ListBean item) {
        holder.setText(R.id.tv_alarm_name, item.getAlarmName());
        holder.setText(R.id.tv_count, item.getCount() + "次");
        // The share is count / extraCount × 100, formatted by ObjectUtils. For example, 3 of 12
        // gives 25. A zero extraCount shows "0%" instead of dividing by zero.
        holder.setText(R.id.tv_percentage, extraCount > 0
                ? ObjectUtils.doubleToString((double) item.getCount() / extraCount * 100.0) + "%" : "0%");
        View bar = holder.getView(R.id.view_bar);
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        // Integer math multiplies first: with itemWidth 300, count 2 and totalCount 8, the width
        // is 600 / 8 = 75 px. The row with the largest count fills itemWidth, and a zero
        // totalCount gives 0.
        params.width = totalCount > 0 ? itemWidth * item.getCount() / totalCount : 0;
        bar.setLayoutParams(params);
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // The position is read at tap time, so a row that moved after binding reports
                // where it is now.
                clickListener.onResult(holder.getAdapterPosition(), item);
            }
        });
    }
}
