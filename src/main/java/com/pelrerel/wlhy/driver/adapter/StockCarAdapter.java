/*
 * Renders stock-car list entries: the title, then either a price row or a negotiate label
 * depending on the offer flag. An installment tag appears when the installment flag is 1, and a
 * headstock picture is handed to MyImageView.setImageCode.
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

public class StockCarAdapter extends BaseQuickAdapter<StockCarListBean.DataBeanX.DataBean, BaseViewHolder> {
    public Context context;

    public StockCarAdapter(Context context, @Nullable List<StockCarListBean.DataBeanX.DataBean> data) {
        super(R.layout.item_stock_car, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, StockCarListBean.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_title, item.getTheTitle());
        // Each branch sets both views, because a recycled row may still show the other state. In
        // this library version setGone(id, false) collapses a view and setVisible(id, true) shows
        // it.
        if (item.getIsAccordingOffer() == 0) {
            helper.setGone(R.id.ll_price, false);
            helper.setVisible(R.id.tv_negotiate_price, true);
        } else {
            helper.setVisible(R.id.ll_price, true);
            helper.setGone(R.id.tv_negotiate_price, false);
            helper.setText(R.id.tv_price,item.getOffer().toString());
        }
        if (item.getIsInstallment() == 1) {
            helper.setVisible(R.id.tv_installable, true);
        } else {
            helper.setGone(R.id.tv_installable, false);
        }
        MyImageView picture = helper.<MyImageView>getView(R.id.iv_picture);
        // The headstock value is passed as it is, together with the adapter's context, and
        // MyImageView decides how it becomes an image.
        String photo = item.getHeadstockList();
        picture.setImageCode(context, photo);

    }
}
