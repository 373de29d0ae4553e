/*
 * Shows a customer-service screen where the user can go back, copy a support email address, open
 * the phone dialer with a support number, or open a dialog with a QR code image that can be saved.
 * Clicks reach onClick through the listeners that CustomerServiceActivity_ViewBinding attaches.
 * The save path runs showQrDialog, then the dialog's download button, getPermissions, onSaveResult
 * and saveQrCode. saveQrCode hands the code image view to the HomeModel's saveScreenshot.
 * showQrDialog stores the inflated view in wxQrView and the dialog in wxQrDialog, and the later
 * steps read both fields, so they depend on a dialog having been shown first.
 */
package com.pelrerel.wlhy.driver.page.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;

import com.permissionx.guolindev.PermissionX;
import com.pelrerel.wlhy.driver.util.ScreenUtils;
import app.model.home.HomeModel;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import java.io.File;
import java.util.List;

public class CustomerServiceActivity extends BaseActivity<HomeModel> {

    @BindView(R.id.content)
    public LinearLayout contentView;

    /**
     * Content view of the most recent QR dialog. saveQrCode looks up the code image in it, so it
     * is null until showQrDialog has run.
     */
    public View wxQrView;
    public BaseDialog wxQrDialog;
    /**
     * Holds the file returned by the last saveScreenshot call.
     */
    public File qrCodeFile;

    /**
     * Launches the screen with an explicit intent and no extras, so the screen reads no input from
     * the caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CustomerServiceActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public HomeModel initViewModel() {
        return new HomeModel(this);
    }

    @Override
    public void initIntentAndView() {
        // The colour has alpha 00, so the spacer is fully transparent. It reserves the status bar
        // height at the top of contentView so content sits below the transparent bar.
        addStatusBar(Color.parseColor("#00000000"));

        StatusBarUtils.setStatusBarColor(CustomerServiceActivity.this, Color.parseColor("#00000000"));
        StatusBarUtils.setStatusBarMode(CustomerServiceActivity.this, true, false);
    }

    /**
     * The spacer is appended after any children already in contentView, because addView is called
     * without an index. It is sized to the status bar height at the time of the call.
     */
    public final void addStatusBar(int color) {
        View view = new View(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this));
        view.setBackgroundColor(color);
        contentView.addView(view, layoutParams);
    }

    @Override
    public void initData() {

    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The download row and the QR image both open the same dialog.
            case R.id.ll_download:
            case R.id.qr_code:
                showQrDialog();
                break;
            // Copies the support email as plain text with the label "email". The label only
            // describes the clip; pasting yields the address.
            case R.id.ll_cope:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("email", "service@support.example");
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.getInstance().show("已复制！");
                break;
            // ACTION_DIAL only fills in the dialer and needs no call permission. The catch keeps
            // the screen alive if no app handles tel: URIs.
            case R.id.ll_call:
                String num="000-00000000";
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 展示二维码弹框
     */
    public final void showQrDialog() {

        // Each call builds a new dialog and replaces wxQrView and wxQrDialog, so only the latest
        // dialog is reachable from the save path.
        BaseDialog.Builder builder = new BaseDialog.Builder(getContext());
        wxQrView = View.inflate(getContext(), R.layout.dialog_down_wx_qr_code, null);
        // The dialog is as wide as the screen, in dp, with a transparent background, and can be
        // dismissed by back or by touching outside.
        wxQrDialog = builder.widthDp(ScreenUtils.getScreenWidthDp(getContext()))
                .heightDp(-1)
                .setContentView(wxQrView)
                .background(android.R.color.transparent)
                .setGravity(Gravity.CENTER)
                .setCanCancelable(true)
                .setCanceledOnTouchOutside(true)
                .build();
        // The download button is looked up through the builder, so it must exist in
        // dialog_down_wx_qr_code. Its click starts the permission request.
        builder.findViewsById(R.id.iv_down_load).setOnClickListener(v -> onDownloadClick(v));

        wxQrDialog.show();
    }

    /**
     * 下载点击
     */
    private void onDownloadClick(View view) {
        //请求读取存储卡读取权限
        getPermissions();
    }

    /**
     * 获取权限
     */
    public final void getPermissions() {

        // Requests both storage permissions. PermissionX shows the explanation dialog when a
        // reason should be given and the settings dialog for permissions that can no longer be
        // requested, then passes the outcome to onSaveResult.
        PermissionX.init(this)
                .permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .onExplainRequestReason((chain, allPermissions, beforeRequest) ->
                        chain.showRequestReasonDialog(allPermissions, "保存图片需要授权以下权限", "去授权", "拒绝"))
                .onForwardToSettings((chain, deniedPermissions) ->
                        chain.showForwardToSettingsDialog(deniedPermissions, "您需要去设置里手动开启权限", "跳转设置", "拒绝"))
                .request((allGranted, allPermissions, deniedPermissions) ->
                        onSaveResult(allGranted, allPermissions, deniedPermissions));
    }

    /**
     * 保存结果回调
     */
    private void onSaveResult(boolean allGranted, List<String> allPermissions, List<String> deniedPermissions) {
        // On full grant, the image is saved, the dialog is closed and a success toast is shown. If
        // any permission is denied, only a toast asks for consent and the dialog stays open.
        if (allGranted) {
            saveQrCode();
            wxQrDialog.dismiss();
            ToastUtils.getInstance().show("保存成功");
        } else {
            ToastUtils.getInstance().show("请先同意授权");
        }
    }

    public final void saveQrCode() {
        // Reads the QR image from the current dialog view, so wxQrView must be set. The image is
        // passed to the model's saveScreenshot, and the returned file is kept in qrCodeFile.
        ImageView codeView = wxQrView.findViewById(R.id.iv_wx_qr_code);
        qrCodeFile = mViewModel.saveScreenshot(this, codeView);

    }

}
