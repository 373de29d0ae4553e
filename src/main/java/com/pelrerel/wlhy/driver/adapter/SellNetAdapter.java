/*
 * Binds each SellNetBean to a list row showing its name, address and phone with a fixed icon. Taps
 * on the call and location areas go to two caller-supplied callbacks. Both callbacks sit in public
 * fields and are read at tap time, so either can be replaced or left null after construction.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.SellNetBean;

import app.callback.ResultCallback;

import java.util.List;

public class SellNetAdapter extends BaseQuickAdapter<SellNetBean, BaseViewHolder> {
    public ResultCallback<SellNetBean> callListener;
    public ResultCallback<SellNetBean> locationListener;


    public SellNetAdapter(int layoutResId, @Nullable List<SellNetBean> data, ResultCallback<SellNetBean> callListener, ResultCallback<SellNetBean> locationListener) {
        super(layoutResId, data);
        this.callListener = callListener;
        this.locationListener = locationListener;
    }


    @Override
    public void convert(BaseViewHolder helper, SellNetBean item) {
        helper.setText(R.id.tv_name, item.operatingName);
        helper.setText(R.id.tv_address, item.address);
        helper.setText(R.id.tv_phone, item.tel);
        helper.setImageResource(R.id.iv_icon, R.mipmap.icon_sell_net);
        // Listeners are reattached on every bind because holders are recycled. The lambda captures
        // the item bound now, while the position is read only when the tap happens.
        helper.<LinearLayout>getView(R.id.ll_call).setOnClickListener(v -> onCallClick(helper, item, v));
        helper.<LinearLayout>getView(R.id.ll_location).setOnClickListener(v -> onLocationClick(helper, item, v));
    }

    private void onLocationClick(BaseViewHolder helper, SellNetBean item, View v) {
        if (locationListener != null) {
            // getAdapterPosition can return -1 (RecyclerView.NO_POSITION) if the row is being
            // removed when it is tapped.
            locationListener.onResult(helper.getAdapterPosition(), item);
        }
    }

    private void onCallClick(BaseViewHolder helper, SellNetBean item, View v) {
        if (callListener != null) {
            callListener.onResult(helper.getAdapterPosition(), item);
        }
    }
}
