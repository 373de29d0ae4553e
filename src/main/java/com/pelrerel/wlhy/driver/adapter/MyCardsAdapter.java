/*
 * Binds ETC card rows, showing plate, card id, OBU serial and a product-type image, and forwards a
 * tapped row to the caller's callback. The click listener is set again on each bind, so it always
 * refers to the item currently shown.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.CardListBean;

import app.callback.ResultCallback;

import java.util.List;

public class MyCardsAdapter extends BaseQuickAdapter<CardListBean.ListBean, BaseViewHolder> {


    /**
     * Optional. A null value makes row taps do nothing.
     */
    public ResultCallback listener;



    public MyCardsAdapter(int layoutResId, @Nullable List<CardListBean.ListBean> data,ResultCallback<CardListBean.ListBean> listener) {
        super(layoutResId, data);
        this.listener = listener;
    }


    @Override
    public void convert(BaseViewHolder helper, CardListBean.ListBean item) {
        helper.setText(R.id.tv_vehicle_plate,item.getVehiclePlate());
        helper.setText(R.id.tv_etc_number,item.getCardId());
        helper.setText(R.id.tv_obu_serial_number,"OBU序列号：" + item.getObuId());
        // Only productType 1 picks the first image; any other value, including 0, picks the
        // second.
        helper.setImageResource(R.id.iv_product_type,item.getProductType() == 1? R.mipmap.image_bzj : R.mipmap.image_rj);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it matches the row's current place after
                // inserts or removals.
                if (listener != null)
                    listener.onResult(helper.getAdapterPosition(),item);
            }
        });
    }


}
