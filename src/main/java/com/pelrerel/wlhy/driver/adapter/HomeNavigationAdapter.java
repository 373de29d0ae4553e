/*
 * Binds each HomeNavigationBean to a home navigation cell with a description and an image from
 * drawableRes. The cell holds two image views, and isGif picks which one is shown. Animated
 * resources are decoded by Glide's GIF loader into one view, and still ones are set directly on
 * the other.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.HomeNavigationBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class HomeNavigationAdapter extends BaseQuickAdapter<HomeNavigationBean, BaseViewHolder> {
    public HomeNavigationAdapter(int layoutResId, @Nullable List<HomeNavigationBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeNavigationBean item) {

        helper.setText(R.id.tv_home_des, item.des);

        ImageView ivHomeNavigation = helper.getView(R.id.iv_home_navigation);

        ImageView ivHomeNavigationGif = helper.getView(R.id.iv_home_navigation_gif);
        // Both views get their visibility set on every bind, so a recycled cell never keeps the
        // view from its previous item.
        if (item.isGif) {
            ivHomeNavigation.setVisibility(View.GONE);
            ivHomeNavigationGif.setVisibility(View.VISIBLE);

            // drawableRes is a resource id, so Glide loads it from the app's own resources.
            Glide.with(mContext).asGif().load(item.drawableRes).into(ivHomeNavigationGif);
        } else {
            ivHomeNavigationGif.setVisibility(View.GONE);
            ivHomeNavigation.setVisibility(View.VISIBLE);

            ivHomeNavigation.setImageResource(item.drawableRes);
        }
    }
}
