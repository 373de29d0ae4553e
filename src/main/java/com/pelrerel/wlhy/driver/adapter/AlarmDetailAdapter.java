/*
 * Binds alarm records to rows showing plate, alarm type, GPS time, duration and address, each
 * taken directly from the item's getters. Each bind installs a click listener that reports the
 * holder's current adapter position and the item to clickListener, if one is set.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.AlarmDetailBean;

import app.callback.ResultCallback;

import java.util.List;

/**
 * 报警记录列表：车牌、报警类型、时间、时长和地址，点击一行报告该条记录
 */
public class AlarmDetailAdapter extends BaseQuickAdapter<AlarmDetailBean.ContentBean, BaseViewHolder> {
    public Activity activity;
    public ResultCallback<AlarmDetailBean.ContentBean> clickListener;

    public AlarmDetailAdapter(Activity activity, int layoutResId, List<AlarmDetailBean.ContentBean> data,
                              ResultCallback<AlarmDetailBean.ContentBean> clickListener) {
        super(layoutResId, data);
        this.activity = activity;
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, AlarmDetailBean.ContentBean item) {
        holder.setText(R.id.tv_car_number, item.getCarNumber());
        holder.setText(R.id.tv_alarm_name, item.getAlarmsName());
        holder.setText(R.id.tv_time, item.getGpsTime());
        holder.setText(R.id.tv_duration_time, item.getTimel());
        holder.setText(R.id.tv_location, item.getAddress());
        // The listener is replaced on every bind, so a recycled holder reports the item it now
        // shows. The position it reads can be NO_POSITION (-1) while the holder is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onResult(holder.getAdapterPosition(), item);
            }
        });
    }
}
