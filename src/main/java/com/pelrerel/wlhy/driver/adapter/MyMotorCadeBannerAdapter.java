/*
 * Feeds motorcade banner slides to the youth banner widget. It uses the same item layout as the
 * home banner, crops images to fill, rounds their corners with a larger radius, and passes taps to
 * an optional callback. The constructor receives no context or listener, so a caller has to assign
 * the public fields before holders are created and bound.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.TrackBannerBean;
import com.youth.banner.adapter.BannerAdapter;

import app.callback.ResultCallback;

public class MyMotorCadeBannerAdapter extends BannerAdapter<TrackBannerBean, MyMotorCadeBannerAdapter.MotorCadeBannerViewHolder> {

    /**
     * Must be non-null before the first onCreateHolder, because inflating and Glide both
     * dereference it.
     */
    public Context context;
    public ResultCallback<TrackBannerBean> listener;

    @Override
    public MotorCadeBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_banner, parent, false);

        return new MotorCadeBannerViewHolder(inflate);
    }

    @Override
    public void onBindView(MotorCadeBannerViewHolder holder, TrackBannerBean data, int position, int size) {
        // The radius comes from the dp_20 dimension, converted to pixels and truncated to an int.
        RequestOptions setting = RequestOptions.bitmapTransform(
                new RoundedCorners(((int) context.getResources().getDimension(R.dimen.dp_20)))
        );
        Glide.with(context)
                .load(data.getImgUrl())
                .centerCrop()
                .apply(setting)
                .into(holder.getImageView());
        // Passes the bind-time position and bean to onItemClick.
        holder.itemView.setOnClickListener(v -> onItemClick(position, data, v));
    }

    /**
     * Protected, so only the same package or a subclass can create one. It starts with a null data
     * list.
     */
    protected MyMotorCadeBannerAdapter() {
        super(null);
    }


    /**
     * Static, so unlike the home banner holder it keeps no adapter reference.
     */
    public static class MotorCadeBannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView bannerImage;

        public MotorCadeBannerViewHolder(@NonNull View view) {
            super(view);
            bannerImage = view.findViewById(R.id.iv_banner);
        }

        public ImageView getImageView() {
            return bannerImage;
        }
    }


    /**
     * Does nothing when no listener has been assigned.
     */
    private void onItemClick(int position, TrackBannerBean data, View v) {
        if (listener != null)
            listener.onResult(position, data);
    }


}
