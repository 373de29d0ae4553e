/*
 * Lets the user request a replacement ETC card, OBU device or both for a truck, either as a
 * reissue (applyType 1) or an exchange (applyType 2). Photos picked through ImageSelector come
 * back in onActivityResult, are compressed if large by compressAndUpload, and are uploaded by
 * uploadImage, which stores the returned URL in idCardUrl or oldDeviceUrl. The tv_submit branch of
 * onClick checks selections and URLs, then either shows a fee confirmation dialog for a reissue or
 * calls submitReplacement directly for an exchange. submitReplacement fills the shared submitBean
 * and sends it through the EtcViewModel, and a success dialog then closes the activity.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.bean.SubmitReplaceBean;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.pelrerel.wlhy.driver.util.LogUtils;
import com.pelrerel.wlhy.driver.widget.MediumBoldTextView;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.util.FileUtils;
import com.pelrerel.wlhy.driver.util.ScreenUtils;
import com.pelrerel.wlhy.driver.util.StringUtils;
import app.util.ToastUtils;
import ui.statusbar.StatusBarUtils;
import app.driver.api.DriverInfoApi;
import app.driver.core.common.viewmodel.etc.EtcViewModel;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.zs.easy.imgcompress.EasyImgCompress;
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestReplacementActivity extends BaseActivity<EtcViewModel> {

    @BindView(R.id.iv_obu)
    public ImageView iv_obu;

    @BindView(R.id.iv_picture)
    public ImageView iv_picture;

    @BindView(R.id.ll_change_tips)
    public LinearLayout ll_change_tips;

    @BindView(R.id.ll_reissue_tips)
    public LinearLayout ll_reissue_tips;

    @BindView(R.id.ll_recovery_mode)
    public LinearLayout ll_recovery_mode;

    @BindView(R.id.tv_change)
    public MediumBoldTextView tv_change;

    @BindView(R.id.tv_reissue)
    public MediumBoldTextView tv_reissue;

    @BindView(R.id.rl_change)
    public RelativeLayout rl_change;

    @BindView(R.id.rl_reissue)
    public RelativeLayout rl_reissue;

    @BindView(R.id.ll_old_obu_pic)
    public LinearLayout ll_old_obu_pic;

    @BindView(R.id.iv_reissue)
    public ImageView iv_reissue;

    @BindView(R.id.iv_change)
    public ImageView iv_change;

    @BindView(R.id.tv_title_tip)
    public TextView tv_title_tip;

    /**
     * Passed to ImageSelector.start and matched in onActivityResult to tell the hand-held ID photo
     * (10001) from the old device photo (10002).
     */
    public final int pictureRequestCode = 10001;
    public final int obuRequestCode = 10002;

    /**
     * Local paths of the last picked photos. compressAndUpload clears the matching one when
     * compression fails.
     */
    public String picturePath;
    public String obuPicturePath;

    /**
     * successDialog is built once and reused, while etcCancelDialog is rebuilt for every fee
     * confirmation.
     */
    public BaseDialog successDialog;
    public BaseDialog etcCancelDialog;

    public SpannableString tipText = null;
    /**
     * Set only by a successful upload in uploadImage. Submit validation checks these URLs.
     */
    public String idCardUrl;
    public String oldDeviceUrl;

    /**
     * Defaults to exchange. The rl_reissue and rl_change taps switch it, and it decides which
     * photo URLs submit requires, whether a fee dialog appears and which success message is shown.
     */
    public int applyType = 2; // 补办设备1 更换设备 2

    public SpannableString feeText;

    @BindView(R.id.tv_etc)
    public TextView tv_etc;

    @BindView(R.id.tv_obu)
    public TextView tv_obu;

    @BindView(R.id.tv_tip)
    public TextView tv_tip;

    /**
     * Both business types start selected. The tv_etc and tv_obu handlers refuse to deselect the
     * last remaining one, so at least one flag stays true.
     */
    public boolean etcSelected = true;
    public boolean obuSelected = true;

    /**
     * Created once in initIntentAndView and reused for every submit, so each submitReplacement
     * call overwrites the fields it sets on the same object.
     */
    public SubmitReplaceBean submitBean;

    public long truckId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_replacement;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);

        // Reads the extra put by launch under the same key, falling back to 0 when the activity is
        // started without it.
        truckId = getIntent().getLongExtra("truckId", 0);

        tipText = new SpannableString("OBU设备、ETC卡+OBU设备,需邮寄回原设备（15天之内邮寄），否则扣除相应费用；");
        // Span ends are exclusive, so characters 17 to 23 and 34 to 42 of the tip are drawn in
        // orange.
        tipText.setSpan(new ForegroundColorSpan(Color.parseColor("#F19342")), 17, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipText.setSpan(new ForegroundColorSpan(Color.parseColor("#F19342")), 34, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tip.setText(tipText);

        submitBean = new SubmitReplaceBean();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves the paths and uploaded URLs
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case pictureRequestCode:
                    // The picker returns paths under select_result. A missing or empty list ends
                    // here without touching any state.
                    if (data.getStringArrayListExtra("select_result") == null || data.getStringArrayListExtra("select_result").size() <= 0) {
                        return;
                    }
                    ArrayList<String> pictures = data.getStringArrayListExtra("select_result");
                    if (pictures.size() <= 0) return;
                    picturePath = pictures.get(0);
                    Glide.with(this).load(picturePath).into(iv_picture);
                    // The old URL is cleared before the new upload starts, so submit is blocked
                    // until uploadImage stores this picture's URL. Type 1 routes the result to
                    // idCardUrl.
                    idCardUrl = null;
                    compressAndUpload(picturePath, 1);
                    break;
                case obuRequestCode:
                    if (data.getStringArrayListExtra("select_result") == null || data.getStringArrayListExtra("select_result").size() <= 0) {
                        return;
                    }
                    ArrayList<String> pictures2 = data.getStringArrayListExtra("select_result");
                    if (pictures2.size() <= 0) return;
                    obuPicturePath = pictures2.get(0);
                    Glide.with(this).load(obuPicturePath).into(iv_obu);
                    // Same as the ID photo branch, but type 2 routes the uploaded URL to
                    // oldDeviceUrl.
                    oldDeviceUrl = null;
                    compressAndUpload(obuPicturePath, 2);
                    break;
            }
        }
    }

    //图片压缩，并进行上传
    public final void compressAndUpload(String path, int type) {
        // The loading shown here is hidden by uploadImage's callbacks or by the compression error
        // branch below.
        showLoading();
        // The size is measured by FileUtils with unit argument 2 and compared with 300. Files at
        // or above that are compressed with maxSize(300) before upload, while smaller ones are
        // uploaded unchanged.
        double fileSize = FileUtils.getFileSize(new File(path), 2);
        if (fileSize >= 300) {
            LogUtils.e("正在压缩图片");
            EasyImgCompress.withSinglePic(this, path)// 传入要压缩的图片
                    .maxSize(300)
                    .enableLog(true)
                    .setOnCompressSinglePicListener(new OnCompressSinglePicListener() {

                        @Override
                        public void onStart() {
                            Log.i("EasyImgCompress", "onStart");
                        }

                        @Override
                        public void onSuccess(File compressFile) {
                            // The compressed copy is uploaded, not the originally picked file.
                            uploadImage(compressFile, type);
                        }

                        @Override
                        public void onError(String error) {
                            // On compression failure the picked path is dropped. The URL was
                            // already cleared in onActivityResult, so submit keeps asking for this
                            // photo.
                            hideLoading();
                            if (type == 1) {
                                picturePath = null;
                            } else {
                                obuPicturePath = null;
                            }
                            ToastUtils.getInstance().showToast("上传图片失败！");
                            Log.e("EasyImgCompress", "onError error = " + error);
                        }
                    }).start();//开始压缩
        } else {
            LogUtils.e("图片无需压缩");
            uploadImage(new File(path), type);
        }
    }

    @Override
    public EtcViewModel initViewModel() {
        return new EtcViewModel(this);
    }


    /**
     * Starts the activity with the truck id that initIntentAndView reads back.
     */
    public static void launch(Context mContext, long truckId) {
        Intent intent = new Intent(mContext, RequestReplacementActivity.class);
        intent.putExtra("truckId", truckId);
        mContext.startActivity(intent);
    }

    @OnClick({R.id.rl_reissue, R.id.rl_change, R.id.tv_etc, R.id.tv_obu, R.id.iv_picture, R.id.iv_obu, R.id.tv_submit})
    public void onClick(View v) {

        switch (v.getId()) {
            //补办
            case R.id.rl_reissue:
                // Reissue mode hides the old device photo, recovery mode and change tips. Submit
                // then needs only the ID photo URL and goes through the fee dialog.
                applyType = 1; // 补办设备1 更换设备 2
                ll_old_obu_pic.setVisibility(View.GONE);
                ll_recovery_mode.setVisibility(View.GONE);
                ll_change_tips.setVisibility(View.GONE);
                ll_reissue_tips.setVisibility(View.VISIBLE);
                iv_reissue.setVisibility(View.VISIBLE);
                iv_change.setVisibility(View.GONE);
                tv_title_tip.setText("温馨提示：设备丢失请选择设备补办！");
                tv_reissue.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_change.setTextColor(getResources().getColor(R.color.text_black));
                break;
            //更换
            case R.id.rl_change:
                // Exchange mode shows the old device photo section. Submit then also requires
                // oldDeviceUrl and skips the fee dialog.
                applyType = 2; // 补办设备1 更换设备 2
                ll_old_obu_pic.setVisibility(View.VISIBLE);
                ll_recovery_mode.setVisibility(View.VISIBLE);
                ll_change_tips.setVisibility(View.VISIBLE);
                ll_reissue_tips.setVisibility(View.GONE);
                iv_reissue.setVisibility(View.GONE);
                iv_change.setVisibility(View.VISIBLE);
                tv_title_tip.setText("温馨提示：设备损坏请选择设备更换！");
                tv_change.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_reissue.setTextColor(getResources().getColor(R.color.text_black));
                break;
            //选择业务类型
            case R.id.tv_etc:
                // Deselecting ETC is refused while it is the only selection. Example: with etc
                // true and obu false, a tap shows the toast and leaves both flags unchanged.
                if (etcSelected && !obuSelected) {
                    ToastUtils.getInstance().showToast("至少需要选择一种业务类型");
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
                // Mirror of the ETC rule: OBU cannot be deselected while it is the only selection.
                if (!etcSelected && obuSelected) {
                    ToastUtils.getInstance().showToast("至少需要选择一种业务类型");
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
            //上传手持证件照
            case R.id.iv_picture:
                // Even with a maximum of one, the picker returns a list, and onActivityResult uses
                // its first path.
                ImageSelector.builder()
                        .useCamera(true)
                        .setSingle(false)
                        .canPreview(true)
                        .setMaxSelectCount(1)
                        .start(RequestReplacementActivity.this, pictureRequestCode);
                break;
            //上传旧设备照
            case R.id.iv_obu:
                ImageSelector.builder()
                        .useCamera(true)
                        .setSingle(false)
                        .canPreview(true)
                        .setMaxSelectCount(1)
                        .start(RequestReplacementActivity.this, obuRequestCode);
                break;
            //提交
            case R.id.tv_submit:
                // Loading is shown before validation, so each failed check hides it again before
                // returning.
                showLoading();

                if (applyType == 1) {
                    if (!etcSelected && !obuSelected) {
                        ToastUtils.getInstance().showToast("请选择业务类型");
                        hideLoading();
                        return;
                    }

                    if (StringUtils.isEmpty(idCardUrl)) {
                        ToastUtils.getInstance().showToast("请上传手持证件照");
                        hideLoading();
                        return;
                    }

                } else {
                    // Exchange repeats the reissue checks and additionally requires the old device
                    // photo URL.
                    if (!etcSelected && !obuSelected) {
                        ToastUtils.getInstance().showToast("请选择业务类型");
                        hideLoading();
                        return;
                    }

                    if (StringUtils.isEmpty(idCardUrl)) {
                        ToastUtils.getInstance().showToast("请上传手持证件照");
                        hideLoading();
                        return;
                    }

                    if (StringUtils.isEmpty(oldDeviceUrl)) {
                        ToastUtils.getInstance().showToast("请上传旧设备照");
                        hideLoading();
                        return;
                    }
                }

                // For a reissue the loading stays visible while the fee dialog is open. It is
                // hidden by the dialog's cancel button or by the submit result.
                if (applyType == 1) {
                    if (etcSelected && obuSelected) {
                        feeText = new SpannableString("需支付ETC+OBU费用，100元，确认后提交");
                        // Spans start at index 3 and end, exclusive, at 17 for the combined
                        // message or at 12 for a single type.
                        feeText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 3, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        if (etcSelected) {
                            feeText = new SpannableString("需支付ETC费用，20元，确认后提交");
                            feeText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 3, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            feeText = new SpannableString("需支付OBU费用，80元，确认后提交");
                            feeText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 3, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    showConfirmDialog(feeText);
                } else {
                    submitReplacement();
                }
                break;
        }
    }

    public final void submitReplacement() {
        // Maps the flags to businessType: both gives 3, ETC only gives 1, and OBU only gives 2.
        // The checks in onClick ensure at least one flag is true when this runs.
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
        submitBean.setIdCardProofImageUrl(idCardUrl);

        // The old device URL and recover type 1 are set only for an exchange.
        if (applyType == 2) {
            submitBean.setOldDeviceImageUrl(oldDeviceUrl);
            submitBean.setOldDeviceRecoverType(1);
        }
        submitBean.setTruckId(truckId);

        // Server replies go to handleSubmitResult. Request failures hide the loading and show the
        // exception's message instead.
        mViewModel.submitReplace(submitBean, bean -> {
            handleSubmitResult(bean);
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException exception) {
                super.onFail(exception);
                hideLoading();
                ToastUtils.getInstance().showToast(exception.getErrorMessage());
            }
        });
    }

    /**
     * Ends the loading started by the submit tap. Code 0000 opens the success dialog, and any
     * other code shows the server's msg.
     */
    private void handleSubmitResult(NoBackDataBean bean) throws Exception {
        hideLoading();
        if (bean.getCode().equals("0000")) {
            showSuccessDialog();
        } else {
            ToastUtils.getInstance().showToast(bean.getMsg());
        }
    }

    public void showSuccessDialog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        // The dialog is built on the first call only, so its message is fixed by applyType at that
        // moment: a payment reminder for a reissue, or a wait-for-review note for an exchange.
        if (successDialog == null) {
            successDialog = builder.setContentView(R.layout.dialog_cancel_complete)
                    .widthDp(ScreenUtils.getScreenWidthDp(this) * 0.7)
                    .setText(R.id.tv_message, applyType == 1 ? "您已提交成功，请及时支付设备费" : "您已提交成功，请等待审核结果")
                    .setGravity(Gravity.CENTER)
                    .setOnClickListener(R.id.tv_sure, view -> dismissSuccessDialog(view))
                    .build();
        }
        successDialog.show();
    }

    /**
     * Confirming the success dialog also closes the activity.
     */
    private void dismissSuccessDialog(View view) {
        successDialog.dismiss();

        finish();
    }


    public void showConfirmDialog(CharSequence charSequence) {
        // Rebuilt on every call so the message shows the fee text just computed in onClick.
        etcCancelDialog = null;
        etcCancelDialog = new BaseDialog.Builder(this)
                .widthDp(ScreenUtils.getScreenWidthDp(this) * 0.7)
                .setContentView(R.layout.dialog_etc_cancel)
                .setText(R.id.tv_message, charSequence)
                .setText(R.id.tv_sure, "提交")
                .setOnClickListener(R.id.tv_cancel, view -> dismissEtcCancelDialog(view))
                .setOnClickListener(R.id.tv_sure, view -> confirmEtcCancel(view))
                .build();
        etcCancelDialog.show();
    }

    /**
     * Cancelling the fee dialog also ends the loading that the submit tap started.
     */
    private void dismissEtcCancelDialog(View view) {
        hideLoading();
        etcCancelDialog.dismiss();
    }

    /**
     * The loading stays visible after this, until handleSubmitResult or onFail hides it.
     */
    private void confirmEtcCancel(View view) {
        submitReplacement();
        etcCancelDialog.dismiss();

    }

    /**
     * Type 1 stores the returned URL in idCardUrl, and any other type stores it in oldDeviceUrl.
     * Both onError and onNext hide the loading shown by compressAndUpload.
     */
    public void uploadImage(File file, int type) {
        mViewModel.uploadImage(file, new DriverInfoApi.DriverCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String errorMsg) {
                hideLoading();
                ToastUtils.getInstance().showToast("上传图片失败！");
                LogUtils.e("上传图片失败：" + errorMsg);
            }

            @Override
            public void onNext(Object response) {
                hideLoading();
                // The response arrives as an untyped Object, so it is serialized with Gson and
                // reparsed with org.json to read code, msg and data.
                Gson jsonUtils = new Gson();
                try {
                    String json = jsonUtils.toJson(response);
                    JSONObject object = new JSONObject(json);
                    // On code 0000 the first element of the data array is taken as the uploaded
                    // image's URL.
                    if (object.optString("code").equals("0000")) {
                        JSONArray datas = object.optJSONArray("data");
                        if (type == 1) {
                            idCardUrl = datas.get(0).toString();
                        } else {
                            oldDeviceUrl = datas.get(0).toString();
                        }
                    } else {
                        ToastUtils.getInstance().showToast(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A response that fails to parse leaves the URL null, so submit keeps asking
                    // for the photo.
                    ToastUtils.getInstance().showToast("上传图片失败！");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
