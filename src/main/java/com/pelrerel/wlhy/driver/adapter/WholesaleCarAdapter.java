/*
 * Binds wholesale batch car entries: a title built from the serial number and vehicle model, plus
 * two optional price rows for the chassis and fixed settlement prices. Each price row is hidden
 * when its price is null.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.StockCarDetailsBean;

import java.util.List;

public class WholesaleCarAdapter extends BaseQuickAdapter<StockCarDetailsBean.DataBean.StockBatchcarsDetailsBean, BaseViewHolder> {
    public Context context;

    public WholesaleCarAdapter(Context context, @Nullable List<StockCarDetailsBean.DataBean.StockBatchcarsDetailsBean> data) {
        super(R.layout.item_wholesale_car, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, StockCarDetailsBean.DataBean.StockBatchcarsDetailsBean item) {
        // For serial number 3 and model X the title reads "序号：3  车型：X", with two spaces between
        // the parts.
        helper.setText(R.id.tv_title, "序号：" + item.getSerialNumber() + "  车型：" + item.getVehicleModels());
        // A null price collapses the row; otherwise the value is shown with the 万元 unit after it.
        // Both branches run on every bind because rows are recycled.
        if (item.getChassisSettlementPrice() == null) {
            helper.setGone(R.id.ll_bottom, false);
        } else {
            helper.setVisible(R.id.ll_bottom, true);
            helper.setText(R.id.tv_bottom_price, item.getChassisSettlementPrice() + "万元");
        }
        if (item.getFixedSettlementPrice() == null) {
            helper.setGone(R.id.ll_top, false);
        } else {
            helper.setVisible(R.id.ll_top, true);
            helper.setText(R.id.tv_top_price, item.getFixedSettlementPrice() + "万元");
        }
    }
}
