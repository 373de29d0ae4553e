/*
 * Shows the driver's ETC card application progress, and where needed asks the driver to confirm a
 * change of product type. initData asks the server whether a product type change is pending and
 * shows a tappable red banner if so; tapping it opens a dialog whose answer goes to updateStatus.
 * onResume reloads the progress list every time, so returning from the edit page or the
 * supplementary materials page shows fresh data. List rows call back to open the edit page, or to
 * fetch a review remark and then pick a dialog or a page from the application status.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.OpenEtcProgressAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.bean.OnlyOneDataBean;
import com.pelrerel.wlhy.driver.bean.OpenEtcProgressBean;
import com.pelrerel.wlhy.driver.bean.PaginationBean;
import com.pelrerel.wlhy.driver.bean.ReviewRemarkBean;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.driver.api.BillApi;
import app.util.AppUtils;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 办理ETC卡进度查询页面
 */
public class OpenEtcCardProgressActivity extends BaseActivity<BillApi> {

    @BindView(R.id.rv_progress)
    public RecyclerView mRvProgress;
    @BindView(R.id.ll_no_data)
    public LinearLayout mIvNoData;
    @BindView(R.id.tv_message)
    public TextView tv_message;


    /**
     * The adapter is built on this list instance, and reloads change it in place with clear and
     * addAll before notifyDataSetChanged.
     */
    public List<OpenEtcProgressBean.ListBean> progressList = new ArrayList<>();
    /**
     * Built in initIntentAndView before any load, because onProgressListLoaded calls
     * notifyDataSetChanged on it.
     */
    public OpenEtcProgressAdapter adapter;

    //设置xx列表请求参数 每页多少条，查询第几页，排序字段，排序方式(desc asc)，条件参数
    public PaginationBean pagination;

