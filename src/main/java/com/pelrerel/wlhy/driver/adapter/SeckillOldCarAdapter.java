/*
 * Binds seckill used-car entries to the item_seckill_old_car layout. Numeric codes are turned into
 * labels through the CarDictionary arrays. The adapter builds a combined title and fills the spec
 * fields. It loads the images through MyImageView and opens a web detail page for the car's id
 * when the row is tapped.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.SeckillCarBean;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;
import com.pelrerel.wlhy.driver.widget.MyImageView;

import com.pelrerel.wlhy.driver.api.ApiUrls;
import app.util.CarDictionary;

import java.util.List;

/**
 * 秒杀二手车
 */
public class SeckillOldCarAdapter extends BaseQuickAdapter<SeckillCarBean.DataBeanX.DataBean, BaseViewHolder> {
    public Context context;
    public SeckillOldCarAdapter(Context context, @Nullable List<SeckillCarBean.DataBeanX.DataBean> data) {
        super(R.layout.item_seckill_old_car, data);
        this.context = context;
    }

    @Override public void convert(BaseViewHolder holder, SeckillCarBean.DataBeanX.DataBean bean) {
        // The title takes the shape brand/carType(engine)/NN马力(国X)(transmission)/vehicleType. A
        // null brand or transmission code becomes "其他". Every code is used directly as an index
        // into its CarDictionary array, so each must fall inside that array's bounds.
        holder.setText(R.id.tv_title, (bean.getBrand() == null ? "其他" : CarDictionary.BRANDS[bean.getBrand()]) + "/" +
                bean.getCarType() + "(" + CarDictionary.ENGINE_BRANDS[bean.getEngineBrand()] + ")/" + bean.getMaxHp() + "马力(国" +
                bean.getEmissionStandard() + ")(" +
                (bean.getTransmissionBrand() != null ? CarDictionary.TRANSMISSION_BRANDS[bean.getTransmissionBrand()] : "其他") + ")/" +
                CarDictionary.VEHICLE_TYPES[bean.getVehicleTypeId()]);
        holder.setText(R.id.tv_horse_power, bean.getMaxHp() + "马力");
        holder.setText(R.id.tv_emission_standard, "国" + bean.getEmissionStandard());
        // A null drive type shows "--" instead of indexing DRIVE_TYPES.
        holder.setText(R.id.tv_drive_mode, bean.getDriveType() != null ? CarDictionary.DRIVE_TYPES[bean.getDriveType()] : "--");
        holder.setText(R.id.tv_miles, "" + bean.getMileage());
        holder.setText(R.id.tv_car_type, CarDictionary.VEHICLE_TYPES[bean.getVehicleTypeId()]);

        holder.getView(R.id.ll_to_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail page is the usedCarDetailUrl with "?id=" and the bean id appended.
                // For example, id 15 becomes usedCarDetailUrl + "?id=15". An empty string is
                // passed as the page title.
                ShowSimpleWebActivity.startActivity(context, "", ApiUrls.usedCarDetailUrl + "?id=" + bean.getId());
            }
        });

        MyImageView imageView = holder.getView(R.id.iv_picture);
        imageView.setImageCode(context, bean.getImages());
    }
}
