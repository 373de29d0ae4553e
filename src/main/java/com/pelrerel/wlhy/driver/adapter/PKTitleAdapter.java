/*
 * Shows a plain list of title strings, writing each string into the row's title text view, with
 * the row layout chosen by the caller.
 */
package com.pelrerel.wlhy.driver.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;

import app.callback.ResultCallback;

import java.util.List;

public class PKTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ResultCallback clickListener;

    public PKTitleAdapter(int layoutResId, @Nullable List<String> data, ResultCallback<String> clickListener) {
        super(layoutResId, data);
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_title, item);
    }
}
