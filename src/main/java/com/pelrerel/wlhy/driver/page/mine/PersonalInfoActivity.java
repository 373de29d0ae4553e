/*
 * Shows the user's profile in PersonalInfoItemView rows and lets each row be changed.
 * loadPersonalInfo keeps the server reply in personalInfo, and fillPersonalInfo turns its codes
 * into labels. Text fields are edited in ModifyActivity. Sex, car count and province are picked in
 * dialogs and sent through updateUserProfile, whose success callbacks relabel one row. Logout
 * stops ForegroundServer, sends the logout request and resets the saved session in AppPrefs.
 * showProvincePicker fills provinces and provinceIndex, and onCitySelected reads provinces back.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.NetProvinceBean;
import com.pelrerel.wlhy.driver.bean.PersonalInfoBean;
import com.pelrerel.wlhy.driver.bean.ProvinceBean;
import com.pelrerel.wlhy.driver.component.PersonalInfoItemView;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.pelrerel.wlhy.driver.page.main.MainActivity;
import com.pelrerel.wlhy.driver.page.register.VerifyActivity;
import com.pelrerel.wlhy.driver.service.ForegroundServer;

import app.dialog.CitySelectDialog;
import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.bill.BillPresenter;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import app.util.ToastUtils;
import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile screen. Data is reloaded from the server on every resume. Each edit is sent on its own,
 * with the other updateUserProfile arguments passed as "" or -1. The province picker reports back
 * through onCitySelected.
 */
public class PersonalInfoActivity extends BaseActivity<BillPresenter> implements CitySelectDialog.CitySelectListener {

    @BindView(R.id.view_password)
    public PersonalInfoItemView view_password;

    @BindView(R.id.view_mobile)
    public PersonalInfoItemView mViewMobile;
    @BindView(R.id.view_real_name)
    public PersonalInfoItemView mViewRealName;
    @BindView(R.id.view_province)
    public PersonalInfoItemView mViewProvince;
    @BindView(R.id.view_company)
    public PersonalInfoItemView mViewCompany;
    @BindView(R.id.view_car_count)
    public PersonalInfoItemView mViewCarCount;
    @BindView(R.id.view_email)
    public PersonalInfoItemView mViewEmail;
    @BindView(R.id.view_address)
    public PersonalInfoItemView mViewAddress;
    @BindView(R.id.view_sex)
    public PersonalInfoItemView mViewSex;

    /**
     * Stays null until the first getPersonalInfo reply. The name, email, address and company
     * handlers return early while it is null.
     */
    public PersonalInfoBean personalInfo;
    public BaseDialog sexDialog;
    /**
     * Built on the first logout tap and reused afterwards. The sex and car-count dialogs are built
     * anew on every tap.
     */
    public BaseDialog logoutDialog;
    public BaseDialog carCountDialog;
    /**
     * Padded copy of the server province list. onCitySelected indexes into it, so it must still be
     * the list the open picker was given.
     */
    public List<NetProvinceBean> provinces = new ArrayList<>();
    /**
     * One-based position of the user's province within provinces, handed to CitySelectDialog. It
     * keeps its previous value when no entry matches.
     */
    public int provinceIndex;

