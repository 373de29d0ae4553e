/*
 * Lists the driver's card applications on one screen and routes each item's actions to dialogs,
 * detail screens or server requests through the view model. The list reloads on every resume,
 * after a cancel, after a demotion choice and after an express upload. Each request shows the
 * loading indicator, and both its success handler and its failure callback hide it again. A
 * separate check at start decides whether to show the red clickable prompt that opens the product
 * demotion dialog. A barcode scan can fill the express tracking number: permission granted, then a
 * static flag is set, then the scanner runs, and onActivityResult passes the result to the open
 * upload dialog.
 */
package com.pelrerel.wlhy.driver.page.etc;

import ui.statusbar.StatusBarUtils;
import com.permissionx.guolindev.PermissionX;
import com.google.zxing.integration.android.IntentResult;
import com.google.zxing.integration.android.IntentIntegrator;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.ApplyProgressAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.ApplyProgressListBean;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.bean.OnlyOneDataBean;
import com.pelrerel.wlhy.driver.bean.PaginationBean;
import com.pelrerel.wlhy.driver.bean.ReviewRemarkBean;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.pelrerel.wlhy.driver.dialog.ExpressInfoDialog;
import app.api.ApiException;
import app.api.callback.ApiCallback;
import com.pelrerel.wlhy.driver.page.home.CaptureActivity;
import com.pelrerel.wlhy.driver.util.ScreenUtils;
import app.util.ToastUtils;
import com.pelrerel.wlhy.driver.viewmodel.etc.ApplyProgressViewModel;


import java.util.ArrayList;
import java.util.List;

public class ApplyProgressActivity extends BaseActivity<ApplyProgressViewModel> implements ExpressInfoDialog.OnExpressInfoListener {

    @BindView(R.id.rv_progress)
    public RecyclerView mRvProgress;

    @BindView(R.id.ll_no_data)
    public LinearLayout mIvNoData;

    public ApplyProgressAdapter adapter;
    /**
     * Rebuilt on every load, so each request always asks for page 1.
     */
    public PaginationBean pagination;
    /**
     * Holds the most recently opened upload dialog so scan results and upload success can reach
     * it.
     */
    public ExpressInfoDialog uploadDialog;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    public List<ApplyProgressListBean.ListBean> progressList = new ArrayList<>();
    /**
     * Holds the rejection tips dialog, rebuilt on each showReviewTips call.
     */
    public BaseDialog tipsDialog;
    public BaseDialog demotionDialog;
    public BaseDialog cancelDialog;
    @BindView(R.id.tv_message)
    public TextView tv_message;
    /**
     * Prompt text with a clickable span, attached to tv_message in initIntentAndView.
     */
    public SpannableString agreementText = null;

