/*
 * Chooses the phone number for a password change and hands it to SetPasswordActivity, then
 * finishes. With type "forget" the user types a number, which checkMobile validates. With any
 * other type the number is the user name stored in AppPrefs, and it is only displayed.
 * initIntentAndView reads type and shows either the input row or the read-only label. next
 * branches on the same value, so the two must agree.
 */
package com.pelrerel.wlhy.driver.page.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;

import app.prefs.AppPrefs;
import app.login2.VerifyPresenter;
import app.util.AppUtils;
import app.util.ObjectUtils;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

public class VerifyActivity extends BaseActivity<VerifyPresenter> {

    @BindView(R.id.tv_verify)
    public TextView tv_verify;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;
    @BindView(R.id.ll_phone)
    public LinearLayout ll_phone;
    @BindView(R.id.et_user)
    public EditText et_user;
    /**
     * Replaced by the "type" extra in initIntentAndView, and both initIntentAndView and next call
     * equals on it.
     */
    public String type="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify;
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        type = getIntent().getStringExtra("type");
        if (type.equals("forget")) {
            tv_phone.setVisibility(View.GONE);
            ll_phone.setVisibility(View.VISIBLE);
        }else {
            ll_phone.setVisibility(View.GONE);
            tv_phone.setVisibility(View.VISIBLE);
            // The "+86 " prefix is for display only; next passes the stored name without it.
            tv_phone.setText("+86 "+AppPrefs.getInstance().getUserName());
        }

    }

    @Override
    public void initData() {

    }
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, VerifyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public VerifyPresenter initViewModel() {
        return new VerifyPresenter(this);
    }


    /**
     * Returns false after showing a toast. An empty value is checked first, then the format via
     * AppUtils.isPhoneNumber. For example, "" gets the please_input_mobile message, while a
     * non-empty value that fails the format check gets please_input_right_mobile.
     */
    public boolean checkMobile( String mobile) {
        if (ObjectUtils.isEmptyString(mobile)) {
            ToastUtils.getInstance().postToast(getResources ().getString(R.string.please_input_mobile));
            return false;
        }
        if (!AppUtils.isPhoneNumber(mobile)) {
            ToastUtils.getInstance().postToast(getResources ().getString(R.string.please_input_right_mobile));
            return false;
        }
        return true;
    }

    @OnClick(R.id.tv_verify)
    public void next(){

        String phone;
        if (type.equals("forget")) {
            if (!checkMobile(et_user.getText().toString())){
                return;
            }
            // The text is read again as it stands, with no trimming, and passed on exactly as
            // checkMobile saw it.
            phone = et_user.getText().toString();
        } else {
            phone = AppPrefs.getInstance().getUserName();
        }
        SetPasswordActivity.start(this,phone);
        // Finishing here means that going back from SetPasswordActivity skips this screen.
        finish();
    }

}
