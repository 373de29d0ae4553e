/*
 * Shows ad images from ETCBean.imgUrl, loaded by Glide with centre crop and rounded corners, and
 * passes a tap on the whole row to the ResultCallback. The public context field must be set before
 * rows are bound, because both the dimension lookup and Glide use it.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.ETCBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.callback.ResultCallback;

public class EtcAdAdapter extends BaseQuickAdapter<ETCBean, BaseViewHolder> {
    public Context context;
    public ResultCallback<ETCBean> listener;

    /**
     * Passes layout id 0 to the base class. Because the constructor is protected, only this
     * package or subclasses can create the adapter.
     */
    protected EtcAdAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder holder, ETCBean bean) {
        ImageView ivEtcAd = holder.getView(R.id.iv_etc_ad);

        // The corner radius is the dp_20 dimension converted to pixels and cast down to whole
        // pixels.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners((int) context.getResources().getDimension(R.dimen.dp_20)));
        Glide.with(context).load(bean.imgUrl).centerCrop().apply(requestOptions).into(ivEtcAd);

        holder.itemView.setOnClickListener(v -> onAdClick(holder, bean, v));
    }

    private void onAdClick(BaseViewHolder holder, ETCBean bean, View v) {
        if (listener != null) {
            listener.onResult(holder.getAdapterPosition(), bean);
        }
    }

}
