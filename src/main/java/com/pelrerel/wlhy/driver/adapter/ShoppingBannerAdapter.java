/*
 * Feeds banner entries into a carousel. onCreateHolder inflates an image page, and onBindView
 * loads the entry's file id through Glide with rounded corners and wires a tap to the optional
 * callback. The Context given to the constructor serves inflation, the dimension lookup and Glide,
 * so it has to stay valid while the banner shows.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.BannerBean;
import com.youth.banner.adapter.BannerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.callback.ResultCallback;

import java.util.List;

public class ShoppingBannerAdapter extends BannerAdapter<BannerBean.DataBean, ShoppingBannerAdapter.ImageViewHolder> {
    public Context context;
    public ResultCallback<BannerBean.DataBean> listener;


    public ShoppingBannerAdapter(Context context, List<BannerBean.DataBean> datas, ResultCallback<BannerBean.DataBean> listener) {
        super(datas);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindView(ImageViewHolder holder, BannerBean.DataBean data, int position, int size) {
        // The dp_15 dimension is resolved to pixels for the current density and truncated to int,
        // because RoundedCorners takes whole pixels.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners((int) context.getResources().getDimension(R.dimen.dp_15)));
        Glide.with(context).load(data.getFileId()).apply(options).into(holder.imageView);
        // The bind-time position and entry are captured here, so the callback receives the values
        // the page had when it was last bound.
        holder.itemView.setOnClickListener(v -> onItemClick(position, data, v));
    }


    private void onItemClick(int position, BannerBean.DataBean data, View v) {
        if (listener != null) {
            listener.onResult(position, data);
        }
    }


    //重写onCreateHolder，返回自定义的ViewHolder
    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the parent's layout params without
        // adding the view, which the banner's RecyclerView does itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_banner, parent, false);
        return new ImageViewHolder(inflate);
    }

    //自定义的ViewHolder
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The page layout must contain iv_banner, or imageView stays null and the Glide load
            // in onBindView fails.
            this.imageView = itemView.findViewById(R.id.iv_banner);
        }
    }
}
