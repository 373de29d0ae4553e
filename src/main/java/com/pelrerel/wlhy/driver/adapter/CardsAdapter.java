/*
 * Binds each CardBean to a card row with the plate text, a status label, an action button and a
 * plate-colour icon. The label text, the button text, their colours and the button background all
 * depend on the adapter-wide mode, so every row in the list shows the same state at once. The icon
 * comes from the bean's vehicle colour code.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.CardBean;

import java.util.List;

public class CardsAdapter extends BaseQuickAdapter<CardBean, BaseViewHolder> {

    /**
     * Shared by all rows. 0 renders the pending-issue label with the shape_blue_5 button, and any
     * other value renders the activated label with the shape_yellow_5 button.
     */
    public int mode = 0;

    public CardsAdapter(int layoutResId, @Nullable List<CardBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CardBean item) {
        //车牌号
        helper.setText(R.id.tv_car_number, item.getVehiclePlate());
        if (mode == 0) {
            //待发行
            helper.setText(R.id.tv_state, "待发行");
            helper.setTextColor(R.id.tv_state, Color.parseColor("#FF992E"));
            helper.setText(R.id.tv_btn, "去发行");
            helper.setTextColor(R.id.tv_btn, Color.parseColor("#5B76CF"));
            helper.setBackgroundRes(R.id.tv_btn, R.drawable.shape_blue_5);
        } else {
            //已激活
            helper.setText(R.id.tv_state, "已激活");
            helper.setTextColor(R.id.tv_state, Color.parseColor("#999999"));
            helper.setText(R.id.tv_btn, "重新激活");
            helper.setTextColor(R.id.tv_btn, Color.parseColor("#FF992E"));
            helper.setBackgroundRes(R.id.tv_btn, R.drawable.shape_yellow_5);
        }
        //车辆颜色：0-蓝牌，1-黄牌,4-白绿牌,5-黄绿牌
        switch (item.getVehicleColor()) {
            // Colour codes other than 0, 1, 4 and 5 clear the icon view.
            case 0:
                helper.setImageResource(R.id.iv_vehicle_color, R.mipmap.icon_blue);
                break;
            case 1:
                helper.setImageResource(R.id.iv_vehicle_color, R.mipmap.icon_yellow);
                break;
            case 4:
                helper.setImageResource(R.id.iv_vehicle_color, R.mipmap.icon_white_green);
                break;
            case 5:
                helper.setImageResource(R.id.iv_vehicle_color, R.mipmap.icon_yellow_green);
                break;
            default:
                helper.setImageResource(R.id.iv_vehicle_color, 0);
                break;
        }
    }

    /**
     * Only stores the value. Rows that are already bound keep their old look until the adapter is
     * notified to rebind them, for example with notifyDataSetChanged.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
