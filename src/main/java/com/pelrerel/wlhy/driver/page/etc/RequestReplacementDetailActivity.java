/*
 * Shows an existing ETC/OBU replacement request for one truck and, when that request was rejected,
 * lets the driver edit and resubmit it. launch passes truckId, initIntentAndView reads it, and
 * initData calls loadDetail. On success, showDetail fills the form state (applyType, replaceId,
 * both image URLs, the ETC/OBU flags) and sets the status banner. Taps arrive in onClick, where
 * the type buttons update flags and highlights and the image buttons open a picker.
 * onActivityResult compresses the picked image if needed and uploads it, storing the returned URL.
 * Submit checks those fields, submitReplace sends a SubmitReplaceBean, and a "0000" result shows a
 * dialog whose confirm button closes the screen.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import com.app.driver.core.ui.viewmodel.ReplaceViewModel;
import app.driver.api.DriverInfoApi;
import app.util.FileUtils;
import com.pelrerel.wlhy.driver.util.ScreenUtils;
import com.pelrerel.wlhy.driver.util.StringUtils;
import app.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.zs.easy.imgcompress.EasyImgCompress;
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.bean.ReplaceDetailBean;
import com.pelrerel.wlhy.driver.bean.SubmitReplaceBean;
import com.pelrerel.wlhy.driver.component.InterceptLinearLayout;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.pelrerel.wlhy.driver.util.LogUtils;

import ui.statusbar.StatusBarUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestReplacementDetailActivity extends BaseActivity<ReplaceViewModel> {
    /**
     * These request codes tell the two picker results apart in onActivityResult.
     * PICTURE_REQUEST_CODE is for the handheld ID photo and leads to upload type 1;
     * OBU_REQUEST_CODE is for the old device photo and leads to type 2.
     */
    public final int PICTURE_REQUEST_CODE = 10001;
    public final int OBU_REQUEST_CODE = 10002;

    @BindView(R.id.tv_submit)
    public TextView tv_submit;

    @BindView(R.id.iv_picture)
    public ImageView iv_picture;

    @BindView(R.id.iv_obu)
    public ImageView iv_obu;

    @BindView(R.id.ll_old_obu_pic)
    public LinearLayout ll_old_obu_pic;

    @BindView(R.id.ll_recovery_mode)
    public LinearLayout ll_recovery_mode;

    @BindView(R.id.tv_obu)
    public TextView tv_obu;

    @BindView(R.id.tv_etc)
    public TextView tv_etc;

    @BindView(R.id.tv_change)
    public TextView tv_change;

    @BindView(R.id.tv_reissue)
    public TextView tv_reissue;

    @BindView(R.id.tv_tip)
    public TextView tv_tip;

    @BindView(R.id.tv_status)
    public TextView tv_status;

    @BindView(R.id.iv_status)
    public ImageView iv_status;

    /**
     * showDetail calls setIntercept(true) on it for audit statuses 1 and 2, and
     * setIntercept(false) for status 3.
     */
    @BindView(R.id.ll_content)
    public InterceptLinearLayout ll_content;

    //申请类型：1 补发  2 换新
    public Integer applyType;

    /**
     * truckId comes from the launch intent. replaceId comes from the loaded detail and is sent
     * back as the id when resubmitting.
     */
    public long truckId;
    public long replaceId;

    //业务类型 1:ETC 2:OBU 3:双业务
    public boolean etcSelected = true;
    /**
     * Together the two flags encode the business type: both true gives 3, ETC only gives 1, OBU
     * only gives 2. onClick refuses to turn off the last one still selected, and showDetail
     * overwrites both from the server.
     */
    public boolean obuSelected = true;

    //原OBU图片
    public String obuPath;
    //手持证件照片
    public String picturePath;

    /**
     * These server URLs are what submit validation checks and sends. They come from showDetail or
     * from a successful upload; the local obuPath and picturePath are used only for previews.
     */
    public String oldDeviceImageUrl;
    public String idCardProofImageUrl;

    /**
     * A new bean is built on every submit, so no values from an earlier attempt carry over.
     */
    public SubmitReplaceBean submitBean;

    /**
     * Built lazily on the first successful submit and reused after that.
     */
    public BaseDialog cancelDialog;

    /**
     * truckId is the only extra this screen reads.
     */
    public static void launch(Context context, long truckId) {
        Intent intent = new Intent(context, RequestReplacementDetailActivity.class);
        intent.putExtra("truckId", truckId);
        context.startActivity(intent);
    }

    @Override
    public ReplaceViewModel initViewModel() {
        return new ReplaceViewModel(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_replacement_detail;
    }

    @Override
    public void initIntentAndView() {
        //修改状态栏颜色
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);

        // A missing extra gives truckId 0, which is then passed to getDetail unchanged.
        truckId = getIntent().getLongExtra("truckId", 0L);
    }

    @Override
    public void initData() {
        loadDetail();
    }

    public final void loadDetail() {
        // Loading is hidden either by showDetail on success or by onFail.
        showLoading();

        // On success the response goes to showDetail; on failure the server's error message is
        // shown as a toast.
        mViewModel.getDetail(truckId, this::showDetail, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().show(e.getErrorMsg());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. type starts at 1 but each handled case sets it explicitly.
        if (resultCode == RESULT_OK) {
            int type = 1;
            String path = "";
            switch (requestCode) {
                case PICTURE_REQUEST_CODE:
                    // An empty or missing selection returns before any loading indicator is shown,
                    // so there is nothing to hide.
                    if (data.getStringArrayListExtra("select_result") == null || data.getStringArrayListExtra("select_result").size() <= 0)
                        return;
                    type = 1;
                    ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                    if (pathList.size() <= 0) return;
                    // Only the first path is used, since the picker allows one image. The preview
                    // appears right away, before the upload finishes.
                    picturePath = pathList.get(0);
                    Glide.with(this).load(picturePath).into(iv_picture);
                    path = picturePath;
                    break;
                case OBU_REQUEST_CODE:
                    type = 2;
                    if (data.getStringArrayListExtra("select_result") == null || data.getStringArrayListExtra("select_result").size() <= 0)
                        return;
                    ArrayList<String> pathList2 = data.getStringArrayListExtra("select_result");

                    if (pathList2.size() <= 0) return;
                    obuPath = pathList2.get(0);
                    Glide.with(this).load(obuPath).into(iv_obu);
                    path = obuPath;
                    break;
                default:
                    return;
            }
            // type is passed through to uploadImage, where it decides which URL field the result
            // fills.
            compressAndUploadImage(path, type);
        }
    }

    /**
     * 压缩图片且上传
     */
    public final void compressAndUploadImage(String path, int type) {
        // This loading indicator is hidden by the upload callbacks or by the compressor's onError.
        showLoading();
        // The size is compared with 300, the same value given to the compressor as maxSize. A
        // result of 250 uploads the file unchanged, while 450 goes through EasyImgCompress first.
        double fileSize = FileUtils.getFileSize(new File(path), 2);
        if (fileSize >= 300) {
            LogUtils.e("正在压缩图片");
            //压缩图片
            EasyImgCompress.withSinglePic(RequestReplacementDetailActivity.this, path).maxSize(300)
                    .enableLog(true).setOnCompressSinglePicListener(new OnCompressSinglePicListener() {
                @Override
                public void onStart() {
                    Log.i("EasyImgCompress", "onStart");
                }

                @Override
                public void onSuccess(File file) {
                    // The compressed file is uploaded with the same type, so it lands in the same
                    // URL field as an uncompressed one would.
                    uploadImage(file, type);
                }

                @Override
                public void onError(String error) {
                    // When compression fails, nothing is uploaded, the loading indicator is
                    // cleared and the upload failure message is shown.
                    hideLoading();
                    ToastUtils.getInstance().show("上传图片失败！");
                    Log.e("EasyImgCompress", "onError error = " + error);
                }
            }).start();
        } else {
            LogUtils.e("图片无需压缩");
            uploadImage(new File(path), type);
        }
    }

    @OnClick({
            R.id.tv_reissue,
            R.id.tv_change,
            R.id.tv_etc,
            R.id.tv_obu,
            R.id.tv_submit,
            R.id.iv_picture,
            R.id.iv_obu
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reissue:
                // Reissue (1) hides the old device photo and recovery sections, and change (2)
                // shows them. This matches submit validation, which requires oldDeviceImageUrl
                // only outside type 1.
                applyType = 1;
                tv_reissue.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_reissue.setBackgroundResource(R.mipmap.image_select_bg);
                tv_change.setTextColor(getResources().getColor(R.color.text_grey));
                tv_change.setBackgroundResource(R.drawable.grey_5_f4);
                ll_old_obu_pic.setVisibility(View.GONE);
                ll_recovery_mode.setVisibility(View.GONE);
                break;

            case R.id.tv_change:
                applyType = 2;
                tv_change.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_change.setBackgroundResource(R.mipmap.image_select_bg);
                tv_reissue.setTextColor(getResources().getColor(R.color.text_grey));
                tv_reissue.setBackgroundResource(R.drawable.grey_5_f4);
                ll_old_obu_pic.setVisibility(View.VISIBLE);
                ll_recovery_mode.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_etc:
                // This check stops the last selected type from being turned off. For example, with
                // etcSelected true and obuSelected false, tapping ETC shows a toast and changes
                // nothing.
                if (etcSelected && !obuSelected) {
                    ToastUtils.getInstance().show("至少需要选择一种业务类型");
                    return;
                }

                if (etcSelected) {
                    etcSelected = false;
                    tv_etc.setTextColor(getResources().getColor(R.color.text_grey));
                    tv_etc.setBackgroundResource(R.drawable.grey_5_f4);
                } else {
                    etcSelected = true;
                    tv_etc.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tv_etc.setBackgroundResource(R.mipmap.image_select_bg);
                }
                break;
            case R.id.tv_obu:
                // Same check as for ETC: with only OBU selected, tapping OBU shows the toast and
                // returns.
                if (!etcSelected && obuSelected) {
                    ToastUtils.getInstance().show("至少需要选择一种业务类型");
                    return;
                }

                if (obuSelected) {
                    obuSelected = false;
                    tv_obu.setTextColor(getResources().getColor(R.color.text_grey));
                    tv_obu.setBackgroundResource(R.drawable.grey_5_f4);
                } else {
                    obuSelected = true;
                    tv_obu.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tv_obu.setBackgroundResource(R.mipmap.image_select_bg);
                }
                break;

            case R.id.iv_picture:
                // The picker always returns a list, even with one image allowed, which is why
                // onActivityResult reads the first entry of select_result.
                ImageSelector.builder().useCamera(true)
                        .setCrop(false)  // 是否裁剪
                        .setSingle(false)  // 多选
                        .setMaxSelectCount(1)    // 最大选择数量
                        .start(this, PICTURE_REQUEST_CODE);
                break;

            case R.id.iv_obu:
                ImageSelector.builder().useCamera(true)
                        .setCrop(false)  // 是否裁剪
                        .setSingle(false)  // 多选
                        .setMaxSelectCount(1)    // 最大选择数量
                        .start(this, OBU_REQUEST_CODE);
                break;

            case R.id.tv_submit:
                // Reissue (1) needs a type and an ID photo URL. Every other applyType also needs
                // the old device photo URL, and the first check that fails shows its toast and
                // stops.
                if (applyType == 1) {
                    if (!etcSelected && !obuSelected) {
                        ToastUtils.getInstance().show("请选择业务类型");
                        return;
                    }
                    if (StringUtils.isEmpty(idCardProofImageUrl)) {
                        ToastUtils.getInstance().show("请上传手持证件照");
                        return;
                    }
                } else {
                    if (!etcSelected && !obuSelected) {
                        ToastUtils.getInstance().show("请选择业务类型");
                        return;
                    }

                    if (StringUtils.isEmpty(idCardProofImageUrl)) {
                        ToastUtils.getInstance().show("请上传手持证件照");
                        return;
                    }

                    if (StringUtils.isEmpty(oldDeviceImageUrl)) {
                        ToastUtils.getInstance().show("请上传旧设备照");
                        return;
                    }
                }
                // submitReplace is reached only after all checks for the current applyType have
                // passed.
                submitReplace();
                break;
        }
    }

    public final void submitReplace() {
        submitBean = new SubmitReplaceBean();

        // The three conditions cannot overlap, so exactly one businessType is set whenever at
        // least one flag is true.
        if (etcSelected && obuSelected) {
            submitBean.setBusinessType(3);
        }

        if (etcSelected && !obuSelected) {
            submitBean.setBusinessType(1);
        }

        if (!etcSelected && obuSelected) {
            submitBean.setBusinessType(2);
        }

        submitBean.setApplyType(applyType);
        submitBean.setIdCardProofImageUrl(idCardProofImageUrl);

        // Only change requests carry the old device photo, and their recovery type is always sent
        // as 1.
        if (applyType == 2) {
            submitBean.setOldDeviceImageUrl(oldDeviceImageUrl);
            submitBean.setOldDeviceRecoverType(1);
        }

        submitBean.setTruckId(truckId);
        // Sending the loaded replaceId makes the resubmission refer to the request shown on this
        // screen.
        submitBean.setId(replaceId);

        showLoading();
        // onSubmitResult handles the server's response code; transport failures show their error
        // message here.
        mViewModel.submit(submitBean, this::onSubmitResult, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().show(e.getErrorMsg());
            }
        });
    }

    /**
     * 上传图片
     *
     * @param file 文件
     */
    public void uploadImage(File file, int type) {
        // onStart and onComplete do nothing; the result is handled in onNext and onError, and both
        // of them hide the loading indicator.
        mViewModel.uploadFile(file, new DriverInfoApi.DriverCallback<Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(Object o) {
                hideLoading();
                // The response object is turned back into JSON with Gson and parsed as a
                // JSONObject, so its code, data and msg can be read without a typed bean.
                Gson gson = new Gson();
                try {
                    String jsonStr = gson.toJson(o);
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if (jsonObject.optString("code").equals("0000")) {
                        JSONArray array = jsonObject.optJSONArray("data");
                        // Type 1 fills idCardProofImageUrl and type 2 fills oldDeviceImageUrl,
                        // taking the first entry of data. For example, a photo picked with
                        // OBU_REQUEST_CODE ends up in oldDeviceImageUrl.
                        if (type == 1) {
                            idCardProofImageUrl = array.get(0).toString();
                        } else {
                            oldDeviceImageUrl = array.get(0).toString();
                        }
                    } else {
                        // On any code other than "0000" the server's msg is shown and the URL
                        // field keeps its previous value.
                        ToastUtils.getInstance().show(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // Parse errors and a failed array lookup show the same upload failure toast as
                    // onError.
                    ToastUtils.getInstance().show("上传图片失败！");
                }
            }

            @Override
            public void onError(String error) {
                hideLoading();
                ToastUtils.getInstance().show("上传图片失败！");
                LogUtils.e("上传图片失败：" + error);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showDetail(ReplaceDetailBean data) throws Exception {
        // Ends the loading indicator that loadDetail started.
        hideLoading();

        // Server values replace the current state, so resubmitting without picking new images
        // reuses the URLs already stored.
        applyType = data.getApplyType();
        replaceId = data.getId();
        oldDeviceImageUrl = data.getOldDeviceImageUrl();
        idCardProofImageUrl = data.getIdCardProofImageUrl();

        // Statuses 1 and 2 only set the banner. Status 3 also shows the audit opinion and makes
        // the submit button visible as resubmit. Any other value leaves the banner as it is.
        switch (data.getAuditStatus()) {
            case 1:
                ll_content.setIntercept(true);
                iv_status.setImageResource(R.mipmap.icon_in_progress);
                tv_status.setText("审核中");
                break;

            case 2:
                ll_content.setIntercept(true);
                // For an approved request, payStatus 1 selects the unpaid banner, and any other
                // value selects the pending banner.
                if (data.getPayStatus() == 1) {
                    iv_status.setImageResource(R.mipmap.icon_unpaid);
                    tv_status.setText("审核通过-待支付");
                } else {
                    iv_status.setImageResource(R.mipmap.icon_in_progress);
                    tv_status.setText("审核通过-待激活");
                }
                break;

            case 3:
                ll_content.setIntercept(false);
                iv_status.setImageResource(R.mipmap.icon_fail);
                tv_status.setText("审核不通过");
                tv_tip.setText("审核意见：" + data.getAuditOpinion());
                tv_tip.setVisibility(View.VISIBLE);
                tv_submit.setVisibility(View.VISIBLE);
                tv_submit.setText("重新提交");
                break;
        }

        // The ID photo preview is always loaded from the server URL; a newly picked local image
        // replaces it in onActivityResult.
        Glide.with(this).load(data.getIdCardProofImageUrl()).into(iv_picture);

        // The flags and highlights are set from businessType using the same mapping submitReplace
        // uses. An unknown value leaves both flags at their initial true.
        switch (data.getBusinessType()) {
            case 1:
                etcSelected = true;
                obuSelected = false;
                tv_etc.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_etc.setBackgroundResource(R.mipmap.image_select_bg);
                tv_obu.setTextColor(getResources().getColor(R.color.text_grey));
                tv_obu.setBackgroundResource(R.drawable.grey_5_f4);
                break;
            case 2:
                etcSelected = false;
                obuSelected = true;
                tv_obu.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_obu.setBackgroundResource(R.mipmap.image_select_bg);
                tv_etc.setTextColor(getResources().getColor(R.color.text_grey));
                tv_etc.setBackgroundResource(R.drawable.grey_5_f4);
                break;
            case 3:
                etcSelected = true;
                obuSelected = true;
                tv_etc.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_etc.setBackgroundResource(R.mipmap.image_select_bg);
                tv_obu.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_obu.setBackgroundResource(R.mipmap.image_select_bg);
                break;
        }

        // Only the change type sets up the old device section here, including its preview and the
        // recovery view.
        switch (data.getApplyType()) {
            case 1:
                tv_reissue.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_reissue.setBackgroundResource(R.mipmap.image_select_bg);

                tv_change.setTextColor(getResources().getColor(R.color.text_grey));
                tv_change.setBackgroundResource(R.drawable.grey_5_f4);
                break;
            case 2:
                tv_change.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_change.setBackgroundResource(R.mipmap.image_select_bg);

                tv_reissue.setTextColor(getResources().getColor(R.color.text_grey));
                tv_reissue.setBackgroundResource(R.drawable.grey_5_f4);
                ll_old_obu_pic.setVisibility(View.VISIBLE);
                Glide.with(this).load(data.getOldDeviceImageUrl()).into(iv_obu);
                ll_recovery_mode.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void onSubmitResult(NoBackDataBean data) throws Exception {
        hideLoading();
        // "0000" is the same success code that uploadImage checks.
        if (data.getCode().equals("0000")) {
            showCompleteDialog();
        } else {
            ToastUtils.getInstance().show(data.getMsg());
        }
    }

    public void showCompleteDialog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        // The dialog is built only the first time, with a width of 0.7 times the screen width from
        // ScreenUtils; later calls just show it again.
        if (cancelDialog == null) {
            cancelDialog = builder.setContentView(R.layout.dialog_cancel_complete)
                    .widthDp(ScreenUtils.getScreenWidth(this) * 0.7)
                    .setGravity(Gravity.CENTER)
                    .setOnClickListener(R.id.tv_sure, this::onDialogSureClick)
                    .build();
        }
        cancelDialog.show();
    }

    private void onDialogSureClick(View view) {
        // The dialog is dismissed before finish, so it is not left attached to the closing
        // activity.
        cancelDialog.dismiss();
        finish();
    }
}
