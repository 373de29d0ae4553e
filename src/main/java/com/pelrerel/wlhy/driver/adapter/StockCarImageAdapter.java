/*
 * Shows a list of car image URLs and, on tap, opens PlusImageActivity on that single image. Each
 * row loads its string with Glide. openImage wraps the string in a one-element ImageInfo list and
 * passes the list and start position as extras.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.ImageInfo;
import com.pelrerel.wlhy.driver.page.shoppingMall.PlusImageActivity;

import com.bumptech.glide.Glide;
import app.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class StockCarImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Context context;

    public StockCarImageAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_stock_car_image, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView iv_car = helper.<ImageView>getView(R.id.iv_car);
        // The string is handed straight to Glide as the load source.
        Glide.with(context).load(item).into(iv_car);
        iv_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImage(item);
            }
        });
    }

    public final void openImage(String item) {
        // A fresh list holding only the tapped image is built on each tap, so the viewer always
        // opens at position 0.
        ArrayList<ImageInfo> mImageLists = new ArrayList<>();
        // When ObjectUtils reports the string empty, no activity starts and the tap does nothing.
        if (!ObjectUtils.isEmptyString(item)) {
            ImageInfo mImageInfo = new ImageInfo();
            mImageInfo.setImage_url(item);
            mImageLists.add(mImageInfo);
            Intent intent = new Intent(context, PlusImageActivity.class);
            // An ArrayList goes through the Serializable overload of putExtra, so ImageInfo has to
            // be serializable for the intent to be delivered.
            intent.putExtra("list", mImageLists);
            intent.putExtra("position", 0);
            context.startActivity(intent);
        }
    }
}
