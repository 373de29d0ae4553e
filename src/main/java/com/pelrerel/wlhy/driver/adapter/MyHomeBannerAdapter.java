/*
 * Feeds home-page banner slides to the youth banner widget. Each slide inflates an image layout,
 * loads the bean's image URL through Glide with rounded corners, and passes taps to an optional
 * callback. The stored context is used both to inflate the layout and to scope the Glide loads.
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
import com.pelrerel.wlhy.driver.bean.HomeDataBean;
import com.youth.banner.adapter.BannerAdapter;

import app.callback.ResultCallback;

import java.util.List;

public class MyHomeBannerAdapter extends BannerAdapter<HomeDataBean.BannerBean, MyHomeBannerAdapter.HomeBannerViewHolder> {

    /**
     * Needed by both onCreateHolder and onBindView.
     */
    public Context context;
    public ResultCallback<HomeDataBean.BannerBean> listener;

    public MyHomeBannerAdapter(Context context, List<HomeDataBean.BannerBean> mDatas, ResultCallback<HomeDataBean.BannerBean> listener) {
        super(mDatas);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public HomeBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_banner, parent, false);
        return new HomeBannerViewHolder(inflate);
    }

    @Override
    public void onBindView(HomeBannerViewHolder holder, HomeDataBean.BannerBean data, int position, int size) {
        // getDimension returns pixels and the cast truncates, so a 5dp radius at density 2.75
        // gives 13.75, which becomes 13px.
        RequestOptions setting = RequestOptions.bitmapTransform(
                new RoundedCorners((int) (context.getResources().getDimension(R.dimen.dp_5)))
        );
        Glide.with(context)
                .load(data.getImgUrl())
                .apply(setting)
                .into(holder.getImageView());

        // Captures the position given at bind time, so the callback gets the slide index from that
        // bind.
        holder.itemView.setOnClickListener(v -> onItemClick(position, data, v));

    }

    /**
     * An inner class, not static, so it holds a reference to the adapter.
     */
    public class HomeBannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView bannerImage;

        public HomeBannerViewHolder(@NonNull View view) {
            super(view);
            bannerImage = view.findViewById(R.id.iv_banner);
        }

        public ImageView getImageView() {
            return bannerImage;
        }
    }


    /**
     * Does nothing when no listener is set.
     */
    private void onItemClick(int position, HomeDataBean.BannerBean data, View v) {
        if (listener != null)
            listener.onResult(position, data);
    }


}
