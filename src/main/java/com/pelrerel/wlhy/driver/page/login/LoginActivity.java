/*
 * Runs the driver login screen, which offers three ways in: phone plus SMS code, account plus
 * password, and one-key carrier login through the JVerification SDK. Each way clears cached
 * vehicle files in the background and sends a LoginModel request. On success it stores the
 * returned LoginBean and token, then chains requestUserInfo, fetchUserInfo and handleUserDetail.
 * The chain ends by saving the login, closing the auth page, opening any intercepted target and
 * finishing. If a follow-up user lookup fails, the login still reaches those same final steps.
 * Shared fields loginType, gettingValidCode and countdownDisposable select the input pair and
 * guard the SMS resend countdown.
 */
package com.pelrerel.wlhy.driver.page.login;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.pelrerel.wlhy.driver.LoginInterceptor.LoginCarrier;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.CRMUserInfoBean;
import com.pelrerel.wlhy.driver.bean.LoginBean;
import com.pelrerel.wlhy.driver.bean.VerifyCodeBean;
import com.pelrerel.wlhy.driver.page.register.VerifyActivity;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import app.api.ApiException;
import app.api.ServerUrls;
import app.api.callback.ApiCallback;
import app.model.login.LoginModel;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import app.util.ToastUtils;
import app.util.ObjectUtils;

import ui.statusbar.StatusBarUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the per-screen login state: the chosen mode, the pending LoginBean, the password
 * visibility and the SMS countdown subscription.
 */
public class LoginActivity extends BaseActivity<LoginModel> {

    @BindView(R.id.ll_layout)
    public LinearLayout ll_layout;



    @Override
    public LoginModel initViewModel() {
        // Every network call below goes through this model and reports back either through a
        // method reference on success or through ApiCallback.onFail.
        return new LoginModel(LoginActivity.this);
    }

    @BindView(R.id.bt_login)
    public Button bt_login;

    @BindView(R.id.mEtUser)
    public EditText mEtUser;

    @BindView(R.id.mEtPassword)
    public EditText mEtPassword;

    @BindView(R.id.mCbAgree)
    public CheckBox mCbAgree;

    @BindView(R.id.mEtValidCode)
    public EditText mEtValidCode;

    @BindView(R.id.mTvGetValidCode)
    public TextView mTvGetValidCode;

    @OnClick(R.id.agreement)
    public void agreement() {
    }

    /**
     * Subscription of the current SMS countdown. It is null until the first code request succeeds
     * and is replaced by each new countdown.
     */
    public Disposable countdownDisposable;

