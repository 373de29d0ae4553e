/*
 * Binds each order to a row that shows dealer, order number, title, guide price, date, amount,
 * vehicle count and a picture, then sets a status label and which action views appear from the
 * order status. Clicks on the cancel, pay, again, copy, refund and vehicle views are not handled
 * here: they are registered as child clicks and reach whatever item-child listener the owner sets
 * on the adapter.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.OrderListBean;
import com.pelrerel.wlhy.driver.widget.MyImageView;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderListBean.DataBeanX.DataBean, BaseViewHolder> {
    /**
     * Kept for the picture view, which receives it with the vehicle head images on each bind.
     */
    public Context context;

    public OrderAdapter(Context context,@Nullable List<OrderListBean.DataBeanX.DataBean> data) {
        super(R.layout.item_order, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, OrderListBean.DataBeanX.DataBean data) {
        // Registering these ids sends taps on them to the adapter's item-child click listener.
        holder.addOnClickListener(R.id.tv_cancel);
        holder.addOnClickListener(R.id.tv_pay);
        holder.addOnClickListener(R.id.tv_again);
        holder.addOnClickListener(R.id.iv_copy);
        holder.addOnClickListener(R.id.tv_refund);
        holder.addOnClickListener(R.id.ll_car);

        holder.setText(R.id.tv_dealer, data.getDealerName());
        holder.setText(R.id.tv_order_number, data.getOrderNo());
        holder.setText(R.id.tv_name, data.getTheTitle());
        // An isAccordingOffer of 0 shows "面谈"; otherwise the offer is shown in 万, so an offer of
        // 12.5 gives "车辆指导价：12.5万".
        holder.setText(R.id.tv_sales_volume, data.getIsAccordingOffer() == 0 ? "车辆指导价：面谈" : "车辆指导价：" + data.getOffer() + "万");
        holder.setText(R.id.tv_date, data.getCreateTime());
        // Appending "" turns the amount into text for setText; a bare int here would be read as a
        // string resource id by the holder's int overload.
        holder.setText(R.id.tv_amount, data.getAmount() + "");
        holder.setText(R.id.tv_quantity, "共" + data.getQuantity() + "辆");

        LinearLayout ll_unpaid = holder.getView(R.id.ll_unpaid);
        TextView tv_refund = holder.getView(R.id.tv_refund);
        TextView tv_again = holder.getView(R.id.tv_again);
        MyImageView imageView = holder.getView(R.id.iv_picture);
        imageView.setImageCode(context,data.getHeadstockList());
        // Statuses 3 and 4 show the "again" view, hide refund and return early; every other status
        // falls through to the lines that hide both. The unpaid block is visible only for status
        // 1.
        switch (data.getStatus()) {
            case 1:
                holder.setText(R.id.tv_status, "待付款");
                holder.setTextColor(R.id.tv_status, Color.parseColor("#FF992E"));
                ll_unpaid.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.setText(R.id.tv_status, "进行中");
                holder.setTextColor(R.id.tv_status, Color.parseColor("#FF992E"));
                ll_unpaid.setVisibility(View.GONE);
                break;
            case 3:
                holder.setText(R.id.tv_status, "已完成");
                holder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
                ll_unpaid.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_again.setVisibility(View.VISIBLE);
                return;
            case 4:
                holder.setText(R.id.tv_status, "已取消");
                holder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
                ll_unpaid.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_again.setVisibility(View.VISIBLE);
                return;
            default:
                // An unknown status clears the label, and its color stays as an earlier binding
                // left it.
                holder.setText(R.id.tv_status, "");
                ll_unpaid.setVisibility(View.GONE);
                break;
        }
        tv_refund.setVisibility(View.GONE);
        tv_again.setVisibility(View.GONE);
    }
}