    public String scanResult;
    /**
     * Static, so it survives while the capture activity is in front. It is set only when a scan
     * starts from here, which lets onActivityResult ignore unrelated results.
     */
    public static boolean scanRequested;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ApplyProgressActivity.class));
    }

    @Override
    public ApplyProgressViewModel initViewModel() {
        return new ApplyProgressViewModel(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activtiy_apply_progress;
    }

    @Override
    public void initData() {
        //校验是否降给保证金产品
        queryCheckStatus();
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, -1, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        mRvProgress.setLayoutManager(new LinearLayoutManager(this));
        // The adapter's callbacks map item actions to change-car details, resubmit review, a
        // no-op, cancel and express upload.
        adapter = new ApplyProgressAdapter(R.layout.item_apply_progress, progressList,
                this::openChangeCar,
                this::resubmitReview,
                (position, bean) -> {
                },
                this::onCancelItem,
                this::onUploadItem);
        mRvProgress.setAdapter(adapter);

        //设置降给保证金产品不通过文字效果
        agreementText = new SpannableString("根据我司的审核结果，决定您的产品类型需从“日结产品”修改为“日结保证金产品”，请确认是否修改？请点击是否确认修改");
        // Offsets 47 to 56 cover the last nine characters of the text, the final clause. Changing
        // the text means recomputing them for all three spans.
        agreementText.setSpan(new UnderlineSpan(), 47, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showDemotionDialog();
            }
        }, 47, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new ForegroundColorSpan(Color.RED), 47, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_message.setText(agreementText);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tv_message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onExpressInfoSubmit(String postCompany, String postTrackNumber, String truckId) {
        // Called by the upload dialog when it is submitted; the data goes straight to the server.
        submitUpload(postCompany, postTrackNumber, truckId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2019 with data means the capture screen returned a decoded image result in
        // the "scanningImageResult" extra. Otherwise the result is the scanner's own contents.
        IntentResult re = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // The flag is cleared on both branches, so a later unrelated result is never taken as a
        // scan.
        if (scanRequested && ((resultCode == 2019 && data != null) || re.getContents() != null)) {
            scanRequested = false;
            scanResult = re.getContents();
            if (resultCode == 2019) {
                scanResult = data.getStringExtra("scanningImageResult");
            }
            if (uploadDialog != null) {
                uploadDialog.setScanResult(scanResult);
            }
        } else if (scanRequested) {
            scanRequested = false;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading here keeps the list current after returning from detail, materials or bills
        // screens.
        loadProgressList();
    }

    public final void scan() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        // Restricts decoding to one-dimensional barcodes such as tracking labels. The scan uses
        // the app's capture screen, camera 0, no beep and no saved image.
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
        integrator.setCaptureActivity(CaptureActivity.class);
        integrator.setPrompt("");
        integrator.setCameraId(0);
        integrator.setBeepEnabled(false);
        integrator.setBarcodeImageEnabled(false);
        integrator.initiateScan();
    }


    /**
     * 获取处理进度列表
     */
    public final void loadProgressList() {
        pagination = new PaginationBean();
        // Page size 999 with page 1 fetches the whole list in one request, so no paging is handled
        // here.
        pagination.setPageSize(999);
        pagination.setPageNum(1);
        showLoading();
        mViewModel.getApplyProgressList(pagination, this::handleListResponse, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                ApplyProgressActivity.this.hideLoading();
                ToastUtils.getInstance().showMessage(e.getErrorMsg());
            }
        });
    }

    /**
     * 处理列表数据
     *
     * @param data
     * @throws Exception
     */
    private void handleListResponse(ApplyProgressListBean data) throws Exception {
        hideLoading();
        // A null list is treated as a failure. An empty list instead shows the no-data placeholder
        // and hides the RecyclerView.
        if (data.getList() == null) {
            ToastUtils.getInstance().showMessage("获取进度列表失败");
            return;
        }
        if (data.getList().size() == 0) {
            mIvNoData.setVisibility(View.VISIBLE);
            mRvProgress.setVisibility(View.GONE);
        } else {
            if (progressList.size() > 0)
                progressList.clear();
            mIvNoData.setVisibility(View.GONE);
            mRvProgress.setVisibility(View.VISIBLE);
            progressList.addAll(data.getList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 重新提交审核
     *
     * @param position
     * @param bean
     */
    private void resubmitReview(int position, ApplyProgressListBean.ListBean bean) {
        // Fetches the review remark first; handleReviewResponse then decides where to go from the
        // item's applyStatus.
        reviewApply(bean.getApplyNo(), bean.getTruckId(), bean.getApplyStatus());
    }

    private void openChangeCar(int position, ApplyProgressListBean.ListBean bean) {
        //要撤销的状态已通过，不允许进入详情页面
        if (bean.getBusinessType().intValue() == 2 && bean.getCancelStatus().intValue() == 2)
            return;
        //开卡已打款，不允许进入详情页面
        if (bean.getBusinessType().intValue() == 1 && bean.getApplyStatus().intValue() == 8)
            return;
        // Opens the details with resubmit set to true.
        ChangeCarInfoActivity.start(this, bean.getTruckId(), true);
    }

    private void onCancelItem(int position, ApplyProgressListBean.ListBean bean) {
        // The item's truck id becomes the applyNo argument of the cancel dialog and is sent
        // unchanged to cancelApply.
        showCancelDialog(bean.getTruckId());
    }

    private void onUploadItem(int position, ApplyProgressListBean.ListBean bean) {
        // A new dialog is created for each item so it carries that item's express data and truck
        // id. This activity is passed as the submit listener.
        uploadDialog = new ExpressInfoDialog(ApplyProgressActivity.this,
                bean.getPostCompany(),
                bean.getPostTrackNumber(),
                bean.getTruckId(),
                ApplyProgressActivity.this);
        uploadDialog.show();
    }

    /**
     * 审核被拒弹框
     */
    public void showReviewTips(String applyNo, String auditTime, int auditVal, String auditOpinion, String truckId) {
        BaseDialog.Builder builder = new BaseDialog.Builder(ApplyProgressActivity.this);
        tipsDialog = builder.setGravity(Gravity.CENTER)
                .widthDp(ScreenUtils.getScreenWidthDp(this) * 0.7)
                .setContentView(R.layout.dialog_check_open_etc_progress_tips)
                .setOnClickListener(R.id.tv_cancel, this::onTipsCancel)
                .setOnClickListener(R.id.tv_sure, v -> onTipsConfirm(auditVal, applyNo, truckId, v))
                .build();
        // The views are looked up through the builder after build(), so the texts are set on the
        // dialog's own layout.
        TextView tv_message = (TextView) builder.findViewsById(R.id.tv_message);
        TextView tv_message1 = (TextView) builder.findViewsById(R.id.tv_message1);
        tv_message.setText(auditOpinion);
        tv_message1.setText(auditTime);
        tipsDialog.show();
    }

    private void onTipsCancel(View v) {
        tipsDialog.dismiss();
    }

    private void onTipsConfirm(int auditVal, String applyNo, String truckId, View v) {
        tipsDialog.dismiss();
        // For example, auditVal 4 opens the change-car page with resubmit false, and any other
        // value opens it with true.
        boolean resubmit = auditVal != 4;
        //需将是否为重新申请属性传给添加页
        if (TextUtils.isEmpty(applyNo)) {
            ToastUtils.getInstance().showToast("applyNo为空");
            return;
        }
        ChangeCarInfoActivity.start(this, truckId, resubmit);
    }

    /**
     *校验是否允许降给保证金产品弹窗
     */
    public final void queryCheckStatus() {
        showLoading();
        mViewModel.checkDemotion(this::handleCheckResponse, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                ApplyProgressActivity.this.hideLoading();
                ToastUtils.getInstance().showMessage(e.getErrorMsg());
            }
        });
    }

    /**
     * 处理校验是否允许降给保证金产品
     *
     * @param data
     * @throws Exception
     */
    private void handleCheckResponse(OnlyOneDataBean data) throws Exception {
        hideLoading();
        // Code "0000" means success. The data arrives as a Double and is converted to int, and a
        // missing value counts as 1.
        if (data.getCode().equals("0000")) {
            int hasDeposit = 1;
            if(data.getData()!=null)
                hasDeposit = (int)(double)data.getData();
            // Only a negative value shows the demotion prompt, for example -1.0 gives -1 and shows
            // it, while 0 or more leaves it hidden.
            if(hasDeposit<0){
                tv_message.setVisibility(View.VISIBLE);
            }
        }else{
            ToastUtils.getInstance().showMessage(data.getMsg());
        }
    }

    /**
     * 产品降级弹框
     */
    public void showDemotionDialog() {
        // The dialog is built once and reused, because its content and listeners never change.
        if (demotionDialog == null){
            demotionDialog = new BaseDialog.Builder(ApplyProgressActivity.this)
                    .setGravity(Gravity.CENTER)
                    .widthDp(ScreenUtils.getScreenWidthDp(this) * 0.7)
                    .setContentView(R.layout.dialog_demotion)
                    .setOnClickListener(R.id.tv_cancel, this::onDemotionCancel)
                    .setOnClickListener(R.id.tv_sure, this::onDemotionConfirm)
                    .build();
        }
        demotionDialog.show();
    }

    private void onDemotionCancel(View v) {
        demotionDialog.dismiss();
        // Cancelling is also sent to the server, as a refusal, instead of just closing the dialog.
        submitDemotion(false);
    }

    private void onDemotionConfirm(View v) {
        demotionDialog.dismiss();
        submitDemotion(true);
    }

    /**
     * 取消开卡申请弹窗
     */
    public void showCancelDialog(String applyNo) {
        // Rebuilt on every call so the confirm lambda captures the current item's id.
        cancelDialog = null;
        cancelDialog = new BaseDialog.Builder(ApplyProgressActivity.this)
                .widthDp(ScreenUtils.getScreenWidthDp(this) * 0.7)
                .setContentView(R.layout.dialog_etc_cancel)
                .setText(R.id.tv_message, "确定要取消开卡申请吗？")
                .setOnClickListener(R.id.tv_cancel, this::onCancelDialogCancel)
                .setOnClickListener(R.id.tv_sure, v -> onCancelDialogConfirm(applyNo, v))
                .build();
        cancelDialog.show();
    }

    private void onCancelDialogCancel(View v) {
        cancelDialog.dismiss();
    }

    private void onCancelDialogConfirm(String applyNo, View v) {
        // The request starts before the dialog closes; the result is handled in
        // handleCancelResponse.
        cancelApply(applyNo);
        cancelDialog.dismiss();
    }

    /**
     * 取消开卡申请
     */
    public final void cancelApply(String applyNo) {
        showLoading();
        mViewModel.cancelApply(applyNo, this::handleCancelResponse, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                ApplyProgressActivity.this.hideLoading();
                ToastUtils.getInstance().showMessage(e.getErrorMsg());
            }
        });
    }

    /**
     * 处理取消开卡申请
     *
     * @param data
     * @throws Exception
     */
    private void handleCancelResponse(NoBackDataBean data) throws Exception {
        hideLoading();
        if (data.getCode().equals("0000")) {
            loadProgressList();
        } else {
            ToastUtils.getInstance().showMessage(data.getMsg());
        }
    }

    /**
     * 重新审核
     */
    public final void reviewApply(String applyNo, String truckId, int applyStatus) {
        showLoading();
        mViewModel.getReviewRemark(applyNo, data -> handleReviewResponse(applyStatus, truckId, data), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                ApplyProgressActivity.this.hideLoading();
                ToastUtils.getInstance().showMessage(e.getErrorMsg());
            }
        });
    }

    /**
     * 处理重新审核
     *
     * @param applyStatus
     * @param truckId
     * @param data
     * @throws Exception
     */
    private void handleReviewResponse(int applyStatus, String truckId, ReviewRemarkBean data) throws Exception {
        hideLoading();
        // Apply status 4 shows the rejection reasons with a confirm option. Any other status goes
        // to the supplementary materials screen with the audit opinion.
        if (applyStatus == 4) {
            showReviewTips(data.getApplyNo(), data.getAuditTime(), data.getAuditVal(), data.getAuditOpinion(), truckId);
        } else {
            SupplementaryMaterialsActivity.startActivity(this, truckId, data.getAuditOpinion());
        }
    }

    /**
     * 提交产品降级
     */
    public final void submitDemotion(boolean isConfirm) {
        showLoading();
        mViewModel.submitDemotion(isConfirm, this::handleDemotionResponse, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                ApplyProgressActivity.this.hideLoading();
                ToastUtils.getInstance().showMessage(e.getErrorMsg());
            }
        });
    }

    /**
     * 处理产品降级
     *
     * @param data
     * @throws Exception
     */
    private void handleDemotionResponse(NoBackDataBean data) throws Exception {
        hideLoading();
        // On success the prompt is hidden and the list is reloaded. Any other code only hides the
        // loading indicator, with no message.
        if (data.getCode().equals("0000")) {
            tv_message.setVisibility(View.GONE);
            loadProgressList();
        }
    }

    /**
     * 提交上传信息
     */
    public final void submitUpload(String postCompany, String postTrackNumber, String truckId) {
        showLoading();
        mViewModel.submitExpressInfo(postCompany, postTrackNumber, truckId, this::handleUploadResponse, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                ApplyProgressActivity.this.hideLoading();
                ToastUtils.getInstance().showMessage(e.getErrorMsg());
            }
        });
    }

    /**
     * 处理提交上传信息
     *
     * @param data
     * @throws Exception
     */
    private void handleUploadResponse(NoBackDataBean data) throws Exception {
        hideLoading();
        if (data.getCode().equals("0000")) {
            loadProgressList();
            ToastUtils.getInstance().showToast("上传成功");
            // The dialog is closed only on success, so a failed upload keeps the entered data for
            // another try.
            if (uploadDialog != null)
                uploadDialog.dismiss();
        } else {
            ToastUtils.getInstance().showToast(data.getMsg());
        }
    }

    @Override
    public void requestScanPermission() {
        // Asks for storage and camera permissions, explains why before asking, and offers to open
        // settings for permissions denied permanently.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, permissions, beforeRequest) -> scope.showRequestReasonDialog(permissions, "扫码功能需要授权以下权限", "去授权", "拒绝"))
                .onForwardToSettings((scope, permissions) -> scope.showForwardToSettingsDialog(permissions, "您需要去设置里手动开启权限", "跳转设置", "拒绝"))
                .request((allGranted, grantedList, deniedList) -> onPermissionGranted(allGranted, grantedList, deniedList));
    }

    private void onPermissionGranted(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // The flag must be set before scan() starts, otherwise onActivityResult would drop the
        // result.
        if (allGranted) {
            scanRequested = true;
            scan();
        } else {
            ToastUtils.getInstance().showToast("请您授权后再使用此功能：" + deniedList);
        }
    }
}
