/*
 * Binds used-car rows into the new-car layout. It builds the title from whichever spec fields are
 * present, hides the sales line, shows the raw price and loads a rounded image. Tapping the detail
 * area opens a web detail page keyed by the item id. Emission standard and car type codes are
 * turned into display text by ObjectUtils before they are appended.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.OldCarModel;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;

import app.api.H5Urls;
import app.util.ObjectUtils;

import java.util.List;

public class OldCarAdapter extends BaseQuickAdapter<OldCarModel.DataBean, BaseViewHolder> {
    public Context context;

    public OldCarAdapter(Context context, @Nullable List<OldCarModel.DataBean> data) {
        // Reuses the new-car layout, which is why the sales line is hidden below.
        super(R.layout.item_new_car, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, OldCarModel.DataBean item) {
        // Each part is appended only when present, with its own separator. For brand "A", series
        // "B", engine "C", horsepower 400 and nothing else, the title is "A/B(C)/400马力". If the
        // brand is empty, the title starts with the series' "/".
        String title = "";
        if (!TextUtils.isEmpty(item.getBrand())) {
            title = title + item.getBrand();
        }
        if (!TextUtils.isEmpty(item.getCarSeries())) {
            title = title + "/" + item.getCarSeries();
        }
        if (!TextUtils.isEmpty(item.getEngine())) {
            title = title + "(" + item.getEngine() + ")";
        }
        if (!ObjectUtils.isNullInteger(item.getHorsePower())) {
            title = title + "/" + item.getHorsePower() + "马力";
        }
        if (!ObjectUtils.isEmptyString(item.getEmissionStandard())) {
            title = title + "(" + ObjectUtils.getEmissionStandard(item.getEmissionStandard()) + ")";
        }
        if (!ObjectUtils.isEmptyString(item.getGearboxBrand())) {
            title = title + "(" + item.getGearboxBrand() + ")";
        }
        if (!ObjectUtils.isEmptyString(item.getDriveMode())) {
            title = title + "/" + item.getDriveMode();
        }
        if (!ObjectUtils.isNullInteger(item.getCarType())) {
            title = title + "/" + ObjectUtils.getCarTypeName(item.getCarType());
        }
        helper.setText(R.id.tv_title, title);
        // setVisible hides the view but keeps its space in the layout.
        helper.setVisible(R.id.tv_sales_volume, false);
        // Shown without the division by 10000 that NewCarAdapter applies.
        helper.setText(R.id.tv_price,item.getPrice() + "");


        ImageView pic = helper.getView( R.id.iv_picture);
        RequestOptions setting = RequestOptions.bitmapTransform(
                new RoundedCorners(((int) this.context.getResources().getDimension(R.dimen.dp_5)))
        );
        Glide.with(this.context)
                .load(item.getImages())
                .apply(setting)
                .into(pic);

        // Only the item id is passed to the detail page.
        helper.getView( R.id.ll_to_detail).setOnClickListener(v -> ShowSimpleWebActivity.startActivity(context,"", H5Urls.vehicleDetailsUrl + "?id=" + item.getId() ) );

    }
}
