package com.pelrerel.wlhy.driver.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;

import java.util.List;

/**
 * The plates to filter traffic records by ("全部车辆" first).
 */
public class CarNumberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CarNumberAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_car_number, item);
    }
}
