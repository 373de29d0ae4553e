/*
 * Binds to-do items to rows whose title, status and action texts depend on the item's module and
 * state. Modules driver, assignor and mainTruck give a fixed certification title with a fixed
 * status and action. Any other module string is treated as a waybill, and its first
 * comma-separated part is shown as the number. Taps on the action text report the row's position
 * and item through the ResultCallback.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.DaibanBean;

import app.callback.ResultCallback;

import java.util.List;

/**
 * 代办事项
 */
public class DaibanAdapter extends BaseQuickAdapter<DaibanBean, BaseViewHolder> {


    public Context context;
    public ResultCallback<DaibanBean> listener;
    public int count;

    public DaibanAdapter(Context context, @Nullable List<DaibanBean> data, ResultCallback<DaibanBean> listener) {
        super(R.layout.item_daiban, data);
        this.context = context;
        this.listener = listener;
        // A snapshot of the list size at construction. It is not updated when the data changes
        // later.
        count = data == null ? 0 : data.size();
    }

    @Override
    public void convert(BaseViewHolder holder, DaibanBean item) {
        String title;
        String module = item.getModule();
        switch (module) {
            case "driver":
                title = "司机认证";
                break;
            case "assignor":
                title = "委托人认证";
                break;
            case "mainTruck":
                title = "主车认证";
                break;
            default:
                // For a module of "A123,x" the title becomes the waybill prefix followed by A123.
                // A module with no comma is used whole.
                title = "运单号：" + item.getModule().split(",")[0];
                break;
        }
        // The branch tests the built title, so only items that fell to the default case above
        // reach the waybill states.
        if (title.contains("运单号")) {
            // States other than going and unloading clear tv_state and tv_handle, so a
            // recycled row does not keep its earlier texts.
            switch (item.getState()) {
                case "going":
                    holder.setText(R.id.tv_state, "待卸货");
                    holder.setText(R.id.tv_handle, "去卸货");
                    break;
                case "unloading":
                    holder.setText(R.id.tv_state, "待装货");
                    holder.setText(R.id.tv_handle, "去装货");
                    break;
                default:
                    holder.setText(R.id.tv_state, "");
                    holder.setText(R.id.tv_handle, "");
                    break;
            }
        } else {
            holder.setText(R.id.tv_state, "数字货运");
            holder.setText(R.id.tv_handle, "去认证");
        }
        holder.setText(R.id.tv_title, title);

        holder.getView(R.id.tv_handle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, so the reported index matches the
                // current list.
                if (listener != null) {
                    listener.onResult(holder.getAdapterPosition(), item);
                }
            }
        });
    }
}
