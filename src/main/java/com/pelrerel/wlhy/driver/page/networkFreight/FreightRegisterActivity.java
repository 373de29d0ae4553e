/*
 * Lets the user pick a role, register, and then sign in to the freight service. Confirm requires
 * the authorization checkbox, then register sends userType; onRegisterResponse on code 200 calls
 * login, and onLoginResponse stores the returned user type and info in AppPrefs and opens
 * MyFlutterActivity. The loading indicator shown by register stays up across both requests and is
 * hidden on each failure or reply path. Replies are serialized with Gson to JSON text and reparsed
 * into JSONObject so fields can be read by name whatever Java type arrives.
 */
package com.pelrerel.wlhy.driver.page.networkFreight;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;

import com.google.gson.Gson;
import app.api.ApiException;
import app.common.CommonPresenter;
import app.prefs.AppPrefs;
import app.util.ToastUtils;

import app.api.callback.ApiCallback;

import ui.statusbar.StatusBarUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FreightRegisterActivity extends BaseActivity<CommonPresenter> {

    @BindView(R.id.iv_driver)
    public ImageView iv_driver;
    @BindView(R.id.iv_enterprise)
    public ImageView iv_enterprise;
    @BindView(R.id.iv_client)
    public ImageView iv_client;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.contentView)
    public LinearLayout contentView;
    @BindView(R.id.cb_charging)
    public CheckBox CheckBox;

    /**
     * Starts as 2, the driver role; iv_driver sets 2 and iv_client sets 4, and the enterprise
     * button never changes it.
     */
    public int userType = 2;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FreightRegisterActivity.class));
    }

    /**
     * 添加一个状态栏颜色高度的空白 View 到 contentView 中
     *
     * @param color 颜色
     */
    public final void addColorBar(int color) {
        // The bar's height is the status bar height, so content appended after it is pushed clear
        // of the translucent status bar.
        View colorBar = new View(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(getContext()));
        colorBar.setBackgroundColor(color);
        contentView.addView(colorBar, layoutParams);
    }


    public final void register(int userType) {
        showLoading();
        mViewModel.registerSingleSign(userType,
                this::onRegisterResponse
                , new ApiCallback() {
                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        ToastUtils.getInstance().showToastNow("注册失败，请重试！");
                        hideLoading();
                    }
                });
    }

    /**
     * On code 200 loading is left shown, because login starts a second request whose response or
     * failure hides it; any other code shows the "content" text and hides loading.
     */
    private void onRegisterResponse(Object response) throws Exception {
        Gson jsonUtil = new Gson();
        try {
            String result = jsonUtil.toJson(response);
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("code") == 200) {
                ToastUtils.getInstance().showToastNow("注册成功");
                login();
            } else {
                ToastUtils.getInstance().showToastNow(jsonObject.optString("content"));
                hideLoading();
            }
        } catch (JSONException exception) {
            ToastUtils.getInstance().showToastNow(exception.getMessage());
            hideLoading();
        }
    }


    public final void login() {
        mViewModel.singleSignLogin(
                this::onLoginResponse
                , new ApiCallback() {
                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        hideLoading();
                        ToastUtils.getInstance().showToastNow(e.getErrorMessage());
                    }
                });
    }

    private void onLoginResponse(Object response) throws Exception {
        Gson jsonUtil = new Gson();
        // Hidden first, so every outcome of this method ends with loading cleared.
        hideLoading();
        try {
            String result = jsonUtil.toJson(response);
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("code") == 200) {
                JSONObject content = jsonObject.optJSONObject("content");
                // The content object is saved whole as JSON text; userType 1 is stored as role
                // info and every other type as user info.
                int userType = content.optInt("userType");
                String userInfo = content.toString();
                AppPrefs.getInstance().setFreightUserType(userType);
                if (userType == 1) {
                    AppPrefs.getInstance().setFreightRoleInfo(userInfo);
                } else {
                    AppPrefs.getInstance().setFreightUserInfo(userInfo);
                }
                AppPrefs.getInstance().setFreightUser(true);
                Intent intent = new Intent(this, MyFlutterActivity.class);
                intent.putExtra("type", userType);
                startActivity(intent);
                finish();
            } else if (jsonObject.optInt("code") == 501) {
                AppPrefs.getInstance().setFreightUser(false);
                ToastUtils.getInstance().showToastNow(jsonObject.optJSONObject("content").toString());
            } else if (jsonObject.optInt("code") == 502) {
                AppPrefs.getInstance().setFreightUserType(4);
                AppPrefs.getInstance().setFreightUser(true);
                ToastUtils.getInstance().showToastNow(jsonObject.optJSONObject("content").toString());
            }
        } catch (JSONException exception) {
            ToastUtils.getInstance().showToastNow(exception.getMessage());
            hideLoading();
        }
    }

    @Override
    public CommonPresenter initViewModel() {
        return new CommonPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_freight_register;
    }

    @Override
    public void initIntentAndView() {
        addColorBar(Color.parseColor("#00000000"));
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtils.setStatusBarMode(this, true, false);
    }

    @Override
    public void initData() {

    }

    /**
     * Clicks on all six ids arrive here; the view's id selects the case.
     */
    @OnClick({R.id.iv_driver, R.id.iv_client, R.id.iv_enterprise, R.id.ll_back, R.id.tv_agreement, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_driver:
                userType = 2;
                iv_driver.setImageResource(R.mipmap.image_driver);
                iv_client.setImageResource(R.mipmap.image_client_unselect);
                tv_content.setText("司机实名认证和合同签约通过后，就可以承接运单，进行装卸货操作，运输完成后，运费自动打款至银行卡。");
                break;
            case R.id.iv_client:
                userType = 4;
                iv_driver.setImageResource(R.mipmap.image_un_driver);
                iv_client.setImageResource(R.mipmap.image_client);
                tv_content.setText("委托人实名认证通过后，帮助司机代收款的金额会自动充值到电子账户，绑定银行卡后随时可以提现。");
                break;
            case R.id.iv_enterprise:
                // The enterprise option only shows a message and keeps the current userType and
                // images.
                ToastUtils.getInstance().showToastNow("货主端请前往运营平台注册!");
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Registration is blocked until the checkbox is ticked; returning here has the
                // same effect as breaking.
                if (!CheckBox.isChecked()) {
                    ToastUtils.getInstance().showToastNow("请勾选扣款授权确认书");
                    return;
                }
                register(userType);
                break;
            case R.id.tv_agreement:
                // Opens the registration service agreement in the in-app web page activity.
                ShowSimpleWebActivity.startActivity(this, "《平台注册服务协议》", "https://download.driver-app.example/protocol/registration.htm");
                break;
        }
    }
}
