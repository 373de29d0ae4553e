/*
 * Binds fleet vehicle rows with the plate, a colored status badge and the latest address, and
 * reports taps with the current position and item to clickListener. Status comes from item.latest:
 * o == 1 with sp > 0 is driving, o == 1 alone is online, and anything else, including a missing
 * latest, is offline.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.AllCarBean;

import app.callback.ResultCallback;

import java.util.List;

/**
 * 车队车辆列表：车牌、状态（在线 o == 1，行驶另需 sp > 0）和最新地址
 */
public class CarTeamAdapter extends BaseQuickAdapter<AllCarBean.CarListBean, BaseViewHolder> {
    public Context context;
    public ResultCallback<AllCarBean.CarListBean> clickListener;

    public CarTeamAdapter(Context context, int layoutResId, List<AllCarBean.CarListBean> data,
                          ResultCallback<AllCarBean.CarListBean> clickListener) {
        super(layoutResId, data);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, AllCarBean.CarListBean item) {
        holder.setText(R.id.tv_car_number, item.carPlate);
        AllCarBean.CarListBean.LatestBean latest = item.latest;
        // Driving is tested first because every driving vehicle also has o == 1. For example, o 1
        // with sp 40 shows 行驶, o 1 with sp 0 shows 在线, and o 0 with any sp shows 离线.
        if (latest != null && latest.o == 1 && latest.sp > 0) {
            holder.setText(R.id.tv_state, "行驶");
            holder.setBackgroundRes(R.id.tv_state, R.drawable.shape_dart_blue_3_bg);
        } else if (latest != null && latest.o == 1) {
            holder.setText(R.id.tv_state, "在线");
            holder.setBackgroundRes(R.id.tv_state, R.drawable.shape_green_3_bg);
        } else {
            holder.setText(R.id.tv_state, "离线");
            holder.setBackgroundRes(R.id.tv_state, R.drawable.shape_grey_3_bg);
        }
        // A null latest shows an empty address instead of throwing.
        holder.setText(R.id.tv_location, latest == null ? "" : latest.address);
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onResult(holder.getAdapterPosition(), item);
            }
        });
    }
}
