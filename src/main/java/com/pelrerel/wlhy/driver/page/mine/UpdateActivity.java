/*
 * Runs an app update: start passes the download URL, version, description and mandatory flag as
 * extras, and initIntentAndView shows UpdateDialog when a URL is present. Confirming opens a
 * progress dialog, then starts a DownloadTask whose progress callbacks update that dialog on the
 * UI thread. On completion the APK is installed, but on Android O and later the settings screen
 * for installing unknown apps is opened first, and the permission is checked again in onResume.
 * Cancelling the download exits the whole app when the update is mandatory, otherwise it only
 * closes this screen.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;

import app.dialog.UpdateDialog;
import app.client.driver.core.util.ActivityCollector;
import app.util.AppUtils;
import app.util.ToastUtils;
import app.update.ApkInstaller;
import app.update.DownloadListener;
import app.update.DownloadTask;

public class UpdateActivity extends BaseActivity {

    /**
     * Set when the download completes; onResume installs from it once the install permission has
     * been granted.
     */
    public String apkPath = "";
    /**
     * Read from the intent before the dialog is shown; it is passed to UpdateDialog and decides
     * what cancelling the download does.
     */
    public boolean mandatory;

    /**
     * progressDialog and the two text views stay null until showDownloadDialog runs.
     */
    public BaseDialog progressDialog;
    public TextView netStatusView;

    public TextView progressView;

    public DownloadTask downloadTask;

    /**
     * waitingInstallPermission is set once the settings screen has been opened;
     * installPermissionChecked is set on the first resume after that, so the permission is checked
     * from the second resume onward.
     */
    public boolean waitingInstallPermission = false;
    public boolean installPermissionChecked = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntentAndView() {
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("UPDATE_URL");
            String version = intent.getStringExtra("version");
            String versionDesc = intent.getStringExtra("versionDesc");
            mandatory = intent.getBooleanExtra("mandatory", false);
            // A missing or empty URL shows no dialog, and the activity stays open with only its
            // layout.
            if (!TextUtils.isEmpty(url)) showUpdateDialog(url, version, versionDesc);
        }
    }

    /**
     * The extra keys must match those read in initIntentAndView.
     */
    public static void start(Context context, String url, String version, String versionDesc, boolean mandatory) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra("UPDATE_URL", url);
        intent.putExtra("version", version);
        intent.putExtra("versionDesc", versionDesc);
        intent.putExtra("mandatory", mandatory);
        context.startActivity(intent);
    }

    public void startDownload(String url) {
        downloadTask = new DownloadTask(url, "CFT_App", new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(String progress) {
                Log.i("test", "====下载进度===" + progress);
                // Posted to the UI thread because progressView may only be changed there.
                runOnUiThread(() -> updateProgressText(progress));
            }

            @Override
            public void onComplete(String filePath) {
                runOnUiThread(() -> installApk(filePath));
            }

            private void updateProgressText(String progress) {
                progressView.setText(progress);
            }

            private void installApk(String filePath) {
                // The progress dialog is closed before either install path, so it doesn't stay
                // over the settings screen.
                if (progressDialog != null) progressDialog.dismiss();
                apkPath = filePath;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!getPackageManager().canRequestPackageInstalls()) {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // onActivityResult ignores this request, so the outcome is detected in
                        // onResume instead; the flag is set after the launch so only a permission
                        // request arms that check.
                        startActivityForResult(intent, 10086);
                        waitingInstallPermission = true;
                        return;
                    }
                }
                ApkInstaller.installApk(filePath);
                finish();
            }
        });
        downloadTask.execute();
    }

    public final void showUpdateDialog(String url, String version, String versionDesc) {
        new UpdateDialog(this, version, versionDesc, mandatory, new UpdateDialog.UpdateListener() {

            @Override
            public void onDismiss() {
                finish();
            }

            @Override
            public void onUpdate() {
                // The progress dialog is built first so progressView exists before any onProgress
                // callback writes to it.
                showDialog(UpdateActivity.this);
                startDownload(url);
            }
        }).show();
    }

    public static void showDialog(UpdateActivity activity) {
        activity.showDownloadDialog();
    }

    public final void showDownloadDialog() {
        // Width is 70% of the screen width, centred.
        BaseDialog.Builder builder = new BaseDialog.Builder(this)
            .widthDp(AppUtils.getScreenWidthDp(this) * .7)
            .setGravity(Gravity.CENTER)
            .setContentView(R.layout.dialog_download);
        netStatusView = (TextView) builder.findViewsById(R.id.tv_net_status);
        progressView = (TextView) builder.findViewsById(R.id.tv_progress);
        TextView cancelView = (TextView) builder.findViewsById(R.id.tv_cancel);
        progressDialog = builder.build();
        cancelView.setOnClickListener(this::onCancel);
        progressDialog.show();
    }

    private void onCancel(View view) {
        if (progressDialog != null) progressDialog.dismiss();
        if (downloadTask != null) downloadTask.cancel();
        // When the update is mandatory, cancelling closes the tracked activities and ends the
        // process, so the app can't be used without updating.
        if (mandatory) {
            ActivityCollector.exit();
            System.exit(0);
        } else {
            finish();
        }
    }

    /**
     * Adds nothing to the base behaviour; the permission result is handled in onResume.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (waitingInstallPermission) {
            // the first resume after requesting the permission is skipped
            if (installPermissionChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    ApkInstaller.installApk(apkPath);
                    finish();
                } else {
                    ToastUtils.getInstance().postToast("无安装权限");
                    finish();
                }
            }
            installPermissionChecked = true;
        }
    }

    /**
     * Static accessors give outside code the dialog and progress view; both return null before
     * showDownloadDialog runs.
     */
    public static BaseDialog getProgressDialog(UpdateActivity activity) {
        return activity.progressDialog;
    }

    public static TextView getProgressView(UpdateActivity activity) {
        return activity.progressView;
    }
}
