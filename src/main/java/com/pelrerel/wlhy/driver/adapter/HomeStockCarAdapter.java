/*
 * Binds each stock-car entry to one row of the item_home_stock_car layout. The row shows a title,
 * then either a price or a negotiating label, an optional special-offer badge and a picture. The
 * Context given to the constructor is kept so that MyImageView can load the picture.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.StockCarListBean;
import com.pelrerel.wlhy.driver.widget.MyImageView;

import java.util.List;

/**
 * 首页-库存车
 *
 */
public class HomeStockCarAdapter extends BaseQuickAdapter<StockCarListBean.DataBeanX.DataBean, BaseViewHolder> {
    public Context context;
    public HomeStockCarAdapter(Context context, @Nullable List<StockCarListBean.DataBeanX.DataBean> data) {
        super(R.layout.item_home_stock_car, data);
        this.context = context;
    }

    @Override public void convert(BaseViewHolder helper, StockCarListBean.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_title, item.getTheTitle());
        // An isAccordingOffer of 0 hides the price block and shows the negotiating label; any
        // other value does the reverse and fills tv_price from getOffer. In this adapter library,
        // setGone(id, false) sets the view to GONE, so the hidden block takes no space.
        if(item.getIsAccordingOffer() == 0){ /**议价中*/
            helper.setGone(R.id.ll_price,false);
            helper.setVisible(R.id.tv_negotiate_price, true);
        }else { /**其他*/
            helper.setVisible(R.id.ll_price, true);
            helper.setGone(R.id.tv_negotiate_price,false);
            helper.setText(R.id.tv_price, item.getOffer().toString());
        }
        // The null check comes before the unboxing comparison. A null attribute falls to the else
        // branch and removes the badge, as any non-zero value does.
        if(item.getVehicleAttribute() != null && item.getVehicleAttribute() == 0){ /**特价车*/
            helper.setVisible(R.id.iv_special_offer, true);
        }else {
            helper.setGone(R.id.iv_special_offer, false);
        }
        MyImageView imageView = helper.getView(R.id.iv_picture);
        imageView.setImageCode(context, item.getHeadstockList());
    }
}
