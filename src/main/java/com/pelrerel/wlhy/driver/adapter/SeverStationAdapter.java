/*
 * Binds each SeverStationBean to a row with its name, address and phone. Taps on the call and
 * location areas go to optional callbacks together with the row's current adapter position. It
 * follows the same call and location pattern as SellNetAdapter but sets no icon.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.SeverStationBean;

import app.callback.ResultCallback;

import java.util.List;

public class SeverStationAdapter extends BaseQuickAdapter<SeverStationBean, BaseViewHolder> {

    public ResultCallback<SeverStationBean> callListener;
    public ResultCallback<SeverStationBean> locationListener;


    public SeverStationAdapter(int layoutResId, @Nullable List<SeverStationBean> data, ResultCallback<SeverStationBean> callListener, ResultCallback<SeverStationBean> locationListener) {
        super(layoutResId, data);
        this.callListener = callListener;
        this.locationListener = locationListener;
    }


    @Override
    public void convert(BaseViewHolder helper, SeverStationBean item) {
        helper.setText(R.id.tv_name, item.operatingName);
        helper.setText(R.id.tv_address, item.address);
        helper.setText(R.id.tv_phone, item.tel);
        // Both listeners are replaced on every bind, since a recycled holder would otherwise keep
        // the click handler of an earlier item.
        helper.<LinearLayout>getView(R.id.ll_call).setOnClickListener(v -> onCallClick(helper, item, v));
        helper.<LinearLayout>getView(R.id.ll_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the adapter be built without a location callback, and taps
                // are then ignored.
                if (locationListener != null) {
                    locationListener.onResult(helper.getAdapterPosition(), item);
                }
            }
        });
    }

    private void onCallClick(BaseViewHolder helper, SeverStationBean item, View v) {
        if (callListener != null) {
            callListener.onResult(helper.getAdapterPosition(), item);
        }
    }
}
