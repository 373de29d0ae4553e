/*
 * Renders each ETC application progress entry as a list row whose label, colors, state image,
 * status strip and action button depend first on the entry's stage and then on one sub-status per
 * stage: apply status for stage 1, payment status for stage 2, order push status for stage 3 and
 * card issue status for stage 4. After the stage part, plate, apply time, vehicle type and product
 * type are written for every entry. Taps on the action button are routed by the button's current
 * text, so the text set during binding also decides what a click does. Row taps go to the item
 * listener unless the apply status is 4.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.OpenEtcProgressBean;
import com.pelrerel.wlhy.driver.page.etc.IndependentIssueActivity;
import com.pelrerel.wlhy.driver.page.etc.BillsActivity;

import app.callback.ResultCallback;
import app.util.ObjectUtils;

import java.util.List;

public class OpenEtcProgressAdapter extends BaseQuickAdapter<OpenEtcProgressBean.ListBean, BaseViewHolder> {
    /**
     * Called on row taps; the row handler checks it for null before calling it.
     */
    public ResultCallback<OpenEtcProgressBean.ListBean> itemClickListener;
    /**
     * Receives action-button taps whose text matches none of the three fixed labels, such as "查看"
     * and "补充材料" set in stage 1.
     */
    public ResultCallback<OpenEtcProgressBean.ListBean> operationListener;
    /**
     * Receives action-button taps only when the button text equals "立即确认".
     */
    public ResultCallback<OpenEtcProgressBean.ListBean> confirmListener;

    public OpenEtcProgressAdapter(int layoutResId, @Nullable List<OpenEtcProgressBean.ListBean> data,ResultCallback<OpenEtcProgressBean.ListBean> itemClickListener, ResultCallback<OpenEtcProgressBean.ListBean> operationListener, ResultCallback<OpenEtcProgressBean.ListBean> confirmListener) {
        super(layoutResId, data);
        this.itemClickListener = itemClickListener;
        this.operationListener = operationListener;
        this.confirmListener = confirmListener;
    }

    /**
     * Rows are recycled, so a view that a branch leaves alone keeps what an earlier binding set.
     * For a stage outside 1 to 4 nothing in the switch runs, and only the text fields after it are
     * refreshed.
     */
    @Override
    public void convert(BaseViewHolder holder, OpenEtcProgressBean.ListBean data) {
        TextView tvApplyLab = holder.getView(R.id.tv_apply_lab);
        TextView tvConfirm = holder.getView(R.id.tv_confirm);
        TextView tvState = holder.getView(R.id.tv_state);
        ImageView ivState = holder.getView(R.id.iv_state);
        // The label lets the unknown payment-status case in stage 2 leave the whole stage switch,
        // which skips making the state image visible.
        stageSwitch:
        switch (data.getStage()) {
            case 1://审核阶段
                // With this holder, setGone(id, false) sets the view to GONE and true sets it
                // VISIBLE; stages 1 and 2 hide the status strip, and stages 3 and 4 show it.
                holder.setGone(R.id.ll_state,false);
                // Only statuses 4 and 5 show the action button, and their labels reach the
                // operation listener on click. Statuses outside 1 to 6 change nothing here.
                switch (data.getApplyStatus()) {
                    case 1://待审核
                        tvApplyLab.setText("待审核");
                        tvApplyLab.setTextColor(Color.parseColor("#FF992E"));
                        ivState.setVisibility(View.GONE);
                        tvConfirm.setVisibility(View.GONE);
                        break;
                    case 2://通过
                        tvApplyLab.setText("审核通过");
                        tvApplyLab.setTextColor(Color.parseColor("#5B76CF"));
                        ivState.setVisibility(View.GONE);
                        tvConfirm.setVisibility(View.GONE);
                        break;
                    case 3://未通过
                        tvApplyLab.setText("审核未通过");
                        tvApplyLab.setTextColor(Color.parseColor("#FF992E"));
                        ivState.setVisibility(View.GONE);
                        tvConfirm.setVisibility(View.GONE);
                        break;
                    case 4://退回修改
                        tvApplyLab.setText("退回修改");
                        tvApplyLab.setTextColor(Color.parseColor("#FF992E"));
                        ivState.setVisibility(View.GONE);
                        tvConfirm.setVisibility(View.VISIBLE);
                        tvConfirm.setText("查看");
                        break;
                    case 5://退回补件
                        tvApplyLab.setText("退回补件");
                        tvApplyLab.setTextColor(Color.parseColor("#FF992E"));
                        ivState.setVisibility(View.GONE);
                        tvConfirm.setVisibility(View.VISIBLE);
                        tvConfirm.setText("补充材料");
                        break;
                    case 6://重新确认
                        tvApplyLab.setText("重新确认产品");
                        tvApplyLab.setTextColor(Color.parseColor("#FF992E"));
                        ivState.setVisibility(View.GONE);
                        tvConfirm.setVisibility(View.GONE);
                        break;
                }
                break;
            // The button is hidden first so that only payment status 0 shows it, labelled "去支付",
            // which opens the bills page on click.
            case 2:
                tvApplyLab.setText("审核通过");
                tvApplyLab.setTextColor(Color.parseColor("#5B76CF"));
                tvConfirm.setVisibility(View.GONE);
                holder.setGone(R.id.ll_state,false);
                switch (data.getPaymentStatus()) {
                    case 0:
                        tvConfirm.setVisibility(View.VISIBLE);
                        tvConfirm.setText("去支付");
                        ivState.setImageResource(R.mipmap.image_unpaid);
                        break;
                    case 1:
                        ivState.setImageResource(R.mipmap.image_paid);
                        break;
                    case 2:
                        ivState.setImageResource(R.mipmap.image_no_payment);
                        break;
                    case 3:
                        ivState.setImageResource(R.mipmap.image_payment_failed);
                        break;
                    default:
                        // unknown payment status: leave the state image as it is
                        break stageSwitch;
                }
                // Reached only for payment statuses 0 to 3, each of which has just set an image.
                ivState.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvApplyLab.setText("审核通过");
                tvApplyLab.setTextColor(Color.parseColor("#5B76CF"));
                tvConfirm.setVisibility(View.GONE);
                // Only payment status 1 counts as paid; 0, 2, 3 or any other value shows the
                // no-payment image. Stage 4 uses the same rule.
                if (data.getPaymentStatus() == 1) {
                    ivState.setImageResource(R.mipmap.image_paid);
                }else {
                    ivState.setImageResource(R.mipmap.image_no_payment);
                }
                ivState.setVisibility(View.VISIBLE);
                holder.setGone(R.id.ll_state,true);
                // Failure states 2, 4 and 6 use red text and show the exception icon, and the
                // others hide the icon. An unknown value hides again the strip that was just
                // shown.
                switch (data.getOrderSendStatus()){
                    case 0://待推送
                        holder.setGone(R.id.iv_exception, false);
                        tvState.setTextColor(Color.parseColor("#FF992E"));
                        tvState.setText("待推送");
                        break;
                    case 1://推送成功
                        holder.setGone(R.id.iv_exception, false);
                        tvState.setTextColor(Color.parseColor("#5B76CF"));
                        tvState.setText("推送成功");
                        break;
                    case 2://推送失败
                        holder.setGone(R.id.iv_exception, true);
                        tvState.setTextColor(Color.parseColor("#FF0000"));
                        tvState.setText("推送失败");
                        break;
                    case 3://OBU下单成功
                        holder.setGone(R.id.iv_exception, false);
                        tvState.setTextColor(Color.parseColor("#5B76CF"));
                        tvState.setText("OBU下单成功");
                        break;
                    case 4://OBU下单失败
                        holder.setGone(R.id.iv_exception, true);
                        tvState.setTextColor(Color.parseColor("#FF0000"));
                        tvState.setText("OBU下单失败");
                        break;
                    case 5://图片上传成功
                        holder.setGone(R.id.iv_exception, false);
                        tvState.setTextColor(Color.parseColor("#5B76CF"));
                        tvState.setText("图片上传成功");
                        break;
                    case 6://图片上传失败
                        holder.setGone(R.id.iv_exception, true);
                        tvState.setTextColor(Color.parseColor("#FF0000"));
                        tvState.setText("图片上传失败");
                        break;
                    default:
                        holder.setGone(R.id.ll_state,false);
                        break;
                }
                break;
            // Same approval label and payment image as stage 3, but the strip reports card
            // issuing.
            case 4:
                tvApplyLab.setText("审核通过");
                tvApplyLab.setTextColor(Color.parseColor("#5B76CF"));
                tvConfirm.setVisibility(View.GONE);
                if (data.getPaymentStatus() == 1){
                    ivState.setImageResource(R.mipmap.image_paid);
                }else {
                    ivState.setImageResource(R.mipmap.image_no_payment);
                }
                ivState.setVisibility(View.VISIBLE);
                holder.setGone(R.id.ll_state,true);
                // Status 0 shows "去发行", which opens the independent issue page; status 1 shows the
                // activated label with no button. Other values leave the strip's text and icon
                // from an earlier binding.
                switch (data.getCardIssueStatus()) {
                    case 0:
                        holder.setGone(R.id.iv_exception, false);
                        tvState.setTextColor(Color.parseColor("#FF992E"));
                        tvState.setText("待发行");
                        tvConfirm.setVisibility(View.VISIBLE);
                        tvConfirm.setText("去发行");
                        break;
                    case 1:
                        holder.setGone(R.id.iv_exception, false);
                        tvState.setTextColor(Color.parseColor("#5B76CF"));
                        tvState.setText("已激活");
                        break;
                }
                break;
        }
        // These run for every stage. Java string concatenation turns a null apply time or truck
        // type into the text "null".
        holder.setText(R.id.tv_apply_car_number, data.getVehiclePlate());
        holder.setText(R.id.tv_apply_time, "申请时间：" + data.getApplyTime());
        holder.setText(R.id.tv_apply_car_type, "车辆类型：" + data.getTruckType());
        // An empty product type shows the product label with no value. "0" reads as the daily
        // product, and any other value as the deposit product.
        if (!ObjectUtils.isEmptyString(data.getProductType())) {
            holder.setText(R.id.tv_apply_product_type, data.getProductType().equals("0") ? "产品类型：日结产品" : "产品类型：日结保证金产品");
        } else {
            holder.setText(R.id.tv_apply_product_type, "产品类型：");
        }
        // A new listener replaces the previous one on each bind, so the captured item is the one
        // this row was bound to. getAdapterPosition is read at click time and is
        // RecyclerView.NO_POSITION (-1) if the row is no longer in the adapter.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvConfirm.getText().equals("立即确认")) {
                    confirmListener.onResult(holder.getAdapterPosition(), data);
                } else if (tvConfirm.getText().equals("去支付")) {
                    // Both launches use the context field inherited from BaseQuickAdapter and pass
                    // no item data.
                    BillsActivity.start(mContext);
                } else if (tvConfirm.getText().equals("去发行")) {
                    IndependentIssueActivity.launch(mContext);
                } else {
                    operationListener.onResult(holder.getAdapterPosition(), data);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with apply status 4 ignore row taps whatever their stage; in stage 1 that
                // status shows the "查看" button instead.
                if (data.getApplyStatus() == 4) {
                    return;
                }
                if (itemClickListener != null){
                    itemClickListener.onResult(holder.getAdapterPosition(), data);
                }
            }
        });
    }
}
