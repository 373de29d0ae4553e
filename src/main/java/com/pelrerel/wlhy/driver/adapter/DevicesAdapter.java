/*
 * Binds each DeviceBean to a row showing the name from its getBleDevice() object, a radio icon
 * that reflects isSelect, and a status text that falls back to empty.
 */
package com.pelrerel.wlhy.driver.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.DeviceBean;

import app.util.ObjectUtils;

import java.util.List;

public class DevicesAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    public DevicesAdapter(int layoutResId, @Nullable List<DeviceBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DeviceBean item) {
      helper.setText(R.id.tv_device_name, item.getBleDevice().getName());
        // Taps on iv_select go to the adapter's item-child-click listener. There the owner can
        // flip isSelect and rebind the row.
        helper.addOnClickListener(R.id.iv_select);

        helper.setImageResource(R.id.iv_select, item.isSelect() ? R.drawable.icon_radio_select : R.drawable.icon_radio_unselect);
        helper.setText(R.id.tv_status, (!ObjectUtils.isEmptyString(item.getStatus()) ? item.getStatus() : ""));
    }
}
