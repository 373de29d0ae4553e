/*
 * Binds invoice title rows with the title and tax number. The edit and delete buttons report to
 * actionListener, and the row itself reports to listener, each with the row's current adapter
 * position. actionListener is only set through setActionListener after construction, so button
 * taps do nothing until it is set.
 */
package com.pelrerel.wlhy.driver.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.BillTitleBean;

import app.callback.ResultCallback;

import java.util.List;

/**
 * Invoice title rows: edit and delete are reported through BillActionListener, a row tap through the ResultCallback.
 */
public class BillAdapter extends BaseQuickAdapter<BillTitleBean.BillTitleItemBean, BaseViewHolder> {
    public ResultCallback<BillTitleBean.BillTitleItemBean> listener;
    public BillActionListener actionListener;

    public interface BillActionListener {
        void onDelete(int position, BillTitleBean.BillTitleItemBean bean);

        void onEdit(int position, BillTitleBean.BillTitleItemBean bean);
    }

    public BillAdapter(int layoutResId, @Nullable List<BillTitleBean.BillTitleItemBean> data, ResultCallback<BillTitleBean.BillTitleItemBean> listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    public void setActionListener(BillActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void convert(BaseViewHolder helper, BillTitleBean.BillTitleItemBean item) {
        helper.setText(R.id.tv_invoice_title, item.invoiceTitle);
        helper.setText(R.id.tv_tax_number, item.taxNumber);
        // The listeners are attached again on each bind, so a recycled holder reports its current
        // item and not the one it showed before.
        helper.getView(R.id.tv_edit).setOnClickListener(v -> {
            if (actionListener != null) actionListener.onEdit(helper.getAdapterPosition(), item);
        });
        helper.getView(R.id.tv_delete).setOnClickListener(v -> {
            if (actionListener != null) actionListener.onDelete(helper.getAdapterPosition(), item);
        });
        // Taps on the edit and delete buttons are consumed by their own listeners and do not also
        // reach this row listener.
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onResult(helper.getAdapterPosition(), item);
        });
    }
}
