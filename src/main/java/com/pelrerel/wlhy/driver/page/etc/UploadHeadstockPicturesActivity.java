/*
 * Lets a driver supply or review a photo of a truck's head for a given truck. start packs truckId
 * and a status code into the intent. Status 1 opens an empty upload form; any other status fetches
 * the truck's info to show the existing photo and any audit opinion, and status 2 is read-only.
 * Submitting either compresses and uploads a newly picked image, stores the returned file id in
 * truckHeadFid and then files the supplement, or files it at once with the id already fetched. A
 * successful supplement closes the screen.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.CarInfoBean;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import app.client.driver.core.util.ActivityCollector;
import app.util.FileUtils;
import com.pelrerel.wlhy.driver.util.StringUtils;
import app.util.ToastUtils;
import ui.statusbar.StatusBarUtils;
import com.pelrerel.wlhy.driver.component.TitleCommonView;
import com.pelrerel.wlhy.driver.mvvm.viewmodel.UploadHeadstockPicturesViewModel;
import app.api.ApiException;
import app.api.callback.ApiCallback;
import com.pelrerel.wlhy.driver.util.LogUtils;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.zs.easy.imgcompress.EasyImgCompress;
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;

import app.driver.api.DriverInfoApi;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadHeadstockPicturesActivity extends BaseActivity<UploadHeadstockPicturesViewModel> {

    @BindView(R.id.title_common)
    public TitleCommonView title_common;

    @BindView(R.id.iv_picture)
    public ImageView iv_picture;

    @BindView(R.id.tv_tip)
    public TextView tv_tip;

    @BindView(R.id.tv_sure)
    public TextView tv_sure;

    @BindView(R.id.tv_status)
    public TextView tv_status;

    @BindView(R.id.ll_audit_opinion)
    public LinearLayout ll_audit_opinion;

    //车的信息
    public CarInfoBean carInfo;

    /**
     * Read from the intent in initIntentAndView and null until then.
     */
    public Integer status;

    /**
     * Local path of the image picked on this screen. It is null until an image is picked, and then
     * toBle falls back to truckHeadFid.
     */
    public String picturePath;

    public String truckId;

    /**
     * File id of the head photo that submitSupplement sends; it is set from the fetched truck info
     * or from a successful upload.
     */
    public String truckHeadFid;

    @Override
    public void initData() {
        // Relies on initIntentAndView having run first, since status is only assigned there; with
        // status 1 nothing is fetched and the form starts empty.
        if (status != 1) {
            fetchCarInfo(truckId);
        }
    }

    @Override
    public void initIntentAndView() {
        // Registers this screen in ActivityCollector under this fixed key.
        ActivityCollector.addActivity("UploadPicturesActivity", this);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);

        truckId = getIntent().getStringExtra("truckId");
        // A missing extra gives 0, which takes the detail branch and fetches info like any other
        // status except 1.
        status = getIntent().getIntExtra("status", 0);

        if (status == 1) {
            title_common.setTitle("车头照补传");
        } else {
            title_common.setTitle("车头照补传详情");

            // Status 2 hides the submit button and shows the status label; toSelectPhoto also
            // ignores taps in this state, so the photo cannot be changed.
            if (status == 2) {
                tv_sure.setVisibility(View.GONE);
                tv_status.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public UploadHeadstockPicturesViewModel initViewModel() {
        return new UploadHeadstockPicturesViewModel(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_handstock_pictures;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 18 is the request code that toSelectPhoto passes to ImageSelector; no other result is
        // handled.
        if (resultCode == RESULT_OK && requestCode == 18) {
            // An absent or empty selection leaves the previous picturePath and preview unchanged.
            if (data.getStringArrayListExtra("select_result") == null || data.getStringArrayListExtra("select_result").size() <= 0)
                return;
            ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
            if (pathList.size() > 0) {
                // Only the first path is kept; the selector is limited to one image.
                picturePath = pathList.get(0);
                Glide.with(this).load(picturePath).into(iv_picture);
            }
        }
    }

    @OnClick(R.id.iv_picture)
    public void toSelectPhoto() {
        if (status == 2) return;
        // Camera off and at most one image; the result comes back to onActivityResult under
        // request code 18.
        ImageSelector.builder().useCamera(false).setSingle(false).canPreview(true).setMaxSelectCount(1).start(this, 18);
    }


    @OnClick(R.id.tv_sure)
    public void toBle() {
        // A newly picked image takes precedence over the fetched truckHeadFid, so picking again
        // replaces the existing photo.
        if (!StringUtils.isEmpty(picturePath)) {
            compressAndUpload(picturePath);
        } else if (!StringUtils.isEmpty(truckHeadFid)) {
            submitSupplement(truckId);
        } else {
            ToastUtils.getInstance().showToast("请先上传图片!");
        }
    }

    public void uploadPicture(File file) {
        showLoading();
        // showLoading above is paired with hideLoading in both onNext and onError.
        mViewModel.uploadImage(file, new DriverInfoApi.DriverCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(Object bean) {
                hideLoading();
                Gson gson = new Gson();
                try {
                    // The response object is turned back into JSON text with Gson so its code, msg
                    // and data fields can be read without a typed bean.
                    String str = gson.toJson(bean);
                    JSONObject jsonObject = new JSONObject(str);
                    String code = jsonObject.optString("code");
                    if (code.equals("0000")) {
                        JSONArray data = jsonObject.optJSONArray("data");
                        // The first entry of the data array becomes the file id; an empty array
                        // makes get(0) throw JSONException, which ends in the failure toast.
                        truckHeadFid = data.get(0).toString();
                        // Filing follows at once, with the id just received.
                        submitSupplement(truckId);
                    } else {
                        ToastUtils.getInstance().showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.getInstance().showToast("上传图片失败！请重试");
                }
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                ToastUtils.getInstance().showToast("上传图片失败！请重试");
            }

            @Override
            public void onComplete() {

            }

        });
    }

    public final void compressAndUpload(String pathList) {
        //如果图片本身小于300，直接上传，否则先压缩
        File file = new File(pathList);
        // Size comes from FileUtils.getFileSize with unit argument 2. A value below 300 is
        // uploaded unchanged, for example 250 goes straight to uploadPicture; anything else is
        // first compressed with maxSize 300.
        double fileSize = FileUtils.getFileSize(file, 2);
        if (fileSize < 300) {
            uploadPicture(file);
        } else {
            LogUtils.e("正在压缩图片");
            EasyImgCompress.withSinglePic(this, pathList)
                    .maxSize(300)
                    .enableLog(true)
                    .setOnCompressSinglePicListener(new OnCompressSinglePicListener() {
                        @Override
                        public void onStart() {
                            Log.i("EasyImgCompress", "onStart");
                        }

                        @Override
                        public void onError(String error) {
                            // On a compression error nothing is uploaded and the upload failure
                            // message is shown.
                            ToastUtils.getInstance().showToast("上传图片失败！请重试");
                            Log.e("EasyImgCompress", "onError error = " + error);
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The compressed file is uploaded, not the original path.
                            uploadPicture(file);
                        }
                    }).start();
        }
    }

    public final void submitSupplement(String truckId) {
        // No loading indicator is shown for this call. The success path goes to
        // onSupplementResult, and a failure shows the API error message.
        mViewModel.uploadTruckHeadSupplement(truckHeadFid, truckId, bean -> {
            onSupplementResult(bean);
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                ToastUtils.getInstance().showToast(e.getErrorMessage());
            }
        });
    }

    private void onSupplementResult(NoBackDataBean bean) throws Exception {
        // "0000" marks success, as in the upload response; any other code shows the server's msg
        // and keeps the screen open.
        if (bean.getCode().equals("0000")) {
            ToastUtils.getInstance().showToast("补传成功！");
            finish();
        } else {
            ToastUtils.getInstance().showToast(bean.getMsg());
        }
    }

    /**
     * Entry point; the status passed here decides the title, whether info is fetched and whether
     * the screen is read-only.
     */
    public static void start(Context context, String truckId, Integer status) {
        Intent intent = new Intent(context, UploadHeadstockPicturesActivity.class);
        intent.putExtra("truckId", truckId);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    public final void fetchCarInfo(String truckId) {
        showLoading();
        // The loading indicator is hidden in showCarInfo on success and in onFail on failure.
        mViewModel.getCarInfo(truckId, bean -> {
            showCarInfo(bean);
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().showToast(e.getErrorMessage());
            }
        });
    }

    private void showCarInfo(CarInfoBean info) throws Exception {
        hideLoading();
        carInfo = info;
        // The same value is loaded into the preview by Glide and kept as the id that toBle submits
        // when no new image is picked.
        truckHeadFid = info.getTruckHeadFid();
        Glide.with(this).load(info.getTruckHeadFid()).into(iv_picture);
        // Audit status 4 reveals the opinion row with the reviewer's text; other statuses leave it
        // as the layout set it.
        if (info.getTruckHeadSupplementUploadAuditStatus() == 4) {
            tv_tip.setText("审核意见：" + info.getTruckHeadSupplementUploadAuditOpinion());
            ll_audit_opinion.setVisibility(View.VISIBLE);
        }
    }
}
