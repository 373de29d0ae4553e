/*
 * Shows a list of plain strings. Each item is written straight into tv_title of the row layout
 * passed to the constructor, and this adapter binds no click handlers itself.
 */
package com.pelrerel.wlhy.driver.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;

import java.util.List;

public class ConfigurationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ConfigurationAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
    }

}
