/*
 * Shows the status of a card cancellation request and offers payment or withdrawal.
 * initIntentAndView reads the statuses and cardId from the intent, and initData then loads the
 * detail with cardId. The loaded bean fills the page, and submit and revoke read it as well.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.CancelDetailBean;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.client.driver.core.util.ActivityCollector;
import com.pelrerel.wlhy.driver.util.ScreenUtils;
import app.util.ToastUtils;
import ui.statusbar.StatusBarUtils;
import com.pelrerel.wlhy.driver.viewmodel.etc.BankInfoViewModel;
import com.pelrerel.wlhy.driver.widget.MediumBoldTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class CancelDetailActivity extends BaseActivity<BankInfoViewModel> {

    @BindView(R.id.iv_status)
    public ImageView iv_status;
    @BindView(R.id.tv_cancel_status)
    public MediumBoldTextView tv_cancel_status;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;
    @BindView(R.id.iv_picture)
    public ImageView iv_picture;
    @BindView(R.id.tv_cancel_reason)
    public TextView tv_cancel_reason;
    @BindView(R.id.rl_remake)
    public RelativeLayout rl_remake;
    @BindView(R.id.tv_remake)
    public TextView tv_remake;
    @BindView(R.id.tv_submit)
    public TextView tv_submit;

    /**
     * Set by handleDetailResponse; submit and revokeCancel read it.
     */
    public CancelDetailBean detailBean;
    public String cardId;
    public BaseDialog revokeDialog;
    /**
     * Taken from the intent, where -1 means missing; -1 matches no branch in showDetail.
     */
    public int cancelStatus, cancelAuditStatus;


    public static void start(Context context, int cancelStatus, int cancelAuditStatus, String cardId) {
        Intent intent = new Intent(context, CancelDetailActivity.class);
        intent.putExtra("cancelStatus", cancelStatus);
        intent.putExtra("cancelAuditStatus", cancelAuditStatus);
        intent.putExtra("cardId", cardId);
        context.startActivity(intent);
    }


    @Override
    public BankInfoViewModel initViewModel() {
        return new BankInfoViewModel(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_detail;
    }

    @Override
    public void initData() {
        loadDetail();
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);

        cancelStatus = getIntent().getIntExtra("cancelStatus", -1);
        cancelAuditStatus = getIntent().getIntExtra("cancelAuditStatus", -1);
        cardId = getIntent().getStringExtra("cardId");

    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        //去支付
        if (cancelStatus == 1 && detailBean.getPayStatus().intValue() == 1) {
            BillsActivity.start(this);
        } else {
            //撤销
            showRevokeDialog();
        }
    }

    /**
     * 撤销申请弹窗
     */
    public void showRevokeDialog() {
        // The dialog is built on first use and reused afterwards.
        if (revokeDialog == null)
            revokeDialog = new BaseDialog.Builder(CancelDetailActivity.this)
                    .widthDp(ScreenUtils.getScreenWidthDp(this) * 0.7)
                    .setContentView(R.layout.dialog_tips)
                    .setText(R.id.tv_message, "确定要撤销注销申请吗？")
                    .setOnClickListener(R.id.tv_cancel, this::onRevokeDialogCancel)
                    .setOnClickListener(R.id.tv_sure, this::onRevokeDialogConfirm)
                    .build();
        revokeDialog.show();
    }

    private void onRevokeDialogCancel(View v) {
        revokeDialog.dismiss();
    }

    private void onRevokeDialogConfirm(View v) {
        revokeCancel();
        revokeDialog.dismiss();
    }


    /**
     * 撤销
     */
    public final void revokeCancel() {
        // The numeric id is turned into a string by concatenation with an empty string.
        mViewModel.revokeCancel("" + detailBean.getId(), this::handleRevokeResponse, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                CancelDetailActivity.this.hideLoading();
                ToastUtils.getInstance().showToast(e.getErrorMsg());
            }
        });
    }

    /**
     * 处理撤销申请
     *
     * @param data
     * @throws Exception
     */
    private void handleRevokeResponse(NoBackDataBean data) throws Exception {
        hideLoading();
        if (data.getCode().equals("0000")) {
            ToastUtils.getInstance().showToast("撤销成功");
            // On success the change-car details screen is also closed, through ActivityCollector
            // by class name, so the user does not go back to a stale page.
            ActivityCollector.finishActivity("ChangeCarInfoActivity");
            finish();
        } else {
            ToastUtils.getInstance().showToast(data.getMsg());
        }
    }

    /**
     * 获取详情
     */
    public final void loadDetail() {
        // cardId must already have been read from the intent.
        mViewModel.getCancelDetail(cardId, this::handleDetailResponse, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                CancelDetailActivity.this.hideLoading();
                ToastUtils.getInstance().showToast(e.getErrorMsg());
            }
        });
    }

    /**
     * 处理详情数据
     *
     * @param data
     * @throws Exception
     */
    private void handleDetailResponse(CancelDetailBean data) throws Exception {
        hideLoading();
        detailBean = data;
        showDetail();
    }

    public final void showDetail() {
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCorners((int) getResources().getDimension(R.dimen.dp_5)));
        Glide.with(this).load(detailBean.getImageUrl())
                .apply(options)
                .into(iv_picture);
        tv_cancel_reason.setText(detailBean.getCancelReason());
        // Only the reason "其他" reveals the remark row; other reasons keep its layout default.
        if ("其他".equals(detailBean.getCancelReason())) {
            rl_remake.setVisibility(View.VISIBLE);
            tv_remake.setText(detailBean.getRemark());
        }

        // Status 1 is in progress and 3 is failed; other values leave the layout defaults. For
        // example, status 1, audit 2 and pay status 1 show the pay button, which submit then sends
        // to BillsActivity.
        switch (cancelStatus) {
            case 1:
                iv_status.setImageResource(R.mipmap.icon_in_progress);
                switch (cancelAuditStatus) {
                    case 1:
                        tv_cancel_status.setText("注销审核中");
                        tv_tip.setText("温馨提示：提交审核后，需至少7个工作日完成注销。");
                        tv_submit.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tv_tip.setText("温馨提示：提交审核后，需至少7个工作日完成注销。");
                        if (detailBean.getPayStatus().intValue() == 1) {
                            tv_cancel_status.setText("注销中，待支付");
                            tv_submit.setVisibility(View.VISIBLE);
                            tv_submit.setText("立即支付");
                        } else {
                            tv_cancel_status.setText("注销中");
                            tv_submit.setVisibility(View.GONE);
                        }
                        break;
                }
                break;
            case 3:
                iv_status.setImageResource(R.mipmap.icon_fail);
                tv_cancel_status.setText("注销失败");
                tv_submit.setVisibility(View.GONE);
                // For a failure the tip line shows the audit opinion in place of the fixed notice.
                tv_tip.setText(detailBean.getAuditOpinion());
                break;
        }
    }
}
