/*
 * Lists provinces by name and reports a tapped province, with its adapter position, through the
 * callback given at construction.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.NetProvinceBean;

import app.callback.ResultCallback;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<NetProvinceBean, BaseViewHolder> {
    /**
     * May be null, in which case taps are ignored.
     */
    public ResultCallback<NetProvinceBean> clickListener;

    public ProvinceAdapter(int layoutResId, @Nullable List<NetProvinceBean> data, ResultCallback<NetProvinceBean> clickListener) {
        super(layoutResId, data);
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, NetProvinceBean data) {
        holder.setText(R.id.tv_item_province,data.provinceName);
        // The listener is replaced on each bind and reads the position at click time, so the
        // position stays current after items move; it is -1 (NO_POSITION) if the row has left the
        // adapter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    clickListener.onResult(holder.getAdapterPosition(),data);
                }
            }
        });
    }
}