    /**
     * Either "code" or "password". It starts as "code" to match the initial agreement text, and
     * the tv_code_login click flips it.
     */
    public String loginType = "code";



    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        // One-key login is offered only when the SDK reports it usable on this device. Otherwise
        // its entry is hidden and only the manual forms remain.
        if (JVerificationInterface.checkVerifyEnable(this)) {
            getPermissions();
        } else {
            tv_login_verify.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for storage plus a phone permission. On a full grant it opens the one-key page at once
     * and shows its entry; any denial hides the entry. From API 30 it asks for READ_PHONE_NUMBERS,
     * and below that for READ_PHONE_STATE.
     */
    public final void getPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_NUMBERS).request(new RequestCallback() {
                @Override
                public void onResult(boolean isGranted, List<String> grantedList, List<String> rejectedList) {
                    if (isGranted) {
                        launchOneKeyLogin();
                        tv_login_verify.setVisibility(View.VISIBLE);
                    } else {
                        tv_login_verify.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE).request(new RequestCallback() {
                @Override
                public void onResult(boolean isGranted, List<String> grantedList, List<String> deniedList) {
                    if (isGranted) {
                        launchOneKeyLogin();
                        tv_login_verify.setVisibility(View.VISIBLE);
                    } else {
                        tv_login_verify.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    @RequiresApi(api = 26)
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        // Code mode is the starting state, so the agreement text includes the sentence about
        // creating an account for unregistered numbers.
        setAgreementText("未注册的手机号验证后将自动创建示例账号，登录既代表您已同意《示例用户协议》和《隐私政策》");
    }

    public void loginWithCode() {
        // Validation runs on the trimmed phone and code. If any check fails, nothing is sent and
        // no loading indicator appears.
        if (validateLoginInput(loginType, mEtUser.getText().toString().trim(), mEtValidCode.getText().toString().trim())) {
            showLoading();
            // The cleanup runs alongside the request and is not awaited.
            clearCarCacheAsync();// 异步清理车辆缓存
            String username = mEtUser.getText().toString();
            String code = mEtValidCode.getText().toString();
            // Success continues in handleCodeLogin. Failure toasts the server message and clears
            // the loading indicator.
            mViewModel.loginByCode(username, code, this::handleCodeLogin, new ApiCallback() {
                @Override
                public void onFail(ApiException e) {
                    super.onFail(e);
                    ToastUtils.getInstance().showToastNow(e.getErrorMessage());
                    hideLoading();
                }
            });
        }
    }

    /**
     * 清理所有车辆相关的缓存文件
     */
    private void clearCarCache() {
        deleteCacheFile("ALL_CAR");
        deleteCacheFile("ALL_CAR_NUMBER");
        deleteCacheFile("ALL_DATA");
        deleteCacheFile("DRIVING_CAR");
        deleteCacheFile("MY_CAR_TEAM");
        deleteCacheFile("ONLINE_CAR");
        deleteCacheFile("OUTLINE_CAR");
    }

    /**
     * 异步清理车辆缓存
     */
    public final void clearCarCacheAsync() {
        // Deletes on a plain new thread so file I/O stays off the main thread. Callers do not
        // wait, so the login response may arrive before every file is gone.
        new Thread(() -> {
            clearCarCache();
        }).start();
    }

    /**
     * 删除单个缓存文件
     * @param fileName 文件名（不含路径）
     */
    public final void deleteCacheFile(String fileName) {
        try {
            java.io.File file = new java.io.File(getFilesDir(), fileName);
            // Missing or empty files are skipped, and the result of delete is not checked.
            if (file.exists() && file.length() > 0) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestUserInfo() {
        // Success goes to handleUserInfo. Failure hides loading and still moves on to
        // fetchUserInfo, so a CRM error never blocks login.
        mViewModel.getCrmUserInfo(this::handleUserInfo, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                fetchUserInfo();
            }
        });
    }

    /**
     * Result of the latest successful login. The handle*Login methods set it before the follow-up
     * requests, and the last step of the chain saves it.
     */
    public LoginBean loginBean;

    public final void fetchUserInfo() {
        // On failure the login still completes, mirroring the tail of handleUserDetail. The stored
        // loginBean is saved, the one-key page closed, the intercepted target opened and the
        // screen finished.
        mViewModel.singleSignLogin(this::handleUserDetail, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                mViewModel.saveLoginInfo(loginBean);
                JVerificationInterface.dismissLoginAuthActivity();
                startLoginTarget();
                finish();
                // Posts an empty event on the refresh_address channel so its observers reload once
                // login is done.
                LiveEventBus.get("refresh_address").post("");
            }
        });
    }

    private void handleUserInfo(CRMUserInfoBean userInfoBean) throws Exception {
        // A code of "200" stores the CRM user id. Any other code stores an empty id, so no earlier
        // id is kept. Either way the flow continues to fetchUserInfo.
        if (userInfoBean.getCode().equals("200")) {
            AppPrefs.getInstance().setCrmUserId(userInfoBean.getObj().getUserId());
        } else {
            AppPrefs.getInstance().setCrmUserId("");
        }
        fetchUserInfo();
    }

    public void loginWithPassword() {
        if (validateLoginInput(loginType, mEtUser.getText().toString().trim(), mEtPassword.getText().toString().trim())) {
            showLoading();
            clearCarCacheAsync();// 异步清理车辆缓存
            String username = mEtUser.getText().toString();
            String password = mEtPassword.getText().toString();
            mViewModel.loginByAccount(username, password, this::handlePasswordLogin, new ApiCallback() {
                @Override
                public void onFail(ApiException e) {
                    super.onFail(e);
                    ToastUtils.getInstance().showToastNow(e.getErrorMessage());
                    hideLoading();
                }
            });
        }
    }


    /**
     * Re-serializes the untyped body with Gson and parses it as a JSONObject to read code and
     * content. Code 200 saves userType and stores content as role info when the type is 1, or as
     * user info otherwise, then marks a freight user. Code 501 marks the account as not a freight
     * user. Any other code leaves these settings untouched.
     */
    private void handleUserDetail(Object body) throws Exception {
        hideLoading();
        Gson jsonConverter = new Gson();
        try {
            String str = jsonConverter.toJson(body);
            JSONObject object = new JSONObject(str);
            if (object.optInt("code") == 200) {
                JSONObject content = object.optJSONObject("content");
                // Example: content {"userType":1,...} saves type 1 and stores the whole content
                // string through setFreightRoleInfo.
                int userType = content.optInt("userType");
                String contentStr = content.toString();
                AppPrefs.getInstance().setFreightUserType(userType);
                if (userType == 1) {
                    AppPrefs.getInstance().setFreightRoleInfo(contentStr);
                } else {
                    AppPrefs.getInstance().setFreightUserInfo(contentStr);
                }
                AppPrefs.getInstance().setFreightUser(true);
            } else if (object.optInt("code") == 501) {
                AppPrefs.getInstance().setFreightUser(false);
            }
        } catch (JSONException e) {
        }

        // These final steps run whatever code came back, so the login is saved whether or not the
        // freight lookup succeeded.
        mViewModel.saveLoginInfo(loginBean);
        JVerificationInterface.dismissLoginAuthActivity();
        startLoginTarget();
        finish();
        LiveEventBus.get("refresh_address").post("");
    }

    /** Opens the screen whose tap asked for this login (LoginHelper's INTERCEPTOR_INVOKER), if any. */
    public final void startLoginTarget() {
        LoginCarrier carrier = getIntent().getParcelableExtra("INTERCEPTOR_INVOKER");
        // No extra means the screen was opened directly, so nothing further is started.
        if (carrier != null) {
            carrier.startTarget(this);
        }
    }

    private void handleValidCodeSent(VerifyCodeBean verifyCodeBean) throws Exception {
        // Only a successful send starts the countdown, and gettingValidCode stays true until the
        // countdown completes.
        startCountdown();
    }

    private void handleCodeLogin(LoginBean loginBean) throws Exception {
        // The token is stored before requestUserInfo starts the follow-up calls. loginBean is kept
        // because the final step saves it.
        this.loginBean = loginBean;
        AppPrefs.getInstance().setToken(loginBean.getToken());
        requestUserInfo();
    }

    private void handlePhoneLogin(LoginBean loginBean) throws Exception {
        // Same steps as handleCodeLogin, reached from one-key login through loginWithPhone.
        this.loginBean = loginBean;
        AppPrefs.getInstance().setToken(loginBean.getToken());
        requestUserInfo();
    }

    private void handlePasswordLogin(LoginBean loginBean) throws Exception {
        // Same steps as handleCodeLogin, reached from password login.
        this.loginBean = loginBean;
        AppPrefs.getInstance().setToken(loginBean.getToken());
        requestUserInfo();
    }

    @OnClick({R.id.tv_get_valid_code, R.id.iv_phone_close, R.id.bt_login, R.id.tv_code_login, R.id.iv_password_show, R.id.iv_password_close, R.id.tv_forget_password, R.id.tv_login_verify})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_valid_code:
                getValidCode();
                break;
            case R.id.iv_phone_close:
                mEtUser.setText("");
                break;
            case R.id.bt_login:
                // Any loginType other than "password" is treated as code login.
                if (loginType.equals("password")) {
                    loginWithPassword();
                } else {
                    loginWithCode();
                }
                break;
            case R.id.tv_code_login:
                // Besides flipping loginType, this swaps the visible input row and shows
                // forgot-password only in password mode. Password mode also drops the
                // auto-registration sentence from the agreement. tv_code_login names the mode a
                // tap switches to, while tv_type names the current mode.
                if (loginType.equals("code")) {
                    loginType = "password";
                    tv_code_login.setText("验证码登录");
                    tv_type.setText("账号密码登录");
                    setAgreementText("登录既代表您已同意《示例用户协议》和《隐私政策》");
                    ll_code.setVisibility(View.GONE);
                    ll_password.setVisibility(View.VISIBLE);
                    tv_forget_password.setVisibility(View.VISIBLE);
                } else {
                    loginType = "code";
                    tv_code_login.setText("账号密码登录");
                    tv_type.setText("验证码登录");
                    setAgreementText("未注册的手机号验证后将自动创建示例账号，登录既代表您已同意《示例用户协议》和《隐私政策》");
                    ll_password.setVisibility(View.GONE);
                    ll_code.setVisibility(View.VISIBLE);
                    tv_forget_password.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_password_show:
                // Toggles between masked and plain display.
                if (passwordVisible) {
                    passwordVisible = false;
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_password_show.setImageResource(R.drawable.icon_password_gone);
                } else {
                    passwordVisible = true;
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_password_show.setImageResource(R.drawable.icon_password_show);
                }
                // Moves the cursor back to the end, since changing the transformation method can
                // reposition it.
                mEtPassword.setSelection(mEtPassword.getText().length());
                break;
            case R.id.iv_password_close:
                mEtPassword.setText("");
                break;
            case R.id.tv_forget_password:
                VerifyActivity.start(LoginActivity.this, "forget");
                break;
            case R.id.tv_login_verify:
                launchOneKeyLogin();
                break;
        }
    }

    /**
     * Toggled only by the iv_password_show click, and it decides which transformation the next tap
     * applies.
     */
    public boolean passwordVisible = false;

    /**
     * Set from the moment a code is requested until its countdown ends or the request fails.
     * getValidCode ignores taps while it is set.
     */
    public boolean gettingValidCode = false;

    /**
     * CompositeDisposable.remove also disposes the removed item, so removing the countdown stops
     * it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public final boolean isMobileValid() {
        // Spaces anywhere in the input are stripped before checking, so "138 0000 0000" is tested
        // as eleven digits.
        String username = mEtUser.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(username)) {
            ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_mobile));
            return false;
        } else if (!AppUtils.isPhoneNumber(username)) {
            ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_right_mobile));
            return false;
        }
        return true;
    }

    public void getValidCode() {
        // The flag is set before the request so repeated taps cannot send a second code while one
        // is pending or counting down.
        if (gettingValidCode) return;
        if (isMobileValid()) {
            gettingValidCode = true;
            String username = mEtUser.getText().toString().trim();
            mViewModel.getVerifyCode(username, 1, this::handleValidCodeSent, new ApiCallback() {
                @Override
                public void onFail(ApiException e) {
                    // A failed send drops any earlier countdown and clears the flag so the user
                    // can retry at once.
                    super.onFail(e);
                    ToastUtils.getInstance().postToast(e.getErrorMessage());
                    if (countdownDisposable != null) {
                        disposables.remove(countdownDisposable);
                    }
                    mTvGetValidCode.setText(getResources().getString(R.string.get_validCode));
                    gettingValidCode = false;
                }
            });
        }
    }

    public void startCountdown() {
        // Emits 0 through 59, one per second, starting immediately. The label is updated on the
        // main thread and the button is reset on completion. Trace: tick 0 shows "60s", tick 59
        // shows "1s", and then the get-code text returns.
        countdownDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> showCountdown(aLong))
                .doOnComplete(() -> resetValidCodeButton())
                .subscribe();
        disposables.add(countdownDisposable);
    }

    /**
     * 显示倒计时文本。
     *
     * @param aLong 当前秒数
     * @throws Exception 异常
     */
    private void showCountdown(Long aLong) throws Exception {
        mTvGetValidCode.setText(60 - aLong + "s");
    }

    /**
     * 倒计时完成时恢复按钮为可点击状态。
     *
     * @throws Exception 异常
     */
    private void resetValidCodeButton() throws Exception {
        gettingValidCode = false;
        mTvGetValidCode.setText(getResources().getString(R.string.get_valid_code));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the countdown also disposes it, so no further ticks touch the destroyed view.
        if (countdownDisposable != null) {
            disposables.remove(countdownDisposable);
        }
    }

    @BindView(R.id.tv_type)
    public TextView tv_type;

    @BindView(R.id.ll_password)
    public LinearLayout ll_password;

    @BindView(R.id.tv_code_login)
    public TextView tv_code_login;

    @BindView(R.id.tv_forget_password)
    public TextView tv_forget_password;


    @BindView(R.id.ll_code)
    public LinearLayout ll_code;

    @BindView(R.id.iv_password_show)
    public ImageView iv_password_show;

    @BindView(R.id.tv_agreement)
    public TextView tv_agreement;

    @BindView(R.id.tv_login_verify)
    public TextView tv_login_verify;


    /**
     * Checks in a fixed order and toasts only the first failure: agreement box, empty phone, empty
     * password or code, then phone format. So with the box unchecked and every field empty, only
     * the agreement toast appears.
     */
    public boolean validateLoginInput(String loginType, String username, String passwordOrCode) {
        if (!mCbAgree.isChecked()) {
            ToastUtils.getInstance().postToast(getResources().getString(R.string.please_agree_agreement));
            return false;
        } else if (ObjectUtils.isEmptyString(username)) {
            ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_mobile));
            return false;
        } else if (ObjectUtils.isEmptyString(passwordOrCode)) {
            // The empty-secret message depends on the mode passed in.
            if (loginType.equals("password")) {
                ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_password));
            } else {
                ToastUtils.getInstance().postToast("请输入短信验证码");
            }
            return false;
        } else if (!AppUtils.isPhoneNumber(username)) {
            ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_right_mobile));
            return false;
        }
        return true;
    }

    /**
     * Makes the two bracketed titles clickable, each opening its document in
     * ShowSimpleWebActivity. The content must contain both titles and a 和 after the first one; a
     * missing one gives indexOf -1, and setSpan would throw. Both callers pass such text.
     */
    public final void setAgreementText(String content) {
        SpannableString spannableString = new SpannableString(content);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ShowSimpleWebActivity.startActivity(LoginActivity.this, "用户协议", "https://www.agreement.example//ecar//images//home//%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //设置文本的颜色
                ds.setColor(Color.parseColor("#2A6FE3"));
                //设置下划线
                ds.setUnderlineText(false);
            }
        };
        // Spans from the user agreement title up to, but not including, the first 和. In both texts
        // passed in, that covers exactly the bracketed title.
        spannableString.setSpan(clickableSpan, content.indexOf("《示例用户协议》"), content.indexOf("和"), 0);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ShowSimpleWebActivity.startActivity(LoginActivity.this, "隐私政策", "https://www.agreement.example//ecar//images//home//%E9%9A%90%E7%A7%81%E5%8D%8F%E8%AE%AE.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //设置文本的颜色
                ds.setColor(Color.parseColor("#2A6FE3"));
                //设置下划线
                ds.setUnderlineText(false);
            }
        };
        // Runs to the end of content; this covers just the privacy title only because that title
        // ends the string.
        spannableString.setSpan(clickableSpan2, content.indexOf("《隐私政策》"), content.length(), 0);

        tv_agreement.setText(spannableString);
        //设置TextView可点击
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Configures the SDK one-key page. It uses white navigation and transparent dark-mode status
     * bars on both the auth and privacy pages. The logo, number and button sit at fixed vertical
     * offsets. A privacy checkbox carries a hint toast, and two extra views are added: an
     * other-login text and a back icon.
     */
    public final JVerifyUIConfig buildAuthUiConfig() {
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        builder.setNavColor(Color.WHITE);
        builder.setStatusBarColorWithNav(true);
        builder.setStatusBarDarkMode(true);
        builder.setStatusBarTransparent(true);
        builder.setPrivacyStatusBarColorWithNav(true);
        builder.setPrivacyStatusBarDarkMode(true);
        builder.setPrivacyStatusBarTransparent(true);
        builder.setPrivacyNavColor(Color.WHITE);
        builder.setPrivacyNavTitleTextColor(0xFF333333);
        //设置隐私页导航栏返回按钮资源名
        builder.setPrivacyNavReturnBtnPath("btn_back");

        //创建授权界面布局
        builder.setSloganTextColor(0xFFD0D0D9);
        builder.setLogoOffsetY(103);
        builder.setNumFieldOffsetY(190);
        //设置 logo 图标资源名
        builder.setLogoImgPath("ic_icon");
        builder.setNavTransparent(true);
        //设置复选框图标资源名（需要有两张图片，选择和非选择状态的图片）
        builder.setCheckedImgPath("icon_checkbox_select");
        builder.setUncheckedImgPath("icon_checkbox_unselect");
        // The checkbox starts unchecked, so consent must also be given on this page.
        builder.setPrivacyState(false);
        //设置复选框图标大小
        builder.setPrivacyCheckboxSize(14);
        // The hint toast reuses the same agree-agreement string as the manual form.
        builder.enableHintToast(true, Toast.makeText(this, R.string.please_agree_agreement, Toast.LENGTH_SHORT));
        builder.setNumberColor(0xFF222328);
        builder.setLogBtnImgPath("shape_login_bg");
        builder.setLogBtnTextColor(0xffffffff);
        builder.setLogBtnText("一键登录");
        builder.setLogBtnOffsetY(255);
        builder.setLogBtnWidth(300);
        builder.setLogBtnHeight(45);
        builder.setAppPrivacyColor(0xFFBBBCC5, 0xFF8998FF);
        //设置授权协议文本内容
        builder.setPrivacyText("使用手机号码登录并同意《", "》和《", "》以及《", "》");
        //设置授权协议第一段用户协议的名称和超链接
        builder.setAppPrivacyOne("示例用户协议", "https://www.agreement.example//ecar//images//home//%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html");
        builder.setAppPrivacyTwo("隐私政策", "https://www.agreement.example//ecar//images//home//%E9%9A%90%E7%A7%81%E5%8D%8F%E8%AE%AE.html");
        //设置复选框是否隐藏
        builder.setPrivacyCheckboxHidden(false);
        //设置隐私文本是否居中对齐
        builder.setPrivacyTextCenterGravity(true);
        builder.setPrivacyTextSize(12);
        // 定义其它登录方式
        RelativeLayout.LayoutParams otherParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The other-login text is placed 360 dp from the top and centered horizontally.
        otherParam.setMargins(0, AppUtils.dp2px(this, 360.0), 0, 0);
        otherParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        otherParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        TextView otherLoginTextView = new TextView(this);
        otherLoginTextView.setText("其它登录方式");
        otherLoginTextView.setLayoutParams(otherParam);
         // Tapping it hides loading and closes only the auth page, which leaves the user on this
         // activity's manual forms.
         builder.addCustomView(otherLoginTextView, false, new JVerifyUIClickCallback() {
        @Override
        public void onClicked(Context context, View view) {
            hideLoading();
            JVerificationInterface.dismissLoginAuthActivity();
        }
         });
        //定义登录页返回按钮的位置、宽高，用来添加图标或文本
        ImageView imageView = new ImageView(this);
        RelativeLayout.LayoutParams LayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LayoutParams.setMargins(AppUtils.dp2px(this, 20.0), AppUtils.dp2px(this, 10.0), 0, 0);
        imageView.setLayoutParams(LayoutParams);
        imageView.setImageResource(R.drawable.btn_back);
        //添加自定义view并设置点击回调
        builder.addNavControlView(imageView, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                JVerificationInterface.dismissLoginAuthActivity();
                finish();
            }
        });
        return builder.build();
    }

    /**
     * 拉起一键登录页面
     */
    public final void launchOneKeyLogin() {
        // The UI config is rebuilt and applied before every launch.
        JVerificationInterface.setCustomUIWithConfig(buildAuthUiConfig());
        // Loading stays on behind the auth page. Event 2, a result other than 6000 or 6002, or a
        // failure path in the verification steps clears it.
        showLoading();
        LoginSettings settings = new LoginSettings();
        // With auto-finish off, the auth page stays open until a success or failure path calls
        // dismissLoginAuthActivity.
        settings.setAutoFinish(false);
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int i, String s) {
                if (i == 2) {
                    hideLoading();
                }
            }
        });
        JVerificationInterface.loginAuth(this, settings, new VerifyListener() {
            @Override
            public void onResult(final int code, final String token, final String msg) {
                // Result handling moves to the UI thread because it touches views and the loading
                // indicator.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 6000 passes the token on to verifyLoginToken, 6002 leaves loading
                        // shown, and any other code only hides loading.
                        if (code == 6000) {
                            verifyLoginToken(token);
                        } else if (code != 6002) {
                            hideLoading();
                        }
                    }
                });
            }
        });
    }

    /**
     * 验证登录Token
     *
     * @param token token by JVerificationInterface.loginAuth
     */
    public final void verifyLoginToken(String token) {
        // Exchanges the SDK token for the phone number with a blocking OkHttp call on a new
        // thread. Response code 8000 hands the phone to loginWithPhone. Any other code, or any
        // throwable, hides loading, toasts a retry message and closes the auth page on the UI
        // thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    OkHttpClient client = new OkHttpClient();
                    JSONObject param = new JSONObject();
                    param.put("loginToken", token);
                    String jsonString = param.toString();
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
                    // The base URL comes from the ServerUrls.URL_PROPERTY system property and
                    // falls back to the default host; v1/web/loginTokenVerify is then appended.
                    Request request = new Request.Builder()
                            .url(System.getProperty(ServerUrls.URL_PROPERTY, "https://api.verification.jpush.cn/") + "v1/web/loginTokenVerify")
                            .addHeader("Authorization", "Basic " + Base64.encodeToString("YOUR_JPUSH_APP_KEY:YOUR_JPUSH_MASTER_SECRET".getBytes(), Base64.DEFAULT).trim())
                            .post(requestBody)
                            .build();
                    // A null body or a non-JSON reply throws and ends up in the catch below.
                    String responseBody = client.newCall(request).execute().body().string();

                    Log.e("加密手机号", "response :" + responseBody);
                    JSONObject object = new JSONObject(responseBody);
                    if (object.optInt("code") == 8000) {
                        String phone = object.optString("phone");
                        // Called from this background thread; loginWithPhone's failure path
                        // switches back to the UI thread on its own.
                        loginWithPhone(phone);
                    } else {
                        runOnUiThread(() -> {
                            hideLoading();
                            ToastUtils.getInstance().showToastNow("登录失败！请重试");
                            JVerificationInterface.dismissLoginAuthActivity();
                        });
                    }
                } catch (Throwable throwable) {
                    runOnUiThread(() -> {
                        hideLoading();
                        ToastUtils.getInstance().showToastNow("登录失败！请重试");
                        JVerificationInterface.dismissLoginAuthActivity();
                    });
                }
            }
        }.start();
    }

    /**
     * Finishes the one-key path. It clears the car cache, then handlePhoneLogin joins the shared
     * token and user-info chain. On failure it hides loading, toasts the message and closes the
     * auth page on the UI thread.
     */
    public void loginWithPhone(String phone) {
        clearCarCacheAsync();
        mViewModel.loginByPhone(phone, this::handlePhoneLogin, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                runOnUiThread(() -> {
                    hideLoading();
                    ToastUtils.getInstance().showToastNow(e.getErrorMessage());
                    JVerificationInterface.dismissLoginAuthActivity();
                });
            }
        });
    }
}
