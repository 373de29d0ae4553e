/*
 * Screen where the driver picks one of two product types through a pair of radio images, ticks an
 * agreement box and submits. When it starts, initData asks DriverInfoApi for the type stored under
 * the logged-in user name and copies it into selectedProductType and the two images. The checkT1
 * and checkT7 click handlers rewrite the same images and the same field. applyEtc reads only that
 * field and the agreement box.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.QueryProductTypeBean;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.driver.api.DriverInfoApi;
import app.prefs.AppPrefs;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

/**
 * @Description 申请ETC
 */
public class ApplyEtcActivity extends BaseActivity<DriverInfoApi> {

    @BindView(R.id.iv_check_T1)
    public ImageView mIvCheckT1;
    @BindView(R.id.iv_check_T7)
    public ImageView mIvCheckT7;
    @BindView(R.id.cb_agree)
    public CheckBox mCbAgree;

    /**
     * "0" stands for the T1 option and "1" for the T7 option. It starts at "0", so applyEtc's
     * empty check passes even before the query returns.
     */
    public String selectedProductType = "0";

    public static void start(Context context) {
        context.startActivity(new Intent(context, ApplyEtcActivity.class));
    }

    /**
     * Forwards the query result to showProductType and serves as the success method reference in
     * loadProductType.
     */
    private void handleProductType(QueryProductTypeBean data) throws Exception {
        showProductType(data);
    }

    /**
     * The user name from AppPrefs is the lookup key. On failure, the base callback's onFail runs
     * first. Any error code other than the one checked below keeps whatever selection is current.
     */
    public void loadProductType() {
        String financeNumber = AppPrefs.getInstance().getUserName();
        mViewModel.queryProductType(
                financeNumber,
                this::handleProductType,
                new ApiCallback() {
                    @Override
                    public void onFail(ApiException exception) {
                        super.onFail(exception);
                        // error code 9999 falls back to the first product type
                        if (TextUtils.equals(exception.getCode(), "9999")) {
                            checkT1();
                        }
                    }
                });
    }

    @Override
    public DriverInfoApi initViewModel() {
        return new DriverInfoApi(this);
    }

    /**
     * The server value is stored before it is checked. "0" selects T1's image and "1" selects
     * T7's. Any other value updates the field but leaves both images as they were. A null or empty
     * value makes applyEtc stop with its empty-type toast.
     */
    public final void showProductType(QueryProductTypeBean data) {
        selectedProductType = data.productType;
        if (TextUtils.equals(selectedProductType, "0")) {
            mIvCheckT1.setImageResource(R.drawable.icon_radio_select);
            mIvCheckT7.setImageResource(R.drawable.icon_radio_unselect);
        } else if (TextUtils.equals(data.productType, "1")) {
            mIvCheckT1.setImageResource(R.drawable.icon_radio_unselect);
            mIvCheckT7.setImageResource(R.drawable.icon_radio_select);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_etc;
    }

    @Override
    public void initData() {
        loadProductType();
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, true, false);
    }

    @OnClick
    public void agreement() {
        ShowSimpleWebActivity.startActivity(this, "用户服务协议", "http://freight.example/test/tracke/index.html#/agreement/etc");
    }

    /**
     * Two guards run in order, and each shows a toast and returns. The agreement box is tested
     * first, so an unticked box wins even when a type is set. The screen closes only when both
     * guards pass.
     */
    @OnClick
    public void applyEtc() {
        if (!mCbAgree.isChecked()) {
            ToastUtils.getInstance().postToast("请勾选用户协议");
            return;
        }
        if (TextUtils.isEmpty(selectedProductType)) {
            ToastUtils.getInstance().postToast("获取产品类型为空");
            return;
        }
        finish();
    }

    @OnClick
    public void back() {
        finish();
    }

    @OnClick
    public void checkT1() {
        mIvCheckT1.setImageResource(R.drawable.icon_radio_select);
        mIvCheckT7.setImageResource(R.drawable.icon_radio_unselect);
        selectedProductType = "0";
    }

    @OnClick
    public void checkT7() {
        mIvCheckT7.setImageResource(R.drawable.icon_radio_select);
        mIvCheckT1.setImageResource(R.drawable.icon_radio_unselect);
        selectedProductType = "1";
    }

}
