/*
 * Lists vehicle plates from search results and hands a tapped vehicle, with its position, to the
 * callback if one was given.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.AllCarBean;

import app.callback.ResultCallback;

public class SearchResultAdapter extends BaseQuickAdapter<AllCarBean.CarListBean, BaseViewHolder> {

    public ResultCallback<AllCarBean.CarListBean> clickListener;

    public SearchResultAdapter(int layoutResId,ResultCallback<AllCarBean.CarListBean> clickListener) {
        // No data list is passed, so rows appear only once items are added to the adapter later.
        super(layoutResId);
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, AllCarBean.CarListBean data) {
        holder.setText(R.id.tv_car_number, data.carPlate);
        // The position is read at click time, so it follows moved items, and a null callback makes
        // taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onResult(holder.getAdapterPosition(),data);
                }
            }
        });
    }
}