    @Override
    public BillPresenter initViewModel() {
        return new BillPresenter(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalInfoActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_persona_info;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
    }

    @OnClick
    public void name() {
        if (personalInfo == null) return;
        // The key string selects which field ModifyActivity edits. The current value is passed
        // along with it.
        ModifyActivity.startActivity(this, "modify_name", personalInfo.realName);
    }

    @OnClick
    public void back() {
        finish();
    }

    @OnClick
    public void email() {
        if (personalInfo == null) return;
        ModifyActivity.startActivity(this, "modify_email", personalInfo.email);
    }

    @OnClick
    public void address() {
        if (personalInfo == null) return;
        ModifyActivity.startActivity(this, "modify_address", personalInfo.address);
    }

    @OnClick
    public void company() {
        if (personalInfo == null) return;
        ModifyActivity.startActivity(this, "modify_company", personalInfo.company);
    }

    @OnClick
    public void carCount() {
        // Each of the seven rows sends its level, 1 to 7, with the matching label to
        // updateCarCount. The dialog is closed after each choice.
        carCountDialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.dialog_choose_car_num)
                .background(R.drawable.bg_dialog_without_corner_base)
                .widthDp(AppUtils.getScreenWidthDp(this))
                .setCanCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.tv_level_one, this::selectCarCount1)
                .setOnClickListener(R.id.tv_level_two, this::selectCarCount2)
                .setOnClickListener(R.id.tv_level_three, this::selectCarCount3)
                .setOnClickListener(R.id.tv_level_four, this::selectCarCount4)
                .setOnClickListener(R.id.tv_level_five, this::selectCarCount5)
                .setOnClickListener(R.id.tv_level_six, this::selectCarCount6)
                .setOnClickListener(R.id.tv_level_seven, this::selectCarCount7)
                .setOnClickListener(R.id.tv_cancel, this::cancelCarCount)
                .build();
        carCountDialog.show();
    }

    @OnClick
    public void chooseSex() {
        sexDialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.dialog_choose_sex)
                .background(R.drawable.bg_dialog_without_corner_base)
                .widthDp(AppUtils.getScreenWidthDp(this))
                .setCanCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.tv_male, this::selectMale)
                .setOnClickListener(R.id.tv_female, this::selectFemale)
                .setOnClickListener(R.id.tv_cancel, this::cancelSex)
                .build();
        sexDialog.show();
    }

    @OnClick
    public void password() {
        VerifyActivity.start(this, "change");
    }

    @OnClick
    public void chooseProvince() {
        loadProvinces();
    }

    @OnClick
    public void logout() {
        if (logoutDialog == null) {
            logoutDialog = new BaseDialog.Builder(this)
                    .widthDp(AppUtils.getScreenWidthDp(this) * 0.7)
                    .setContentView(R.layout.dialog_tips)
                    .setOnClickListener(R.id.tv_cancel, this::cancelLogout)
                    .setOnClickListener(R.id.tv_sure, this::confirmLogout)
                    .build();
        }
        logoutDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to this screen, so the rows show the server's data after another
        // screen has been used.
        loadPersonalInfo();
    }

    private void confirmLogout(View v) {
        // 用户停止服务
        AppPrefs.getInstance().setStop(true);
        // The stop flag is written before the service is stopped.
        Intent intent1 = new Intent(this, ForegroundServer.class);
        intent1.setAction(android.telephony.TelephonyManager.ACTION_RESPOND_VIA_MESSAGE);
        stopService(intent1);

        requestLogout();
        logoutDialog.dismiss();
    }

    public final void requestLogout() {
        mViewModel.logOut(obj -> {
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException ex) {
                super.onFail(ex);
            }
        });
        // Runs right after the request is issued, without waiting for its reply. The local
        // sign-out therefore happens whether the server call succeeds or fails.
        clearUserData();
    }

    private void cancelLogout(View v) {
        logoutDialog.dismiss();
    }

    public final void loadPersonalInfo() {
        showLoading();
        mViewModel.getPersonalInfo(this::showPersonalInfo, new ApiCallback() {
            @Override
            public void onFail(ApiException ex) {
                super.onFail(ex);
                hideLoading();
                ToastUtils.getInstance().postToast(ex.getErrorMessage());
            }
        });
    }

    private void showPersonalInfo(PersonalInfoBean personalInfo) throws Exception {
        hideLoading();
        // Stored before filling the rows, so the edit handlers can use it once the first reply has
        // arrived.
        this.personalInfo = personalInfo;
        fillPersonalInfo(personalInfo);
    }

    public final void fillPersonalInfo(PersonalInfoBean personalInfo) {
        mViewMobile.setRightText(personalInfo.userName);
        mViewRealName.setRightText(personalInfo.realName);
        // A value of -1 means no province. A code missing from AppUtils.getProvinces also leaves
        // the row's text unchanged.
        if (personalInfo.province != -1) {
            for (ProvinceBean province : AppUtils.getProvinces()) {
                if (province.getCode() == personalInfo.province) {
                    mViewProvince.setRightText(province.getContent());
                    break;
                }
            }
        }
        mViewCompany.setRightText(personalInfo.company);
        // Levels 1 to 7 map to the same labels that selectCarCount1 to selectCarCount7 send. Any
        // other value leaves the row unchanged.
        switch (personalInfo.carNums) {
            case 1:
                mViewCarCount.setRightText("1-5辆");
                break;
            case 2:
                mViewCarCount.setRightText("5-10辆");
                break;
            case 3:
                mViewCarCount.setRightText("10-20辆");
                break;
            case 4:
                mViewCarCount.setRightText("20-30辆");
                break;
            case 5:
                mViewCarCount.setRightText("30-40辆");
                break;
            case 6:
                mViewCarCount.setRightText("40-50辆");
                break;
            case 7:
                mViewCarCount.setRightText("50辆以上");
                break;
        }
        mViewEmail.setRightText(personalInfo.email);
        mViewAddress.setRightText(personalInfo.address);
        // Sex 1 shows 男 and any other value shows 女. The checks below set the same text again for
        // 1 and 2, so a value such as 0 ends as 女.
        mViewSex.setRightText(personalInfo.sex == 1 ? "男" : "女");

        if (personalInfo.sex == 1) {
            mViewSex.setRightText("男");
        } else if (personalInfo.sex == 2) {
            mViewSex.setRightText("女");
        }
        // The left label reads 设置密码 when no password exists, and 修改密码 otherwise.
        if (personalInfo.emptyPassword) {
            view_password.setLeftText("设置密码");
        } else {
            view_password.setLeftText("修改密码");
        }
    }

    public void loadProvinces() {
        mViewModel.getNetProvinces(this::showProvincePicker, new ApiCallback() {
            @Override
            public void onFail(ApiException ex) {
                super.onFail(ex);
                hideLoading();
                ToastUtils.getInstance().postToast(ex.getErrorMessage());
            }
        });
    }

    private void showProvincePicker(List<NetProvinceBean> netProvinceBeans) throws Exception {
        provinces.clear();
        // One blank entry is added twice before and twice after the server list. Server entries
        // therefore start at index 2.
        NetProvinceBean provinceBean = new NetProvinceBean();
        provinceBean.provinceName = "";
        provinces.add(provinceBean);
        provinces.add(provinceBean);
        provinces.addAll(netProvinceBeans);
        provinces.add(provinceBean);
        provinces.add(provinceBean);

        String userProvinceCode = AppPrefs.getInstance().getChooseUserProvinceCode();
        // Integer.parseInt throws NumberFormatException if the stored code is not an integer
        // string, and the picker then does not open.
        int code = Integer.parseInt(userProvinceCode);
        String provinceName = AppUtils.getProvinceName(code);
        // There is no break, so the last matching entry wins. A match on the first server entry,
        // at index 2, gives provinceIndex 3.
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).provinceName.equals(provinceName)) {
                provinceIndex = i + 1;
            }
        }

        new CitySelectDialog(this, provinces, provinceIndex, this).show();
    }


    @Override
    public void onCitySelected(String showProvinceName, int provinceCode) {
        // The label changes at once, before the server confirms. showProvince sets it again after
        // success.
        mViewProvince.setRightText(showProvinceName);
        // provinceCode here is the picker's one-based position, not a province code. For example,
        // 3 reads provinces.get(2), the first server entry, and sends that entry's provinceCode.
        updateProvince(provinces.get(provinceCode - 1).provinceCode);
    }

    public void clearUserData() {
        hideLoading();
        // The session reset and the return to MainActivity happen only when clearToken returns
        // true.
        boolean b = AppPrefs.getInstance().clearToken();
        if (b) {
            AppPrefs.getInstance().setToken("");
            AppPrefs.getInstance().setAccountInfo("");
            // Falls back to province code 65 and the name AppUtils gives for it.
            AppPrefs.getInstance().setChooseProvinceCode("65");
            AppPrefs.getInstance().setUserName("");
            AppPrefs.getInstance().setCrmUserId("");
            AppPrefs.getInstance().setCookie("");
            AppPrefs.getInstance().setFreightUser(false);
            AppPrefs.getInstance().setFreightUserType(0);
            AppPrefs.getInstance().setFreightUserInfo("");
            AppPrefs.getInstance().setChooseProvince(AppUtils.getProvinceName(65));
            // Posts an empty payload on the refresh_address channel, as showProvince does after a
            // province change.
            com.jeremyliao.liveeventbus.LiveEventBus.get("refresh_address").post("");
            // Opens MainActivity at tab position 0.
            MainActivity.launchAtPosition(this, 0);
        }
    }

    //-------------------------
    //--------------载入修改后的数据----------------------

    public final void updateProvince(int provinceCode) {
        showLoading();
        // The second argument is the province, the third the car count and the seventh the sex.
        // Every other argument is left at "" or -1.
        mViewModel.updateUserProfile("", provinceCode, -1, "", "", "", -1, personalInfo -> showProvince(provinceCode, personalInfo), new ApiCallback() {
            @Override
            public void onFail(ApiException ex) {
                super.onFail(ex);
                hideLoading();
                ToastUtils.getInstance().postToast(ex.getErrorMessage());
            }
        });

    }

    private void showProvince(int provinceCode, PersonalInfoBean personalInfoBean) throws Exception {
        String provinceName = AppUtils.getProvinceName(provinceCode);
        // The code is saved as both the chosen and the user province. showProvincePicker reads the
        // user code to preselect it next time.
        AppPrefs.getInstance().setChooseProvince(provinceName);
        AppPrefs.getInstance().setChooseProvinceCode(provinceCode + "");

        AppPrefs.getInstance().setChooseUserProvinceCode(provinceCode + "");
        com.jeremyliao.liveeventbus.LiveEventBus.get("refresh_address").post("");
        hideLoading();
        mViewProvince.setRightText(AppUtils.getProvinceName(provinceCode));
    }

    public final void updateSex(int sex) {
        // This call passes no failure callback, and no loading state is shown.
        mViewModel.updateUserProfile("", -1, -1, "", "", "", sex,
                obj -> showSex(sex, obj));
    }

    private void showSex(int sex, PersonalInfoBean obj) throws Exception {
        // Saves the chosen sex through setRawNumber before updating the row.
        AppPrefs.getInstance().setRawNumber(sex);
        if (sex == 1) {
            mViewSex.setRightText("男");
        } else if (sex == 2) {
            mViewSex.setRightText("女");
        }
    }

    private void selectMale(View view) {
        updateSex(1);
        sexDialog.dismiss();
    }

    private void selectFemale(View view) {
        updateSex(2);
        sexDialog.dismiss();
    }

    private void cancelSex(View view) {
        sexDialog.dismiss();
    }

    private void selectCarCount1(View view) {
        // These numbers and labels must stay in step with the carNums switch in fillPersonalInfo.
        updateCarCount(1, "1-5辆");
        carCountDialog.dismiss();
    }

    private void selectCarCount2(View view) {
        updateCarCount(2, "5-10辆");
        carCountDialog.dismiss();
    }

    private void selectCarCount3(View view) {
        updateCarCount(3, "10-20辆");
        carCountDialog.dismiss();
    }

    private void selectCarCount4(View view) {
        updateCarCount(4, "20-30辆");
        carCountDialog.dismiss();
    }

    private void selectCarCount5(View view) {
        updateCarCount(5, "30-40辆");
        carCountDialog.dismiss();
    }

    private void selectCarCount6(View view) {
        updateCarCount(6, "40-50辆");
        carCountDialog.dismiss();
    }

    private void selectCarCount7(View view) {
        updateCarCount(7, "50辆以上");
        carCountDialog.dismiss();
    }

    private void cancelCarCount(View view) {
        carCountDialog.dismiss();
    }

    public final void updateCarCount(int num, String des) {
        // No loading state is shown, and a failure only toasts the error message.
        mViewModel.updateUserProfile("", -1, num, "", "", "", -1,
                obj -> showCarCount(des, obj), new ApiCallback() {
                    @Override
                    public void onFail(ApiException ex) {
                        super.onFail(ex);
                        ToastUtils.getInstance().postToast(ex.getErrorMessage());
                    }
                });
    }

    private void showCarCount(String des, PersonalInfoBean obj) throws Exception {
        // The label comes from the text the dialog handler passed in, not from the server reply.
        mViewCarCount.setRightText(des);
    }

    //-------------------------
    //--------------载入修改后的数据结束----------------------
}
