/*
 * Binds a list of plate strings, one per grid cell, writing each string unchanged into
 * tv_car_number. The caller supplies the layout, and this adapter attaches no click handling.
 */
package com.pelrerel.wlhy.driver.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;

import java.util.List;

/**
 * 车牌选择网格：每格一个车牌
 */
public class CarNumberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CarNumberAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_car_number, item);
    }
}
