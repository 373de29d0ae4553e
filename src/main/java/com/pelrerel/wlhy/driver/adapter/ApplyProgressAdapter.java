/*
 * Turns each application-progress record into one list row, picking its title, status label,
 * colors, paid or unpaid stamp and which action buttons to show from businessType and the nested
 * status codes under it. convert first hides the optional buttons, then runs the branch for
 * business type 1, 2 or 3. After that it applies the truck-head photo section and the fields
 * shared by all rows, and finally attaches click handlers. The confirm and detail buttons choose
 * their action by comparing the text they currently show, so the labels set during binding also
 * decide what a tap does. The five listeners come from the constructor.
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
import com.pelrerel.wlhy.driver.bean.ApplyProgressListBean;
import com.pelrerel.wlhy.driver.page.etc.CancelDetailActivity;
import com.pelrerel.wlhy.driver.page.etc.IndependentIssueActivity;
import com.pelrerel.wlhy.driver.page.etc.BillsActivity;
import com.pelrerel.wlhy.driver.page.etc.RequestReplacementDetailActivity;
import com.pelrerel.wlhy.driver.page.etc.UploadHeadstockPicturesActivity;

import com.pelrerel.wlhy.driver.util.StringUtils;

import java.util.List;

public class ApplyProgressAdapter extends BaseQuickAdapter<ApplyProgressListBean.ListBean, BaseViewHolder> {


    /**
     * Public callbacks handed in by the constructor; itemClickListener is null-checked before use
     * at click time, while the other four are called directly when their button's text routes to
     * them.
     */
    public lib.core.app.common.listener.OnItemClickListener<ApplyProgressListBean.ListBean> itemClickListener, defaultClickListener,
            confirmClickListener, detailClickListener, mailClickListener;

    public ApplyProgressAdapter(int layoutResId,
                                @Nullable List<ApplyProgressListBean.ListBean> data,
                                lib.core.app.common.listener.OnItemClickListener<ApplyProgressListBean.ListBean> itemClickListener,
                                lib.core.app.common.listener.OnItemClickListener<ApplyProgressListBean.ListBean> defaultClickListener,
                                lib.core.app.common.listener.OnItemClickListener<ApplyProgressListBean.ListBean> confirmClickListener,
                                lib.core.app.common.listener.OnItemClickListener<ApplyProgressListBean.ListBean> detailClickListener,
                                lib.core.app.common.listener.OnItemClickListener<ApplyProgressListBean.ListBean> mailClickListener) {
        super(layoutResId, data);
        this.itemClickListener = itemClickListener;
        this.defaultClickListener = defaultClickListener;
        this.confirmClickListener = confirmClickListener;
        this.detailClickListener = detailClickListener;
        this.mailClickListener = mailClickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, ApplyProgressListBean.ListBean item) {
        TextView tvApplyLab = holder.getView(R.id.tv_apply_lab);
        TextView tvConfirm = holder.getView(R.id.tv_confirm);
        TextView tvConfirm1 = holder.getView(R.id.tv_confirm1);
        TextView tvOther = holder.getView(R.id.tv_other);
        TextView tvOther1 = holder.getView(R.id.tv_other1);
        TextView tvTruckHead = holder.getView(R.id.tv_truck_head);
        View vwLine = holder.getView(R.id.vw_line);
        TextView tv_state = holder.getView(R.id.tv_state);
        TextView tvTruckHeadState = holder.getView(R.id.tv_truck_head_state);
        ImageView ivState = holder.getView(R.id.iv_state);
        // Clears state a recycled row may carry: the payment-content line and the three optional
        // buttons start hidden, and only the branches below that need them turn them back on.
        holder.setVisible(R.id.tv_pay_type, false);
        tvOther.setVisibility(View.GONE);
        tvOther1.setVisibility(View.GONE);
        tvConfirm1.setVisibility(View.GONE);
        switch (item.getBusinessType()) {
            case 1://开卡
                holder.setText(R.id.tv_apply_type1, "申请类型：开卡申请");
                tvConfirm.setVisibility(View.GONE);
                vwLine.setVisibility(View.GONE);
                ivState.setVisibility(View.GONE);
                // The push-status strip starts hidden for card-opening rows; only the approved
                // path with a non-zero paymentStatus shows it again further down.
                holder.setGone(R.id.ll_state, false);
                switch (item.getApplyStatus()) {
                    case 1://待审核
                        tvApplyLab.setText("待审核");
                        tvApplyLab.setTextColor(Color.parseColor("#FF992E"));
                        ivState.setVisibility(View.GONE);
                        break;
                    case 2://审核通过
                        tvApplyLab.setText("审核通过");
                        tvApplyLab.setTextColor(Color.parseColor("#5B76CF"));
                        ivState.setVisibility(View.GONE);
                        // In this branch paymentStatus 0 means unpaid and brings up the "去支付"
                        // button, the unpaid stamp and the deposit payment line; 1 shows the paid
                        // stamp and 2 shows no stamp.
                        switch (item.getPaymentStatus()) {
                            case 0://未支付 展示
                                tvConfirm.setVisibility(View.VISIBLE);
                                vwLine.setVisibility(View.VISIBLE);
                                tvConfirm.setText("去支付");
                                ivState.setImageResource(R.mipmap.image_unpaid);
                                ivState.setVisibility(View.VISIBLE);
                                holder.setVisible(R.id.tv_pay_type, true);
                                holder.setText(R.id.tv_pay_type, "支付内容：产品保证金");
                                break;
                            case 1://已支付
                                ivState.setImageResource(R.mipmap.image_paid);
                                ivState.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                ivState.setVisibility(View.GONE);
                                break;
                        }
                        // 未支付时不显示推送状态
                        if (item.getPaymentStatus() != 0) {
                            // With setGone(..., true) the strip is shown. For example, applyStatus
                            // 2, paymentStatus 1 and orderSendStatus 2 give the label "审核通过", the
                            // paid stamp, and a red "推送失败" with the exception icon shown.
                            holder.setGone(R.id.ll_state, true);
                            tv_state.setVisibility(View.VISIBLE);
                            // Failure codes 2, 4 and 6 show the exception icon in red; 0 uses the
                            // pending color, and 1 and 3 the success color.
                            switch (item.getOrderSendStatus()) {
                                case 0:
                                    holder.setGone(R.id.iv_exception, false);
                                    tv_state.setTextColor(Color.parseColor("#FF992E"));
                                    tv_state.setText("待推送");
                                    break;
                                case 1:
                                    holder.setGone(R.id.iv_exception, false);
                                    tv_state.setTextColor(Color.parseColor("#5B76CF"));
                                    tv_state.setText("推送成功");
                                    break;
                                case 2:
                                    holder.setGone(R.id.iv_exception, true);
                                    tv_state.setTextColor(Color.parseColor("#FF0000"));
                                    tv_state.setText("推送失败");
                                    break;
                                case 3:
                                    holder.setGone(R.id.iv_exception, false);
                                    tv_state.setTextColor(Color.parseColor("#5B76CF"));
                                    tv_state.setText("OBU下单成功");
                                    break;
                                case 4:
                                    holder.setGone(R.id.iv_exception, true);
                                    tv_state.setTextColor(Color.parseColor("#FF0000"));
                                    tv_state.setText("OBU下单失败");
                                    break;
                                case 5:
                                    // Code 5 hides the whole strip again and reuses the main label
                                    // for card activation. For example, cardIssueStatus 0 gives
                                    // "待激活" with a "去激活" button that opens
                                    // IndependentIssueActivity and a "取消申请" button that goes to
                                    // detailClickListener. A cardIssueStatus of 1 shows "已激活" with
                                    // no buttons.
                                    holder.setGone(R.id.iv_exception, false);
                                    tv_state.setVisibility(View.GONE);
                                    holder.setGone(R.id.ll_state, false);
                                    if (item.getCardIssueStatus().intValue() == 0) {
                                        holder.setGone(R.id.iv_exception, false);
                                        tvApplyLab.setTextColor(Color.parseColor("#FF992E"));
                                        tvApplyLab.setText("待激活");
                                        tvConfirm.setVisibility(View.VISIBLE);
                                        vwLine.setVisibility(View.VISIBLE);
                                        tvConfirm.setText("去激活");
                                        tvOther.setVisibility(View.VISIBLE);
                                        tvOther.setText("取消申请");
                                    } else if (item.getCardIssueStatus().intValue() == 1) {
                                        holder.setGone(R.id.iv_exception, false);
                                        tvApplyLab.setVisibility(View.VISIBLE);
                                        tvApplyLab.setTextColor(Color.parseColor("#5B76CF"));
                                        tvApplyLab.setText("已激活");
                                    }
                                    break;
                                case 6:
                                    holder.setGone(R.id.iv_exception, true);
                                    tv_state.setTextColor(Color.parseColor("#FF0000"));
                                    tv_state.setText("图片上传失败");
                                    break;
                                default:
                                    // Any orderSendStatus outside 0 to 6 leaves the strip hidden
                                    // even though it was shown above.
                                    holder.setGone(R.id.ll_state, false);
                                    break;
                            }
                        }
                        break;
                    case 3://审核未通过
                        tvApplyLab.setText("审核未通过");
                        tvApplyLab.setTextColor(Color.parseColor("#FF992E"));
                        ivState.setVisibility(View.GONE);
                        break;
                    case 4:
                        tvApplyLab.setText("退回修改");
                        tvApplyLab.setTextColor(Color.parseColor("#FF992E"));
                        ivState.setVisibility(View.GONE);
                        tvConfirm.setVisibility(View.VISIBLE);
                        vwLine.setVisibility(View.VISIBLE);
                        // "查看" matches none of the labels the confirm handler checks, so tapping
                        // it falls through to defaultClickListener.
                        tvConfirm.setText("查看");
                        break;
                    case 5:
                        tvApplyLab.setText("退回补件");
                        tvApplyLab.setTextColor(Color.parseColor("#FF992E"));
                        ivState.setVisibility(View.GONE);
                        tvConfirm.setVisibility(View.VISIBLE);
                        vwLine.setVisibility(View.VISIBLE);
                        // "补充材料" also reaches defaultClickListener through the confirm handler's
                        // fall-through.
                        tvConfirm.setText("补充材料");
                        break;
                    case 6:
                        tvApplyLab.setText("重新确认产品");
                        tvApplyLab.setTextColor(Color.parseColor("#FF992E"));
                        ivState.setVisibility(View.GONE);
                        break;
                    case 8://申请取消
                        tvApplyLab.setText("已取消");
                        tvApplyLab.setTextColor(Color.parseColor("#5B76CF"));
                        ivState.setVisibility(View.GONE);
                        tvConfirm.setVisibility(View.GONE);
                        vwLine.setVisibility(View.GONE);
                        break;
                }
                break;
            case 2://注销
                // Cancellation rows always start with the confirm button showing "注销详情", which
                // opens CancelDetailActivity with this row's cancelStatus, applyStatus and cardId.
                // The unpaid case below replaces that text with "去支付", so the same button opens
                // BillsActivity instead.
                holder.setText(R.id.tv_apply_type1, "申请类型：注销申请");
                ivState.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.VISIBLE);
                vwLine.setVisibility(View.VISIBLE);
                holder.setGone(R.id.ll_state, false);
                tvConfirm.setText("注销详情");
                switch (item.getCancelStatus()) {
                    case 1:
                        switch (item.getApplyStatus()) {
                            case 1:
                                tvApplyLab.setText("审核中");
                                tvApplyLab.setTextColor(Color.parseColor("#FF992E"));
                                break;
                            case 2:
                                // Unlike the card-opening branch, here paymentStatus 1 drives the
                                // unpaid layout with the device-fee line; any other value shows
                                // "注销中", and only 2 adds the paid stamp.
                                switch (item.getPaymentStatus()) {
                                    case 1://未支付 展示
                                        tvApplyLab.setText("审核通过");
                                        tvApplyLab.setTextColor(Color.parseColor("#FF992E"));
                                        tvConfirm.setText("去支付");
                                        ivState.setImageResource(R.mipmap.image_unpaid);
                                        ivState.setVisibility(View.VISIBLE);
                                        holder.setVisible(R.id.tv_pay_type, true);
                                        holder.setText(R.id.tv_pay_type, "支付内容：设备费");
                                        break;
                                    default:
                                        tvApplyLab.setText("注销中");
                                        tvApplyLab.setTextColor(Color.parseColor("#FF992E"));
                                        if (item.getPaymentStatus() == 2) {//已支付
                                            ivState.setImageResource(R.mipmap.image_paid);
                                            ivState.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                }
                                break;
                        }
                        break;
                    case 2:
                        // A successful cancellation removes the confirm button and its divider, so
                        // the row offers no action button.
                        tvApplyLab.setText("注销成功");
                        tvApplyLab.setTextColor(Color.parseColor("#5B76CF"));
                        ivState.setVisibility(View.GONE);
                        tvConfirm.setVisibility(View.GONE);
                        vwLine.setVisibility(View.GONE);
                        break;
                    case 3:
                        tvApplyLab.setText("注销失败");
                        tvApplyLab.setTextColor(Color.parseColor("#FF992E"));
                        ivState.setVisibility(View.GONE);
                        break;

                }
                break;

            case 3:
                // The title comes from two codes. For example, reapplyOrReplaceBusinessType 2 with
                // reapplyOrReplaceApplyType 1 gives "补办标签申请", while apply type 2 gives "更换标签申请".
                // Throughout this branch, apply type 1 selects the reissue wording and any other
                // value selects the replacement wording.
                switch (item.getReapplyOrReplaceBusinessType()) {
                    case 1://补卡
                        holder.setText(R.id.tv_apply_type1, item.getReapplyOrReplaceApplyType() == 1 ? "申请类型：补办卡片申请" : "申请类型：更换卡片申请");
                        break;
                    case 2://补标签
                        holder.setText(R.id.tv_apply_type1, item.getReapplyOrReplaceApplyType() == 1 ? "申请类型：补办标签申请" : "申请类型：更换标签申请");
                        break;
                    case 3://补办卡签
                        holder.setText(R.id.tv_apply_type1, item.getReapplyOrReplaceApplyType() == 1 ? "申请类型：补办卡签套装申请" : "申请类型：更换卡签套装申请");
                        break;
                }
                ivState.setVisibility(View.GONE);
                holder.setGone(R.id.ll_state, false);
                // The confirm button starts hidden for reissue and replacement rows; only the
                // approved payment paths below show it.
                tvConfirm.setVisibility(View.GONE);
                switch (item.getReapplyOrReplaceStatus()) {
                    case 1://待审核
                        // These two texts are exactly the ones onDetailButtonClick checks, so this
                        // button opens RequestReplacementDetailActivity for the row's truck.
                        tvOther.setText(item.getReapplyOrReplaceApplyType() == 1 ? "补办详情" : "更换详情");
                        tvOther.setVisibility(View.VISIBLE);
                        switch (item.getApplyStatus()) {
                            case 1:
                                tvApplyLab.setText("审核中");
                                tvApplyLab.setTextColor(Color.parseColor("#FF992E"));
                                break;
                            case 2:
                                switch (item.getPaymentStatus()) {
                                    case 1://未支付 展示
                                        // Both buttons can appear on an unpaid replacement row:
                                        // the confirm button shows "去支付" and opens bills, and
                                        // tvConfirm1 opens activation.
                                        tvApplyLab.setText("审核通过  待支付");
                                        tvApplyLab.setTextColor(Color.parseColor("#FF992E"));
                                        tvConfirm.setVisibility(View.VISIBLE);
                                        tvConfirm.setText("去支付");
                                        ivState.setImageResource(R.mipmap.image_unpaid);
                                        ivState.setVisibility(View.VISIBLE);
                                        holder.setVisible(R.id.tv_pay_type, true);
                                        holder.setText(R.id.tv_pay_type, "支付内容：设备费");
                                        // The second activation button appears only for
                                        // replacements. Its click listener is set below with the
                                        // other buttons.
                                        if (item.getReapplyOrReplaceApplyType() == 2) {//更换申请才显示去激活
                                            vwLine.setVisibility(View.VISIBLE);
                                            tvConfirm1.setVisibility(View.VISIBLE);
                                            tvConfirm1.setText("去激活");
                                        }
                                        break;
                                    default:
                                        // Any payment status other than 1 counts as awaiting
                                        // activation, so the confirm button becomes "去激活"; only
                                        // status 2 adds the paid stamp.
                                        tvApplyLab.setText("审核通过  待激活");
                                        tvApplyLab.setTextColor(Color.parseColor("#FF992E"));
                                        if (item.getPaymentStatus() == 2) {//已支付
                                            ivState.setImageResource(R.mipmap.image_paid);
                                            ivState.setVisibility(View.VISIBLE);
                                        }
                                        vwLine.setVisibility(View.VISIBLE);
                                        tvConfirm.setVisibility(View.VISIBLE);
                                        tvConfirm.setText("去激活");
                                        break;
                                }
                                //更换申请且邮寄状态为1或2时显示邮寄单号按钮
                                if (item.getReapplyOrReplaceApplyType() == 2) {
                                    // The mail button needs a replacement application with
                                    // postStatus 1 or 2. Its text depends only on whether
                                    // postCompany is empty: empty gives "上传邮寄单号", otherwise
                                    // "查看邮寄单号". Both texts go to mailClickListener.
                                    if (item.getPostStatus() == 1 || item.getPostStatus() == 2) {
                                        tvOther1.setVisibility(View.VISIBLE);
                                        tvOther1.setText(StringUtils.isEmpty(item.getPostCompany()) ? "上传邮寄单号" : "查看邮寄单号");
                                    }
                                }
                                break;
                            case 3:
                                tvApplyLab.setText("审核失败");
                                tvApplyLab.setTextColor(Color.parseColor("#FF0000"));
                                break;
                        }
                        break;
                    case 2://审核通过
                        // A finished application shows no confirm button; only the mail button
                        // below can appear, and only for replacements.
                        tvApplyLab.setText(item.getReapplyOrReplaceApplyType() == 1 ? "补办成功" : "更换成功");
                        tvApplyLab.setTextColor(Color.parseColor("#FF992E"));
                        ivState.setVisibility(View.GONE);
                        vwLine.setVisibility(View.GONE);
                        //更换申请且邮寄状态为1或2时显示邮寄单号按钮
                        if (item.getReapplyOrReplaceApplyType() == 2) {
                            if (item.getPostStatus() == 1 || item.getPostStatus() == 2) {
                                tvOther1.setVisibility(View.VISIBLE);
                                tvOther1.setText(StringUtils.isEmpty(item.getPostCompany()) ? "上传邮寄单号" : "查看邮寄单号");
                            }
                        }
                        break;
                    case 3://审核失败
                        // Failed rows keep the detail button so the user can still open the
                        // replacement detail.
                        tvApplyLab.setText(item.getReapplyOrReplaceApplyType() == 1 ? "补办失败" : "更换失败");
                        tvApplyLab.setTextColor(Color.parseColor("#FF0000"));
                        tvOther.setText(item.getReapplyOrReplaceApplyType() == 1 ? "补办详情" : "更换详情");
                        tvOther.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
        // Runs after every business branch and can turn on the divider and tvTruckHead whatever
        // the branch chose. Audit status 1 asks for an upload, while 2 and 4 show a details button
        // with the matching state text.
        if (item.getTruckHeadSupplementUploadSwitch() == 1) {//车头照补传 1开启
            tvTruckHeadState.setVisibility(View.VISIBLE);
            tvTruckHeadState.setTextColor(Color.parseColor("#FF992E"));
            // With the switch on and any other audit status, tvTruckHead and tvTruckHead's label
            // are hidden.
            if (item.getTruckHeadSupplementUploadAuditStatus() == 1) {// 1：未提交车头照 2：已提交车头照待审核4：审核失败车头照
                vwLine.setVisibility(View.VISIBLE);
                tvTruckHead.setVisibility(View.VISIBLE);
                tvTruckHead.setText("补传车头照");
                tvTruckHeadState.setText("待补传车头照");
            } else if (item.getTruckHeadSupplementUploadAuditStatus() == 2) {
                vwLine.setVisibility(View.VISIBLE);
                tvTruckHead.setVisibility(View.VISIBLE);
                tvTruckHead.setText("车头照详情");
                tvTruckHeadState.setText("车头照待审核");
            } else if (item.getTruckHeadSupplementUploadAuditStatus() == 4) {
                vwLine.setVisibility(View.VISIBLE);
                tvTruckHead.setVisibility(View.VISIBLE);
                tvTruckHead.setText("车头照详情");
                tvTruckHeadState.setText("车头照审核不通过");
            } else {
                tvTruckHeadState.setVisibility(View.GONE);
                tvTruckHead.setVisibility(View.GONE);
            }
        } else {
            tvTruckHeadState.setVisibility(View.GONE);
            tvTruckHead.setVisibility(View.GONE);
        }
        // These fields are set for every row whatever its type. Time and truck type are prefixed
        // with their labels, and the plate is shown as it is.
        holder.setText(R.id.tv_apply_car_number, item.getVehiclePlate());
        holder.setText(R.id.tv_apply_time, "申请时间：" + item.getApplyTime());
        holder.setText(R.id.tv_apply_car_type, "车辆类型：" + item.getTruckType());
        // An empty productType shows the product label with no value. "0" means the
        // daily product; any other value means the daily deposit product.
        if (!StringUtils.isEmpty(item.getProductType())) {
            // The comparison is made on the product type string itself, so a value such as "1" or
            // "2" shows the deposit product.
            holder.setText(R.id.tv_apply_product_type, item.getProductType().equals("0") ? "产品类型：日结产品" : "产品类型：日结保证金产品");
        } else {
            holder.setText(R.id.tv_apply_product_type, "产品类型：");
        }
        // A new handler is attached on each bind, capturing this row's item and holder. It picks
        // its target from the text on the button when it is tapped, so renaming a label above also
        // requires changing the matching check here.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes "立即确认" to confirmClickListener; each matched label returns so that only
                // one action runs per tap.
                if (tvConfirm.getText().equals("立即确认")) {
                    confirmClickListener.onItemClick(holder.getAdapterPosition(), item);
                    return;
                } else if (tvConfirm.getText().equals("去支付")) {
                    BillsActivity.start(mContext);
                    return;
                } else if (tvConfirm.getText().equals("去激活")) {
                    IndependentIssueActivity.start(mContext);
                    return;
                } else if (tvConfirm.getText().equals("注销详情")) {
                    // Passes the status codes as they stand when tapped, along with the card id,
                    // for the detail page to show.
                    CancelDetailActivity.start(mContext, item.getCancelStatus(), item.getApplyStatus(), item.getCardId());
                    return;
                } else if (tvConfirm.getText().equals("补传车头照")) {
                    UploadHeadstockPicturesActivity.start(mContext, item.getTruckId(), item.getTruckHeadSupplementUploadAuditStatus());
                    return;
                }

                // Any label not matched above, such as "查看" or "补充材料", ends up here with the row's
                // current adapter position.
                defaultClickListener.onItemClick(holder.getAdapterPosition(), item);
            }
        });
        // Handlers are bound through the private methods below; holder.getAdapterPosition() is
        // read when the button is tapped, so the position reflects later changes to the list.
        tvOther.setOnClickListener(v -> onDetailButtonClick(tvOther, item, holder, v));
        tvOther1.setOnClickListener(v -> onMailButtonClick(holder, item, v));
        // This second button always opens the activation page, the same destination as a confirm
        // button showing "去激活".
        tvConfirm1.setOnClickListener(v -> IndependentIssueActivity.start(mContext));
        tvTruckHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same upload page opens whether the label reads "补传车头照" or "车头照详情"; the
                // current audit status is passed so the page can tell the two apart.
                UploadHeadstockPicturesActivity.start(mContext, item.getTruckId(), item.getTruckHeadSupplementUploadAuditStatus());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows returned for modification (applyStatus 4) ignore taps on the row itself;
                // their "查看" confirm button still reaches defaultClickListener.
                if (item.getApplyStatus() == 4) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    /**
     * Forwards every mail-button tap, for both the upload and the view label, to mailClickListener
     * with the row's current position.
     */
    private void onMailButtonClick(BaseViewHolder holder, ApplyProgressListBean.ListBean item, View v) {
        mailClickListener.onItemClick(holder.getAdapterPosition(), item);
    }

    /**
     * Decides by the button's current text. The two detail labels open the replacement detail page
     * with truckId parsed from its string form as a long, and any other text, such as "取消申请", goes
     * to detailClickListener.
     */
    private void onDetailButtonClick(TextView tvOther2, ApplyProgressListBean.ListBean item, BaseViewHolder holder, View v) {
        if (tvOther2.getText().equals("补办详情") || tvOther2.getText().equals("更换详情")) {
            RequestReplacementDetailActivity.launch(mContext, Long.parseLong(item.getTruckId()));
        } else {
            detailClickListener.onItemClick(holder.getAdapterPosition(), item);
        }

    }
}
