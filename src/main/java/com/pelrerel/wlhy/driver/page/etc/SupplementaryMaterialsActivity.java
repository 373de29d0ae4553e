/*
 * Lets a driver pick images for a truck, upload them one at a time, and send the resulting URLs as
 * supplementary materials. startActivity passes the truck id and a remark text through the intent,
 * and picked image paths collect in imagePaths and show in a three-column grid. Pressing commit
 * starts the upload chain at the first path, and each successful upload adds a MaterialsBean and
 * starts the next one. After the last upload, submit() posts the whole list. The uploading flag,
 * uploadIndex and materials are shared across these callbacks, and each failure resets them so
 * that a later commit starts over.
 */
package com.pelrerel.wlhy.driver.page.etc;

import ui.statusbar.StatusBarUtils;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.GridImageAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.MaterialsBean;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.widget.FullyGridLayoutManager;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.driver.api.DriverInfoApi;
import app.util.ToastUtils;


import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupplementaryMaterialsActivity extends BaseActivity<DriverInfoApi> implements GridImageAdapter.OnImageDeleteListener {
    @BindView(R.id.rc_images)
    RecyclerView rc_images;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.tv_down_load)
    TextView tv_down_load;
    private String remark;
    private String truckId;
    /**
     * The adapter is given this same list, so appending paths and then notifying the adapter is
     * enough to update the grid.
     */
    private List<String> imagePaths = new ArrayList();
    private List<MaterialsBean> materials = new ArrayList();
    private List<String> uploadQueue = new ArrayList<>();
    /**
     * True from commit until a failure or an unsuccessful submit response, which keeps a second
     * upload chain from starting while one runs. On success the activity finishes instead of
     * clearing it.
     */
    private boolean uploading = false;
    private GridImageAdapter.OnAddClickListener addPictureClick = () -> openPictureSelector();
    private GridImageAdapter adapter;

    @Override
    public void onDelete(int position) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_supplementary_materials;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        Intent intent = getIntent();
        // The remark text arrives under the key "remake", which matches startActivity.
        remark = intent.getStringExtra("remake");
        truckId = intent.getStringExtra("truckId");
        tv_remake.setText(remark);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, RecyclerView.VERTICAL, false);
        rc_images.setLayoutManager(manager);
        rc_images.setNestedScrollingEnabled(false);
        adapter = new GridImageAdapter(this, addPictureClick, SupplementaryMaterialsActivity.this);
        adapter.setImages(imagePaths);
        rc_images.setAdapter(adapter);
        // setFlags replaces all paint flags, so the next line switches anti-aliasing back on.
        tv_down_load.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_down_load.getPaint().setAntiAlias(true);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploading) return;
                if (imagePaths.size() == 0) {
                    ToastUtils.getInstance().showToastNow("请选择补充材料");
                    return;
                }
                uploading = true;
                // Cleared so that beans from an earlier failed attempt are not sent again. Uploads
                // restart at the first path because every failure path resets uploadIndex to 0.
                materials.clear();
                uploadFile(imagePaths.get(0));
            }
        });
    }

    private void openPictureSelector() {
        ImageSelector.builder()
                .useCamera(true)
                .setSingle(false)
                .canPreview(true)
                .setMaxSelectCount(9)
                .start(SupplementaryMaterialsActivity.this, 0X12);
    }


    public static void startActivity(Context context, String id, String remake) {
        Intent intent = new Intent(context, SupplementaryMaterialsActivity.class);
        intent.putExtra("remake", remake);
        intent.putExtra("truckId", id);
        context.startActivity(intent);
    }

    @Override
    public DriverInfoApi initViewModel() {
        return new DriverInfoApi(this);
    }

    private void submit() {
        // The collected beans are sent as a single JSON array string.
        String string = new Gson().toJson(materials);
        mViewModel.saveTruckAdditional(string, data -> {
            handleSubmitResult(data);
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                uploading = false;
                ToastUtils.getInstance().postToast(e.getErrorMessage());
            }
        });
    }

    private void handleSubmitResult(NoBackDataBean data) throws Exception {
        hideLoading();
        // Only code "0000" counts as success. Any other code shows the server message and clears
        // uploading so that the user can commit again.
        if (data.getCode().equals("0000")) {
            ToastUtils.getInstance().showToastNow("提交成功");
            SupplementaryMaterialsActivity.this.finish();
        } else {
            ToastUtils.getInstance().showToastNow(data.getMsg());
            uploading = false;
        }
    }

    private int uploadIndex = 0;

    // Uploads the selected images one after another, then submits the collected URLs
    public void uploadFile(String path) {
        // Shown again for each image; it is hidden only on a failure or when the submit result
        // arrives.
        showLoading("正在上传");
        mViewModel.uploadImage(path, new DriverInfoApi.DriverCallback<Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(String e) {
                uploading = false;
                hideLoading();
                uploadIndex = 0;
                ToastUtils.getInstance().postToast(e);
            }

            @Override
            public void onNext(Object data) {
                Gson utils = new Gson();
                try {
                    // The callback delivers an untyped Object, so it is serialised back to JSON
                    // text and parsed again to read "code", "data" and "msg".
                    String string = utils.toJson(data);
                    JSONObject jsonObject = new JSONObject(string);
                    String code = jsonObject.optString("code");
                    if (code.equals("0000")) {
                        JSONArray imagesUrls = jsonObject.optJSONArray("data");
                        MaterialsBean materialsBean = new MaterialsBean();
                        materialsBean.setTruckId(truckId);
                        // Only the first URL in the returned array is kept for this image.
                        String url = imagesUrls.get(0).toString();
                        materialsBean.setInfoUrl(url);
                        materialsBean.setInfoType(0);
                        materials.add(materialsBean);
                        uploadIndex++;
                        // Example: with three paths, the first two successes raise uploadIndex to
                        // 1 and then 2, each starting the next upload. After the third it equals
                        // 3, so it is reset to 0 and submit() runs.
                        if (uploadIndex < imagePaths.size()) {
                            uploadFile(imagePaths.get(uploadIndex));
                        } else {
                            uploadIndex = 0;
                            submit();
                        }
                    } else {
                        uploading = false;
                        hideLoading();
                        uploadIndex = 0;
                        ToastUtils.getInstance().postToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    uploading = false;
                    hideLoading();
                    uploadIndex = 0;
                    e.printStackTrace();
                    ToastUtils.getInstance().postToast(e.toString());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0X12) {
            if (data.getStringArrayListExtra("select_result") != null &&
                    data.getStringArrayListExtra("select_result").size() > 0) {
                ArrayList<String> imagePaths = data.getStringArrayListExtra("select_result");
                if (imagePaths.size() > 0) {
                    // New picks are appended to earlier ones rather than replacing them. Each
                    // single pick allows up to nine images, per the selector settings.
                    this.imagePaths.addAll(imagePaths);
                    adapter.setImages(this.imagePaths);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
