/*
 * Shows one repayment record and lets the user attach voucher images and submit them. start()
 * passes repaymentId; initIntentAndView() reads it and sets up a three-column image grid backed by
 * selectedPaths; initData() then loads the record through BillApi. Paths returned by ImageSelector
 * are appended to selectedPaths. Pressing the repay button uploads the paths strictly one after
 * another: each success stores the returned url in uploadedUrls and advances uploadIndex, and
 * after the last one submitUploaded() joins the urls with commas and sends them with
 * updateRepayment. An upload failure resets uploadIndex to 0, so the next press starts again from
 * the first image.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.GridImageAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.bean.RepaymentHistoryBean;
import com.pelrerel.wlhy.driver.widget.FullyGridLayoutManager;

import app.driver.api.BillApi;
import app.driver.api.DriverInfoApi;
import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.util.ObjectUtils;
import app.util.ToastUtils;
import com.donkingliang.imageselector.utils.ImageSelector;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadVoucherActivity extends BaseActivity<BillApi> implements GridImageAdapter.OnImageDeleteListener {


    @BindView(R.id.tv_bill_date)
    public TextView tv_bill_date;
    @BindView(R.id.tv_amount)
    public TextView tv_amount;
    @BindView(R.id.tv_remake)
    public TextView tv_remake;
    @BindView(R.id.tv_return_date)
    public TextView tv_return_date;
    @BindView(R.id.btn_to_repay)
    public TextView btn_to_repay;
    @BindView(R.id.rc_images)
    public RecyclerView rc_images;

    public Long repaymentId;
    /**
     * This same list instance is handed to the adapter, so appending to it and then notifying the
     * adapter refreshes the grid.
     */
    public List<String> selectedPaths = new ArrayList<>();
    public GridImageAdapter imageAdapter;
    /**
     * Position in selectedPaths of the image being uploaded. It is set back to 0 after the last
     * upload and on any upload failure.
     */
    public int uploadIndex = 0;
    /**
     * Urls in upload order; cleared at the start of each button press.
     */
    public List<String> uploadedUrls = new ArrayList<>();

    /**
     * The adapter calls this when its add cell is tapped, which opens the photo selector.
     */
    public GridImageAdapter.OnAddClickListener addPhotoListener = () -> openPhotoSelector();


    /**
     * Allows up to nine images per launch. Results are appended in onActivityResult, so after
     * repeated launches selectedPaths can hold more than nine.
     */
    private void openPhotoSelector() {
        ImageSelector.builder()
                .setSingle(false)
                .setCrop(false)
                .canPreview(true)
                .setMaxSelectCount(9)
                .start(this, 18);
    }

    /**
     * Success callback of loadRepaymentInfo(); it hides the loading indicator itself. The amount
     * is formatted by ObjectUtils.formatCentsToYuan and prefixed with a currency sign.
     */
    private void showRepaymentInfo(RepaymentHistoryBean repaymentHistoryBean) throws Exception {
        hideLoading();
        tv_bill_date.setText(repaymentHistoryBean.getBillDate());
        tv_amount.setText("￥" + ObjectUtils.formatCentsToYuan(repaymentHistoryBean.getRepaymentAmount()));
        tv_remake.setText(repaymentHistoryBean.getApprovalRemark());
        tv_return_date.setText(repaymentHistoryBean.getApprovalTime());
    }

    /**
     * Only code "0000" shows the success toast and closes the screen. Any other code just hides
     * the loading indicator and leaves the screen open.
     */
    private void onUploadResult(NoBackDataBean bean) throws Exception {
        hideLoading();
        if (bean.getCode().equals("0000")) {
            ToastUtils.getInstance().postToast("还款凭证已上传成功");
            finish();
        }
    }

    /**
     * The key "repaymentId" must match the one read in initIntentAndView().
     */
    public static void start(Context context, Long repaymentId) {
        Intent starter = new Intent(context, UploadVoucherActivity.class);
        starter.putExtra("repaymentId", repaymentId);
        context.startActivity(starter);
    }


    @Override
    public BillApi initViewModel() {
        return new BillApi(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_voucher;
    }

    /**
     * The loading indicator is hidden on both outcomes: by showRepaymentInfo() on success and by
     * onFail() on failure.
     */
    public final void loadRepaymentInfo(Long repaymentId) {
        showLoading();
        mViewModel.getRepaymentHistoryById(repaymentId, bean -> {
            showRepaymentInfo(bean);
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().postToast(e.getErrorMessage());
            }
        });
    }

    @Override
    public void initData() {
        loadRepaymentInfo(repaymentId);
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        // Defaults to 0 when the extra is missing; initData() then requests that id.
        repaymentId = getIntent().getLongExtra("repaymentId", 0);

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        rc_images.setLayoutManager(manager);
        rc_images.setNestedScrollingEnabled(false);
        // The activity itself is registered as the delete listener, and addPhotoListener handles
        // the add cell.
        imageAdapter = new GridImageAdapter(this, addPhotoListener, this);
        imageAdapter.setImages(selectedPaths);
        rc_images.setAdapter(imageAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // request code used when opening the photo selector
                case 18:
                    if (data.getStringArrayListExtra("select_result") != null) {
                        if (data.getStringArrayListExtra("select_result").size() > 0) {
                            ArrayList<String> pics = data.getStringArrayListExtra("select_result");
                            if (pics.size() > 0) {
                                // Paths are appended rather than replaced: picking 2 images and
                                // then 3 images leaves 5 paths.
                                selectedPaths.addAll(pics);
                                imageAdapter.setImages(selectedPaths);
                                imageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The binding class routes btn_to_repay clicks here. An empty list only shows a prompt;
     * otherwise previous urls are dropped and the chain starts with the first path.
     */
    @OnClick
    public void onClick(View view) {
        if (selectedPaths.size() == 0) {
            ToastUtils.getInstance().showToastNow("请上传还款凭证");
        } else {
            uploadedUrls.clear();
            uploadImage(selectedPaths.get(0));
        }
    }

    // Uploads the selected images one after another, then submits all returned urls
    public void uploadImage(String path) {
        showLoading("正在上传");
        mViewModel.uploadImage(path, new DriverInfoApi.DriverCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(Object value) {
                // The callback value is turned back into JSON with Gson and then read with
                // org.json to get "code", "data" and "msg".
                Gson jsonConverter = new Gson();
                String resultJson = null;
                try {
                    resultJson = jsonConverter.toJson(value);
                    JSONObject resultObject = new JSONObject(resultJson);
                    if (resultObject.optString("code").equals("0000")) {
                        JSONArray jsonArray = resultObject.optJSONArray("data");
                        // Only the first element of "data" is kept for each image. With 3 paths,
                        // uploadIndex goes 0, 1, 2, 3; at 3 it equals the list size, so the chain
                        // stops and submits.
                        uploadedUrls.add(jsonArray.get(0).toString());
                        uploadIndex++;
                        if (uploadIndex < selectedPaths.size())
                            uploadImage(selectedPaths.get(uploadIndex));
                        else {
                            // Reset before submitting so that the next button press starts again
                            // from the first image.
                            uploadIndex = 0;
                            submitUploaded();
                        }
                    } else {
                        // A non-success code ends the chain. Urls collected so far stay in the
                        // list until the next press clears it.
                        hideLoading();
                        ToastUtils.getInstance().postToast(resultObject.optString("msg"));
                        uploadIndex = 0;
                    }
                } catch (JSONException e) {
                    hideLoading();
                    uploadIndex = 0;
                    e.printStackTrace();
                    ToastUtils.getInstance().postToast(e.toString());
                }
            }

            @Override
            public void onError(String message) {
                // A transport error also ends the chain and resets the position.
                uploadIndex = 0;
                hideLoading();
                ToastUtils.getInstance().postToast(message);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Joins the urls in order with commas, for example "a", "b", "c" becomes "a,b,c". The loading
     * indicator stays up until onUploadResult() or onFail() hides it.
     */
    public final void submitUploaded(){
        String urls = "";
        for (int i = 0; i < uploadedUrls.size(); i++) {
            if (i == 0) {
                urls = uploadedUrls.get(i);
            } else {
                urls = urls + "," + uploadedUrls.get(i);
            }
        }
        mViewModel.updateRepayment(repaymentId, urls, response -> onUploadResult(response), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().postToast(e.getErrorMessage());
            }
        });
    }

    @Override
    public void onDelete(int position) {

    }
}
