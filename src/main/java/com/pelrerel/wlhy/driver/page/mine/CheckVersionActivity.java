/*
 * Shows the installed version name and, after asking the server through BillPresenter.checkUpdate,
 * the server's version and an update button when it is newer. initIntentAndView styles the status
 * bar and fills in the current version. initData shows a loading dialog and starts the check. On
 * success the check runs onCheckUpdateResult; on failure it hides the dialog and shows the error
 * as a toast. showNewVersion keeps the returned bean in updateBean, which upDate later reads to
 * pass the download path, version, description and mandatory flag to UpdateActivity.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.ECarApplication;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.CheckUpdateBean;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.bill.BillPresenter;
import app.update.VersionComparer;
import app.util.AppUtils;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

public class CheckVersionActivity extends BaseActivity<BillPresenter> {

    @BindView(R.id.tv_current_version)
    public TextView mTvCurrentVersion;
    @BindView(R.id.tv_new_version)
    public TextView mTvNewVersion;
    @BindView(R.id.bt_update)
    public Button mBtUpdate;
    @BindView(R.id.tv_banquan)
    public TextView tv_banquan;
    /**
     * Holds the last server response. showNewVersion sets it and upDate reads it, so it stays null
     * until a check succeeds with a non-null bean.
     */
    public CheckUpdateBean updateBean;

    public static void start(Context context) {
        Intent intent = new Intent(context, CheckVersionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BillPresenter initViewModel() {
        return new BillPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_version;
    }

    @Override
    public void initData() {
        showLoading("检测中...");
        mViewModel.checkUpdate(this::onCheckUpdateResult, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                CheckVersionActivity.this.hideLoading();
                ToastUtils.getInstance().postToast(e.getErrorMessage());
            }
        });
    }

    private void onCheckUpdateResult(CheckUpdateBean bean) throws Exception {
        hideLoading();
        // A null bean ends the check with only the loading dialog hidden, leaving the new-version
        // views as the layout defines them.
        if (bean != null) {
            showNewVersion(bean);
        }
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE,Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);

        tv_banquan.setText("@版权所有");
        showCurrentVersion();
    }

    public final void showNewVersion(CheckUpdateBean bean) {
        updateBean = bean;
        // The installed name goes first and the server's curVersion second. The views change only
        // when this returns true, so in any other case they are left untouched.
        if (VersionComparer.isNewerVersion(AppUtils.getVersionName(this), bean.curVersion)) {
            mTvNewVersion.setVisibility(View.VISIBLE);
            mTvNewVersion.setText(String.format(getResources().getString(R.string.new_version), bean.curVersion));
            mBtUpdate.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    public void upDate() {
        String filePath = updateBean.filepath;
        // A null or empty filepath stops here with a toast, so UpdateActivity is never started
        // without a download path.
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.getInstance().postToast("暂时没有更新地址");
            return;
        }
        UpdateActivity.start(this, filePath, updateBean.curVersion, updateBean.versionDesc,updateBean.mandatory);
    }

    public final void showCurrentVersion() {
        mTvCurrentVersion.setText(String.format(getResources().getString(R.string.current_version), AppUtils.getVersionName(ECarApplication.getAppContext())));
    }
}
