/*
 * Binds new-car rows with model name, units sold, a price scaled down by 10000, and a rounded
 * image loaded through Glide. Tapping the detail area opens a web page whose query carries the
 * product id and image URL. The context passed in scopes both the Glide loads and the page launch.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.NewCarModel;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;

import app.api.H5Urls;

import java.util.List;

public class NewCarAdapter extends BaseQuickAdapter<NewCarModel.RspBodyBean.DataBean, BaseViewHolder> {
    public Context context;

    public NewCarAdapter(Context context, @Nullable List<NewCarModel.RspBodyBean.DataBean> data) {
        // The layout is fixed here. OldCarAdapter reuses the same layout.
        super(R.layout.item_new_car, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, NewCarModel.RspBodyBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getModelname());
        helper.setText(R.id.tv_sales_volume,"销量" + item.getSold()+"辆");
        // Floating division, so a price of 285000 shows "28.5", and 123456 shows "12.3456".
        helper.setText(R.id.tv_price,item.getPrice()/10000.0 + "");

         ImageView pic = helper.getView( R.id.iv_picture);
        RequestOptions setting = RequestOptions.bitmapTransform(
                new RoundedCorners(((int) this.context.getResources().getDimension(R.dimen.dp_5)))
        );
        Glide.with(this.context)
                .load(item.getImg())
                .apply(setting)
                .into(pic);

        // The image URL is put in literal double quotes and appended to the query without
        // URL-encoding.
        helper.getView( R.id.ll_to_detail).setOnClickListener(v -> ShowSimpleWebActivity.startActivity(context,"", H5Urls.carDetailUrl + "?productId=" + item.getProductId() + "&truckImg=\"" + item.getImg() + "\""));

    }
}
