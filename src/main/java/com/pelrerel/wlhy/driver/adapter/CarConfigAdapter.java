/*
 * Binds configuration cells with the item_car_config layout fixed in the constructor, so callers
 * pass only the activity and the data, which is marked nullable. Each bind writes the item's name
 * and value into the cell's two text views.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.CarConfigBean;

import java.util.List;

/**
 * Configuration grid of a stock car: one label and value per cell.
 */
public class CarConfigAdapter extends BaseQuickAdapter<CarConfigBean, BaseViewHolder> {
    public Activity activity;

    public CarConfigAdapter(Activity activity, @Nullable List<CarConfigBean> data) {
        super(R.layout.item_car_config, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, CarConfigBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_value, item.getValue());
    }
}
