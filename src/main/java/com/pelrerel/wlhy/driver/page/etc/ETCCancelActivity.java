/*
 * Runs the ETC card cancellation form: it reads the card from the launching intent into a
 * SubmitCancelBean, lets the user pick a cancellation reason from a bottom dialog, type a remark
 * and pick one photo, then submits. Submission is a chain: checkAndSubmit validates,
 * compressAndUpload shrinks the photo when it is large, uploadPicture sends it and copies the
 * returned picture URL into the bean, and requestCancel posts the bean. submitBean and imagePath
 * are the state shared along that chain, filled by the dialog handlers and the photo picker
 * result. A successful cancel shows a completion dialog whose confirm button closes the page.
 */
package com.pelrerel.wlhy.driver.page.etc;

import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;
import com.zs.easy.imgcompress.EasyImgCompress;
import com.donkingliang.imageselector.utils.ImageSelector;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.CardListBean;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.bean.SubmitCancelBean;
import com.pelrerel.wlhy.driver.component.PersonalInfoItemView;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.pelrerel.wlhy.driver.util.LogUtils;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.driver.api.CardApi;
import app.driver.api.DriverInfoApi;
import app.util.AppUtils;
import app.util.FileUtils;
import app.util.ToastUtils;
import app.util.ObjectUtils;
import ui.statusbar.StatusBarUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ETC注销页面
 */
public class ETCCancelActivity extends BaseActivity<CardApi> {


    @BindView(R.id.rb_have_card)
    public RadioButton rb_have_card;

    @BindView(R.id.rb_no_card)
    public RadioButton rb_no_card;

    @BindView(R.id.item_cancel_cause)
    public PersonalInfoItemView item_cancel_cause;

    @BindView(R.id.et_remake)
    public EditText et_remake;

    @BindView(R.id.iv_picture)
    public ImageView iv_picture;


    /**
     * Local path of the picked photo, set only from the picker result; checkAndSubmit refuses to
     * go on while it is empty.
     */
    public String imagePath;


    /**
     * Request body built up across the page: card number and truck id at start, reason from the
     * cause dialog, remark at submit, picture URL after upload.
     */
    public SubmitCancelBean submitBean;

    /**
     * Rebuilt on every showCauseDialog call; the reason handlers dismiss whichever instance was
     * built last.
     */
    public BaseDialog causeDialog;

    /**
     * Built on first use and reused on later successes.
     */
    public BaseDialog completeDialog;


    /**
     * The card to cancel travels as a Serializable under "cardData", as ChangeCarInfoActivity
     * receives it.
     */
    public static void start(Context context, CardListBean.ListBean card) {
        context.startActivity(new Intent(context, ETCCancelActivity.class).putExtra("cardData", card));
    }



