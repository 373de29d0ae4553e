/*
 * Lets a newly registered user set a nickname and province, or skip straight to the main screen.
 * Tapping the province row fetches provinces, pads the list with two blank entries at each end and
 * opens CitySelectDialog, which reports back through onCitySelected. complete() validates the
 * input, then chains updatePersonalInfo, getPersonalInfo and saveUserInfo before opening
 * MainActivity at position 0 and finishing. One loading indicator spans the whole chain.
 */
package com.pelrerel.wlhy.driver.page.register;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.NetProvinceBean;
import com.pelrerel.wlhy.driver.bean.PersonalInfoBean;
import com.pelrerel.wlhy.driver.page.main.MainActivity;
import com.pelrerel.wlhy.driver.component.EditTextClear;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.dialog.CitySelectDialog;
import app.login2.PersonalInfoPresenter;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善个人信息
 */
public class PerfectPersonalInfoActivity extends BaseActivity<PersonalInfoPresenter> implements CitySelectDialog.CitySelectListener {
    @BindView(R.id.tv_province)
    public TextView mTvProvince;
    @BindView(R.id.et_userName)
    public EditTextClear mEtUserName;

    /**
     * Picker position, either the one passed to the dialog or the one it last reported.
     */
    public int selectedProvince;
    /**
     * -1 means no province has been chosen yet; complete() refuses to submit while it is -1.
     */
    public int selectedProvinceCode = -1;
    /**
     * The padded list the dialog shows; onCitySelected indexes into it, so its order must match
     * what the dialog displayed.
     */
    public List<NetProvinceBean> provinces = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    public PersonalInfoPresenter initViewModel() {
        return new PersonalInfoPresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntentAndView() {

    }

    /**
     * Launcher that adds no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PerfectPersonalInfoActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCitySelected(String city, int code) {
        this.mTvProvince.setText(city);
        selectedProvince = code;
        // The reported code maps to index code - 1 in the padded list. For example, code 3 reads
        // provinces.get(2), the first fetched province after the two blank entries.
        NetProvinceBean data = provinces.get(code - 1);
        selectedProvinceCode = data.provinceCode;
    }

    @OnClick
    public void chooseProvince() {
        // Provinces are fetched again on every tap rather than cached.
        loadProvinces();
    }

    /**
     * 获取省
     */
    public void loadProvinces() {
        mViewModel.getNetProvinces(data -> showProvincePicker(data), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().postToast(e.getErrorMessage());
            }
        });

    }


    // 列表前后各补两个空项
    private void showProvincePicker(List<NetProvinceBean> data) throws Exception {
        // Clearing first keeps repeated taps from stacking up old entries.
        provinces.clear();
        // One blank bean object is added four times, twice before and twice after the fetched
        // data, so the list size is data size + 4; for example, 31 provinces give 35 entries.
        NetProvinceBean netProvinceBean = new NetProvinceBean();
        netProvinceBean.provinceName = "";
        provinces.add(netProvinceBean);
        provinces.add(netProvinceBean);
        provinces.addAll(data);
        provinces.add(netProvinceBean);
        provinces.add(netProvinceBean);
        // Position 3 is passed to the dialog as the initially selected item.
        selectedProvince = 3;
        new CitySelectDialog(this, provinces, selectedProvince, this).show();
    }

    @OnClick
    public void jump() {
        navigateToMain();
    }

    @OnClick
    public void complete() {
        // The nickname is trimmed and every space is removed, so " a b " becomes "ab".
        String nickName = mEtUserName.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_username));
            return;
        }
        // Both a non-empty label and a chosen province code are required before submitting.
        if (TextUtils.isEmpty(mTvProvince.getText().toString())
                || selectedProvinceCode == -1) {
            ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_province));
            return;
        }
        // The indicator is hidden either by an onFail in the chain or by onInfoSubmitted.
        showLoading();

        mViewModel.updatePersonalInfo(nickName, selectedProvinceCode,
                (data -> onCompleteInfo(data)), new ApiCallback() {
                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        hideLoading();
                        ToastUtils.getInstance().postToast(e.getErrorMessage());
                    }
                });
    }

    private void onCompleteInfo(PersonalInfoBean data) throws Exception {
        // The profile is fetched again after the update succeeds; the update's own response is not
        // used.
        submitPersonalInfo();
    }

    public final void submitPersonalInfo() {
        mViewModel.getPersonalInfo((info -> onInfoSubmitted(info)),
                new ApiCallback() {
                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        hideLoading();
                        ToastUtils.getInstance().postToast(e.getErrorMessage());
                    }
                });
    }

    private void onInfoSubmitted(PersonalInfoBean info) throws Exception {
        hideLoading();
        // The fetched profile is stored before leaving the screen.
        mViewModel.saveUserInfo(info);
        navigateToMain();
    }

    public void navigateToMain() {
        // jump() also calls this, so skipping and completing both open position 0 and finish this
        // screen.
        MainActivity.launchAtPosition(this, 0);
        finish();
    }
}
