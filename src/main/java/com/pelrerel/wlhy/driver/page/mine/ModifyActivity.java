/*
 * Edits one profile field (real name, company, email or address) or the password, with the choice
 * made by the TYPE extra passed through startActivity. initIntentAndView reads the extras,
 * prefills the first input and sets the title texts. For the password case it also shows the
 * second input and relabels the button. A click runs sure, which dispatches to one save method per
 * type. Each save method checks the trimmed, space-stripped text and shows a toast on bad input,
 * or else sends the value through the presenter and closes the screen when the request succeeds; a
 * failure toasts the server's message and keeps the screen open.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.CommonBean;
import com.pelrerel.wlhy.driver.bean.PersonalInfoBean;
import com.pelrerel.wlhy.driver.component.EditTextClear;
import com.pelrerel.wlhy.driver.component.TitleLabView;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.bill.BillPresenter;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import io.reactivex.functions.Consumer;

public class ModifyActivity extends BaseActivity<BillPresenter> {

    @BindView(R.id.view_title_lab)
    public TitleLabView mTitleView;
    @BindView(R.id.et_input)
    public EditTextClear mEtInput;

    @BindView(R.id.et_input_sure)
    public EditTextClear mEtInputSure;

    @BindView(R.id.bt_sure)
    public Button mBtSure;

    @BindView(R.id.ll_sure_container)
    public LinearLayout mLLSureContainer;

    /**
     * One of the five type keys matched in initIntentAndView and sure; any other value leaves the
     * title unchanged and makes the button do nothing.
     */
    public String modifyType;
    /**
     * Value prefilled into the first input when the screen opens; it is not read again after that.
     */
    public String originalData;

    /**
     * The extra keys used here must match the ones read in initIntentAndView; type should be one
     * of the five keys handled there, and data is the value to prefill.
     */
    public static void startActivity(Context context, String type, String data) {
        Intent intent = new Intent(context, ModifyActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public BillPresenter initViewModel() {
        return new BillPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        // The extras are read only when an intent is present; otherwise modifyType stays null and
        // the views keep their layout defaults.
        Intent intent = getIntent();
        if (intent != null){
            modifyType = intent.getStringExtra("TYPE");
            originalData = intent.getStringExtra("data");
            //原数据
            mEtInput.setText(originalData);
            // The four profile types differ only in their title texts. The password case also
            // reveals the container holding the second input, changes the button label and
            // replaces the first field's hint.
            switch (modifyType){
                case "modify_name":
                    mTitleView.setUi("修改真实姓名","请输入您的真实姓名");
                    break;
                case "modify_company":
                    mTitleView.setUi("修改公司名称","请输入您所在的公司名称");
                    break;
                case "modify_email":
                    mTitleView.setUi("修改电子邮箱","请输入一个能联系到您的电子邮箱");
                    break;
                case "modify_address":
                    mTitleView.setUi("修改联系地址","请输入详细地址，如xx省xx市xx区xx街道xx小区xx幢等");
                    break;
                case "modify_password":
                    //只有密码的时候 才显示底下的确认密码，确认按钮显示确定
                    mLLSureContainer.setVisibility(View.VISIBLE);
                    mBtSure.setText("确定");
                    mTitleView.setUi("修改密码","密码长度6~20个字，必须为数字和字母的");
                    mEtInput.setHint("请输入旧密码");
                    break;
            }
        }
    }

    /**
     * No id is given here; the generated binding class attaches this method to the confirm button
     * through a debouncing listener.
     */
    @OnClick
    public void sure(){
        // Uses the same type keys as the switch in initIntentAndView; TextUtils.equals accepts a
        // null type, which simply matches no branch.
        if (TextUtils.equals(modifyType, "modify_name")){
            saveName();
        }else if (TextUtils.equals(modifyType, "modify_company")){
            saveCompany();
        }else if (TextUtils.equals(modifyType, "modify_email")){
            saveEmail();
        }else if (TextUtils.equals(modifyType, "modify_address")){
            saveAddress();
        }else if (TextUtils.equals(modifyType, "modify_password")){
            savePassword();
        }
    }

    public final void saveName() {
        // Trims the text, then removes every remaining space, so "A B" is sent as "AB" and input
        // made only of spaces counts as empty.
        String name = mEtInput.getText().toString().trim().replaceAll(" ", "");
        // Empty input only shows a toast. Otherwise updateUserProfile gets the name in its first
        // slot, and every other slot is filled with an empty string or -1, so only the name
        // carries a value.
        if (TextUtils.isEmpty(name)){
            ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_real_name));
        }else{
            //用户真实姓名
            mViewModel.updateUserProfile(name, -1,-1,"","","",-1,this::onNameModified,
                    new ApiCallback() {
                        @Override
                        public void onFail(ApiException e) {
                            // Runs the base ApiCallback's onFail first, then toasts the server's
                            // message; the screen stays open so the user can try again.
                            super.onFail(e);
                            ToastUtils.getInstance().postToast(e.getErrorMessage());
                        }
                    });
        }
    }

    /**
     * Success callback passed as a method reference; the returned profile is ignored and the
     * screen simply closes.
     */
    private void onNameModified(PersonalInfoBean bean) throws Exception{
        finish();
    }

    public final void saveCompany() {
        // Same cleanup and empty check as saveName; the company goes in the fourth slot of
        // updateUserProfile.
        String company = mEtInput.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(company)){
            ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_company_name));
        }else{
            //公司名称
            mViewModel.updateUserProfile("",-1,-1,company,"","",-1,this::onCompanyModified,
                    new ApiCallback() {
                        @Override
                        public void onFail(ApiException e) {
                            super.onFail(e);
                            ToastUtils.getInstance().postToast(e.getErrorMessage());
                        }
                    });
        }
    }

    private void onCompanyModified(PersonalInfoBean bean) throws Exception {
        finish();
    }

    public final void saveEmail() {
        String email = mEtInput.getText().toString().trim().replaceAll(" ", "");
        // Two checks run in order, first empty and then AppUtils.isValidEmail; only a value that
        // passes both is sent, in the sixth slot of updateUserProfile.
        if (TextUtils.isEmpty(email)){
            ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_email));
        }else{
            //邮箱校验
            if (!AppUtils.isValidEmail(email)){
                ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_email_right));
            }else{
                //修改邮箱
                mViewModel.updateUserProfile("", -1, -1,"","",email, -1, this::onEmailModified,
                        new ApiCallback() {
                            @Override
                            public void onFail(ApiException e) {
                                super.onFail(e);
                                ToastUtils.getInstance().postToast(e.getErrorMessage());
                            }
                        });
            }
        }
    }

    private void onEmailModified(PersonalInfoBean bean) throws Exception{
        finish();
    }

    public final void saveAddress() {
        // Spaces are stripped here too, so an address typed with spaces between its parts is sent
        // joined together; it goes in the fifth slot.
        String address = mEtInput.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(address)){
            ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_address));
        }else{
            //联系地址
            mViewModel.updateUserProfile("",-1,-1,"",address,"", -1, this::onAddressModified,
                    new ApiCallback() {
                        @Override
                        public void onFail(ApiException e) {
                            super.onFail(e);
                            ToastUtils.getInstance().postToast(e.getErrorMessage());
                        }
                    });
        }
    }

    private void onAddressModified(PersonalInfoBean bean) throws Exception{
        finish();
    }

    /**
     * In the password case the first input holds the old password and the second holds the new
     * one. The checks run in order: old password not empty, new password not empty, new length
     * from 6 to 20, AppUtils.isValidPassword, then the old password against the one stored in
     * AppPrefs. The first check that fails shows its toast and stops; for example, a 5-character
     * new password fails the length check before the format check runs.
     */
    public final void savePassword() {
        // Spaces are stripped from both inputs, so a typed space never becomes part of either
        // password.
        String oldPassword = mEtInput.getText().toString().trim().replaceAll(" ", "");
        String newPassword = mEtInputSure.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(oldPassword)){
            ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_password));
        }else if (TextUtils.isEmpty(newPassword)){
            ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_new_password));
        }else{
            if (newPassword.length() < 6 || newPassword.length() > 20){
                ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_6_to_20_password));
            }else{
                //密码校验
                if (!AppUtils.isValidPassword(newPassword)){
                    ToastUtils.getInstance().postToast(getResources().getString(R.string.new_password_must_num_and_words));
                }else{
                    //新密码格式正确
                    //核对原密码
                    if (AppPrefs.getInstance().matchesPassword(oldPassword)){
                        // The server is asked to change the password only after the local match
                        // succeeds, and the old value is sent along with the new one.
                        mViewModel.changePassword(oldPassword, newPassword, new Consumer<CommonBean>() {
                            @Override
                            public void accept(CommonBean commonBean) throws Exception {
                                ToastUtils.getInstance().postToast("修改成功");
                                // Stores the new password locally, so the next change is checked
                                // against it, then closes the screen.
                                AppPrefs.getInstance().setPassword(newPassword);
                                finish();
                            }
                        }, new ApiCallback() {
                            @Override
                            public void onFail(ApiException e) {
                                super.onFail(e);
                                ToastUtils.getInstance().postToast(e.getErrorMessage());
                            }
                        });
                    }else{
                        // A mismatch is caught locally and no request is made.
                        ToastUtils.getInstance().postToast(getResources().getString(R.string.original_password_is_wrong));
                    }
                }
            }
        }
    }
}