    @Override
    public CardApi initViewModel() {
        return new CardApi(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_etc_cancel;
    }

    @Override
    public void initIntentAndView() {

        StatusBarUtils.setStatusBarColor( this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode( this, false, true);


        submitBean = new SubmitCancelBean();
        // The intent must carry a card under "cardData"; its number and truck id are copied into
        // submitBean here, with the truck id converted to a string.
        CardListBean.ListBean card = (CardListBean.ListBean) getIntent().getSerializableExtra("cardData");
        submitBean.setCardNum(card.getCardNum());
        submitBean.setTruckId(String.valueOf(card.getTruckId()));

        // Tapping the right side of the cause row opens the reason picker.
        item_cancel_cause.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCauseDialog();
            }
        });


    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 18 is the request code toSelectPhoto passes as 0x12.
            if (requestCode == 18) {
                //获取选择器返回的数据
                if (data.getStringArrayListExtra("select_result") != null && data.getStringArrayListExtra("select_result").size() > 0) {
                    ArrayList<String> selectList = data.getStringArrayListExtra("select_result");
                    if (selectList.size() > 0) {
                        // Only the first path is kept even if the picker returned more; it
                        // replaces any earlier pick and is previewed in the same view the user
                        // taps to choose.
                        imagePath = selectList.get(0);
                        Glide.with(this)
                                .load(imagePath)
                                .into(iv_picture);

                    }
                }
            }
        }
    }

    /**
     * 弹框选择注销原因
     */
    public final void showCauseDialog() {
        // A new dialog is built each time and stored in causeDialog so the handlers below can
        // close it; tv1 to tv5 each set one reason, tv_cancel only closes.
        causeDialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.dialog_choose_cause)
                .background(R.drawable.white_top_10)
                .widthDp(AppUtils.getScreenWidthDp(this))
                .setCanCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.tv1, source -> {
                    onDamagedCardClick(source);
                })
                .setOnClickListener(R.id.tv2, source -> {
                    onNoLongerUseClick(source);
                })
                .setOnClickListener(R.id.tv3, source -> {
                    onTransferClick(source);
                })
                .setOnClickListener(R.id.tv4, source -> {
                    onCardTypeChangeClick(source);
                })
                .setOnClickListener(R.id.tv5, source -> {
                    onOtherCauseClick(source);
                })
                .setOnClickListener(R.id.tv_cancel, source -> {
                    dismissCauseDialog(source);
                })
                .build();
        causeDialog.show();
    }

    private void onDamagedCardClick(View source) {
        // The same literal is sent as the reason and shown in the row.
        submitBean.setCancelReason("蒙通卡损坏/丢失");
        item_cancel_cause.setRightText("蒙通卡损坏/丢失");
        causeDialog.dismiss();
    }

    private void onNoLongerUseClick(View source) {
        submitBean.setCancelReason("不再使用ETC");
        item_cancel_cause.setRightText("不再使用ETC");
        causeDialog.dismiss();
    }

    private void onTransferClick(View source) {
        submitBean.setCancelReason("过户");
        item_cancel_cause.setRightText("过户");
        causeDialog.dismiss();
    }

    private void onCardTypeChangeClick(View source) {
        submitBean.setCancelReason("卡类型转换");
        item_cancel_cause.setRightText("卡类型转换");
        causeDialog.dismiss();
    }

    private void onOtherCauseClick(View source) {
        // checkAndSubmit compares the reason against this exact literal to make a remark
        // mandatory, so the two must stay identical.
        submitBean.setCancelReason("其他");
        item_cancel_cause.setRightText("其他");
        causeDialog.dismiss();
    }

    private void dismissCauseDialog(View source) {
        causeDialog.dismiss();
    }


    public void showCompleteDialog() {
        // The builder is made on every call but only used the first time, while completeDialog is
        // still null.
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        if (completeDialog == null) {
            completeDialog = builder
                    .setContentView(R.layout.dialog_cancel_complete)
                    .widthDp(AppUtils.getScreenWidthDp(this) * 0.7)
                    .setGravity(Gravity.CENTER)
                    .setOnClickListener(R.id.tv_sure, source -> {
                        onCompleteSureClick(source);
                    })
                    .build();
        }
        completeDialog.show();
    }


    private void onCompleteSureClick(View source) {
        completeDialog.dismiss();
        // The page closes only after the user confirms the completion dialog.
        finish();
    }


    @OnClick(R.id.iv_picture)
    public void toSelectPhoto() {
        // Multi-select mode capped at one item with the camera off; the result arrives in
        // onActivityResult under request code 0x12, which is 18.
        ImageSelector.builder()
                .useCamera(false)
                .setSingle(false)
                .canPreview(true)
                .setMaxSelectCount(1)
                .start(ETCCancelActivity.this, 0x12);
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        // Loading starts here; later steps hide it when a check fails, compression fails or the
        // cancel request answers, while an upload error ends the page.
        showLoading();
        checkAndSubmit();

    }

    public final void checkAndSubmit() {
        // Checks run in order reason, remark, photo, and the first failure stops with a toast, so
        // the user sees one problem at a time.
        if (ObjectUtils.isEmptyString(submitBean.getCancelReason())) {
            ToastUtils.getInstance().showToastNow("请选择注销原因");
            hideLoading();
            return;
        }

        // A remark is required only when the reason is "其他"; for the other reasons an empty field
        // passes.
        if (ObjectUtils.isEmptyString(et_remake.getText().toString()) &&
                submitBean.getCancelReason().equals("其他")) {
            hideLoading();
            ToastUtils.getInstance().showToastNow("请填写备注信息");
            return;
        }

        // Only a non-empty remark is written. An empty field clears the bean's remark.
        if (!ObjectUtils.isEmptyString(et_remake.getText().toString())) {
            submitBean.setCancelRemark(et_remake.getText().toString());
        } else {
            submitBean.setCancelRemark(null);
        }

        // The photo check comes after the remark has been written to the bean, so a failed photo
        // check still leaves the remark set.
        if (ObjectUtils.isEmptyString(imagePath)) {
            hideLoading();
            ToastUtils.getInstance().showToastNow("请上传手持证件正面照");
            return;
        }

        compressAndUpload();
    }

    /**
     * 压缩图片并上传到服务器
     */
    public final void compressAndUpload() {
        //1 判断文件大小
        double filesize = FileUtils.getFileSize(new File(imagePath), 2);

        //2 不小于300时进行压缩
        if (filesize >= 300) {
            // Files whose size, as getFileSize returns it with second argument 2, is at or above
            // 300 are compressed with maxSize(300); smaller ones go straight to uploadPicture.
            LogUtils.e("正在压缩图片");
            //图片压缩
            EasyImgCompress.withSinglePic(ETCCancelActivity.this, imagePath)
                    .maxSize(300)
                    .enableLog(true)
                    .setOnCompressSinglePicListener(new OnCompressSinglePicListener() {
                        @Override
                        public void onStart() {
                            Log.i("EasyImgCompress", "onStart");
                        }

                        // On success the compressed file, not the original, is uploaded and the
                        // chain continues.
                        @Override
                        public void onSuccess(File file) {
                            //压缩成功回调
                            uploadPicture(file);
                        }

                        @Override
                        public void onError(String error) {
                            // A compression failure hides loading and shows the upload failure
                            // message. Nothing is uploaded and the form stays open for another
                            // submit.
                            hideLoading();
                            ToastUtils.getInstance().showToastNow("上传图片失败！");
                            Log.e("EasyImgCompress", "onError error = " + error);
                        }
                    })
                    .start();

        } else {
            // Below the threshold the original picked file is sent unchanged.
            LogUtils.e("图片无需压缩");
            //直接上传
            uploadPicture(new File(imagePath));
        }
    }


    public void uploadPicture(File file) {
        // The upload result arrives untyped, so onNext parses it itself.
        mViewModel.uploadImage(file, new DriverInfoApi.DriverCallback<Object>() {
            @Override
            public void onStart() {

            }


            @Override
            public void onError(String message) {
                // An upload failure hides loading, shows a toast and closes the page rather than
                // leaving the form open.
                hideLoading();
                ToastUtils.getInstance().showToastNow("上传图片失败！");
                LogUtils.e("上传图片失败：" + message);
                finish();
            }

            @Override
            public void onNext(Object o) {
                // The untyped result is serialised with Gson and reparsed with org.json to read
                // code, msg and data.
                Gson gson = new Gson();
                try {
                    String json = gson.toJson(o);
                    JSONObject jsonObject = new JSONObject(json);
                    // Success is code "0000"; data must then be an array whose first element is
                    // taken as the picture URL, e.g. {"code":"0000","data":["a"]} sets picUrl to
                    // "a". Only then is the cancel request sent.
                    if (jsonObject.optString("code").equals("0000")) {

                        JSONArray jsonArray = jsonObject.optJSONArray("data");

                        submitBean.setPicUrl(jsonArray.get(0).toString());
                        //获取赋值成功触发网络请求
                        requestCancel();
                    } else {
                        // Any other code shows the server's msg and closes the page.
                        ToastUtils.getInstance().showToastNow(jsonObject.optString("msg"));
                        finish();
                    }

                } catch (JSONException e) {
                    // A JSON error while reading the response also closes the page.
                    ToastUtils.getInstance().showToastNow("上传图片失败！");
                    finish();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public final void requestCancel() {
        // Posts the full bean; the success lambda passes the typed response to onCancelResult, and
        // the ApiCallback handles failures reported as ApiException.
        mViewModel.cancelSubmit(submitBean, baseFrontBean -> {

            onCancelResult(baseFrontBean);

        }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                // Shows the exception's error message and leaves the form open for another submit.
                ToastUtils.getInstance().showToastNow(e.getErrorMsg());
            }
        });

    }

    private void onCancelResult(NoBackDataBean baseFrontBean) throws Exception {
        hideLoading();
        // Only code "0000" counts as a cancelled card; other codes show the server's msg and keep
        // the form open.
        if (baseFrontBean.getCode().equals("0000")) {
            showCompleteDialog();
        } else {
            hideLoading();
            ToastUtils.getInstance().showToastNow(baseFrontBean.getMsg());
        }


    }
}