    /**
     * 启动页面
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, OpenEtcCardProgressActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activtiy_open_etc_progress;
    }

    @Override
    public BillApi initViewModel() {
        return new BillApi(this);
    }

    @Override
    public void initData() {
        //查询是否改过产品类型了
        checkOpenEtcStatus();
    }

    /**
     * Built on the first banner tap and then reused, so later taps show the same dialog.
     */
    public BaseDialog demotionDialog;//修改产品类型的对话框
    @Override
    public void initIntentAndView() {
        //设置状态栏颜色
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        //设置状态栏字体颜色
        StatusBarUtils.setStatusBarMode(this, false, true);

        mRvProgress.setLayoutManager(new LinearLayoutManager(this));
        // The edit callback opens the edit page, the reapply callback starts the review remark
        // lookup, and the third callback does nothing.
        adapter = new OpenEtcProgressAdapter(R.layout.item_open_etc_progress, progressList, (position, data) -> onEditClick(position, data),
                (position, data) -> onReapplyClick(position, data),
                (position, data) -> {});
        mRvProgress.setAdapter(adapter);

        //SpannableString是一种效果相对较多的span, 如果要改变的效果较多可以使用这种方式
        tipsText = new SpannableString(
                "根据我司的审核结果，决定您的产品类型需从“日结产品”修改为“日结保证金产品”，请确认是否修改？请点击是否确认修改");
        // The underline, the click handler and the red colour all cover the same range, from index
        // 47 up to but not including 56; if the text changes, all three offsets must change with
        // it.
        tipsText.setSpan(new UnderlineSpan(),47,56,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showDemotionDialog();
            }
        }, 47, 56,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsText.setSpan(new ForegroundColorSpan(Color.RED), 47, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_message.setText(tipsText);//提示条文字
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; without it the
        // styled range does not respond.
        tv_message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 查询是否需要修改产品类型
     */
    public final void checkOpenEtcStatus(){
        // Loading is hidden in onCheckResult on success and in onFail on failure.
        showLoading();
        mViewModel.getProductType(
                bean -> {
            onCheckResult(bean);
                },
                new ApiCallback() {
                    @Override
                    public void onFail(ApiException ex) {
                        super.onFail(ex);
                        hideLoading();
                        ToastUtils.getInstance().postToast(ex.getErrorMessage());
                    }
                });
    }

    private void onCheckResult(OnlyOneDataBean bean) throws Exception {
        hideLoading();
        if (bean.getCode().equals("0000")) {
            if (bean.getData() != null){
                // The value goes through double and then int, so -1.0 becomes -1 and the banner is
                // shown; a value of 0 or more leaves the banner as it was, and code other than
                // "0000" posts the server message.
                int status = (int) ((double) bean.getData());
                if (status < 0){//小于0时显示修改产品类型提示
                    tv_message.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ToastUtils.getInstance().postToast(bean.getMsg());
        }
    }
    private void onEditClick(int position, OpenEtcProgressBean.ListBean data) {
        // Always opens the edit page in edit mode, using the row's truck id.
        ChangeCarInfoActivity.start(this,data.getTruckId(),true);
    }

    //修改后重新申请 查询审核备注
    //申请单号,车牌号，审核状态
    private void onReapplyClick(int position, OpenEtcProgressBean.ListBean data) {
        // The row's status is carried through the request so that onReviewResult can choose
        // between the dialog and the materials page.
        queryReview(data.getApplyNo(),data.getTruckId(),data.getApplyStatus());
    }

    public BaseDialog tipsDialog;//跳转的对话框
    public SpannableString tipsText = null;

    /**
     * 跳转的对话框
     */
    public void showTipsDialog(String applyNo,
                            String auditTime,//审核时间
                            int auditVal,//审核状态
                            String auditOpinion,//审核意见
                            String truckId
                            ) {
        // The dialog width is 70% of the screen width in dp; the message views are looked up
        // through the builder after build and filled before show.
        double screenWidthDp = AppUtils.getScreenWidthDp(this);
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        tipsDialog = builder
                .setGravity(Gravity.CENTER)
                .widthDp(screenWidthDp * 0.7)
                .setContentView(R.layout.dialog_check_open_etc_progress_tips)
                .setOnClickListener(R.id.tv_cancel, this::onTipsCancelClick)
                .setOnClickListener(R.id.tv_sure, v -> onTipsSureClick(auditVal,applyNo,truckId,v))
                .build();
        TextView tvMessage = (TextView) builder.findViewsById(R.id.tv_message);
        TextView tvMessage1 = (TextView) builder.findViewsById(R.id.tv_message1);
        tvMessage.setText(auditOpinion);
        tvMessage1.setText(auditTime);

        tipsDialog.show();
    }


    private void onTipsSureClick(int auditVal, String applyNo, String truckId, View v) {
        tipsDialog.dismiss();
        // Edit mode is turned off only for status 4; for example, auditVal 4 gives false and
        // auditVal 3 gives true.
        boolean isEdit = auditVal != 4;
        // The dialog is already dismissed at this point, so an empty application number only shows
        // a toast and the page stays where it is.
        if (TextUtils.isEmpty(applyNo)){
            ToastUtils.getInstance().showToastNow("applyNo为空");
            return;
        }

        ChangeCarInfoActivity.start(this, truckId, isEdit);
    }

    private void onTipsCancelClick(View v) {
        tipsDialog.dismiss();
    }

    /**
     * 查询审核备注
     */
    public final void queryReview(String applyNo,String truckId,int status) {
        // Loading is hidden in onReviewResult on success and in onFail on failure.
        showLoading();
        mViewModel.getReviewRemark(
                applyNo,
                bean -> onReviewResult(status,truckId,bean),
                new ApiCallback() {
                    @Override
                    public void onFail(ApiException ex) {
                        super.onFail(ex);
                        hideLoading();
                        ToastUtils.getInstance().postToast(ex.getErrorMessage());
                    }
                });
    }

    private void onReviewResult(int status,String truckId,ReviewRemarkBean bean) throws Exception {
        hideLoading();

        // The branch uses the row's status, not the status in the response: status 4 shows the
        // tips dialog, and any other status goes straight to the materials page with the audit
        // opinion.
        if (status == 4) {
            // The application number passed to the dialog comes from the review response rather
            // than from the row.
            showTipsDialog(bean.getApplyNo(),
                    bean.getAuditTime(),
                    bean.getAuditVal(),
                    bean.getAuditOpinion(),
                    truckId
                    );
        } else {
            SupplementaryMaterialsActivity.startActivity(this,truckId,bean.getAuditOpinion());
        }
    }

    /**
     * 重新加载进度列表
     */
    public final void refreshProgressList() {
        // Only the first 100 records are requested, and no further pages are fetched.
        pagination = new PaginationBean();
        pagination.setPageSize(100);
        pagination.setPageNum(1);
        showLoading();
        mViewModel.getEtcProgress(pagination
                , this::onProgressListLoaded
                ,
                new ApiCallback() {
                    @Override
                    public void onFail(ApiException ex) {
                        super.onFail(ex);
                        hideLoading();
                        ToastUtils.getInstance().postToast(ex.getErrorMessage());
                    }
                });
    }

    private void onProgressListLoaded(OpenEtcProgressBean bean) throws Exception{
        hideLoading();
        List<OpenEtcProgressBean.ListBean> records = bean.getList();
        // A null list is reported as a failure and leaves the screen unchanged, which is different
        // from an empty list.
        if (records == null) {
            ToastUtils.getInstance().postToast("获取进度列表失败");
            return;
        }
        if (records.size() == 0) {
            // An empty result hides the list and shows the no-data view, without clearing the
            // items held in progressList.
            mIvNoData.setVisibility(View.VISIBLE);
            mRvProgress.setVisibility(View.GONE);
        } else {
            if (progressList.size()>0){
                progressList.clear();
            }

            mIvNoData.setVisibility(View.GONE);
            mRvProgress.setVisibility(View.VISIBLE);
            progressList.addAll(records);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first one, so the list reloads after each return
        // from another page.
        refreshProgressList();
    }

    //对话框相关内容-----start---------
    /**
     * 降级对话框
     */
    public void showDemotionDialog() {
        if (demotionDialog == null) {
            double screenWidthDp = AppUtils.getScreenWidthDp(this);
            demotionDialog = new BaseDialog.Builder(this)
                    .setGravity(Gravity.CENTER)
                    .widthDp(screenWidthDp * 0.7)
                    .setContentView(R.layout.dialog_demotion)
                    .setOnClickListener(R.id.tv_cancel, this::onDemotionCancelClick)
                    .setOnClickListener(R.id.tv_sure, this::onDemotionSureClick)
                    .build();
        }
        demotionDialog.show();
    }

    private void onDemotionCancelClick(View v) {
        demotionDialog.dismiss();
        // Cancel also sends a request, with false, so both buttons report the driver's choice to
        // the server.
        modifyProductType(false);
    }

    private void onDemotionSureClick(View v) {
        demotionDialog.dismiss();
        modifyProductType(true);
    }

    /**
     * 降级产品
     */
    public final void modifyProductType(boolean isContinueCard){
        showLoading();
        // The flag is passed to updateStatus as it is: true from confirm and false from cancel.
        mViewModel.updateStatus(isContinueCard,
                bean -> onProductTypeChanged(bean),
                new ApiCallback() {
                    @Override
                    public void onFail(ApiException ex) {
                        super.onFail(ex);
                        hideLoading();
                        ToastUtils.getInstance().postToast(ex.getErrorMessage());
                    }
                });
    }

    private void onProductTypeChanged(NoBackDataBean bean) throws Exception {
        hideLoading();
        // On success the banner is hidden and the list is reloaded; any other code only hides
        // loading and shows no message.
        if (bean.getCode().equals("0000")) {
            ToastUtils.getInstance().showToastNow("修改产品类型成功");
            tv_message.setVisibility(View.GONE);
            refreshProgressList();
        }
    }
    //对话框相关内容-----end---------
}
