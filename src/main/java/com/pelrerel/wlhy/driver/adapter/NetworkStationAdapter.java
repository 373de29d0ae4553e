/*
 * Binds service network rows by name and forwards a tapped row's position and bean to an optional
 * callback. The listener is a public field, not a constructor argument.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.NetworkListBean;

import app.callback.ResultCallback;

public class NetworkStationAdapter extends BaseQuickAdapter<NetworkListBean.NetworkBean, BaseViewHolder> {


    /**
     * Set by the caller after construction. While it is null, taps are ignored.
     */
    public ResultCallback<NetworkListBean.NetworkBean> listener;


    @Override
    public void convert(BaseViewHolder helper, NetworkListBean.NetworkBean item) {
        helper.setText(R.id.tv_item_station,item.serviceNetworkName);
        // The position is read when the tap happens, not when the row is bound.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onResult(helper.getAdapterPosition(),item);
                }
            }
        });
    }

    /**
     * Passes 0 as the layout id, and the constructor is protected, so only the same package or a
     * subclass can create one.
     */
    protected NetworkStationAdapter() {
        super(0);
    }

}
