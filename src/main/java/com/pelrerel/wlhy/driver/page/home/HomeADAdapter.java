/*
 * Binds each banner item to a list row that shows its image, loaded centre-cropped by Glide, and
 * its title. Row taps go to clickListener with the row position and the item.
 */
package com.pelrerel.wlhy.driver.page.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.HomeDataBean;

import com.bumptech.glide.Glide;
import app.callback.ResultCallback;

public class HomeADAdapter extends BaseQuickAdapter<HomeDataBean.BannerBean, BaseViewHolder> {
    /**
     * Must be assigned before rows are bound, since convert hands it to Glide.
     */
    public Context context;

    protected HomeADAdapter() {
        super(R.layout.item_home_ad);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeDataBean.BannerBean item) {
        ImageView imageView = helper.getView(R.id.iv_ad);
        Glide.with(context).load(item.getImgUrl()).centerCrop().into(imageView);
        helper.setText(R.id.tv_home_ad_content, item.getTitle());
        helper.itemView.setOnClickListener(v -> onAdClick(helper, item, v));
    }

    private void onAdClick(BaseViewHolder helper, HomeDataBean.BannerBean item, View v) {
        // Taps are dropped while no listener is set, and getAdapterPosition reports the row's
        // current position.
        if (clickListener != null)
            clickListener.onResult(helper.getAdapterPosition(), item);
    }

    public ResultCallback<HomeDataBean.BannerBean> clickListener;
}
