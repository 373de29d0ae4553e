/*
 * Shows the splash layout and then either opens the main page directly or asks for privacy consent
 * first. If consent is already stored, onCreate sets up the display cutout and status bar, calls
 * initSdks on the application, and posts jumpRunnable to open MainActivity at position 0 after 800
 * ms. Otherwise PrivacyDialog calls back onChoice. On agreement it does the same setup, stores the
 * consent and schedules the same jump; on refusal it shows a toast and closes. onDestroy removes
 * the pending jump so it cannot run after the activity is gone.
 */
package com.pelrerel.wlhy.driver.page.splash;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pelrerel.wlhy.driver.ECarApplication;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.page.main.MainActivity;

import app.dialog.PrivacyDialog;
import app.util.StartupHelper;
import app.util.ToastUtils;

import app.prefs.AppPrefs;

import ui.statusbar.StatusBarUtils;

public class SplashActivity extends AppCompatActivity implements PrivacyDialog.PrivacyListener {
    public Handler handler = new Handler();
    public Runnable jumpRunnable = () -> jumpToMain();

    /**
     * Finishes the splash so that Back from MainActivity does not return to it.
     */
    private void jumpToMain() {
        MainActivity.launchAtPosition(this, 0);
        finish();
    }

    public final void enableCutoutMode() {
        // layoutInDisplayCutoutMode exists only from API 28, so older devices keep the default
        // window layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onChoice(boolean agree) {
        if (agree) {
            enableCutoutMode();
            StatusBarUtils.setStatusBarColor(this, 0, Color.parseColor("#26000000"));
            StatusBarUtils.setStatusBarMode(this, true, true);
            ((ECarApplication) getApplicationContext()).initSdks();
            // Consent is stored here, so on a later launch onCreate takes the direct path and
            // skips the dialog.
            AppPrefs.getInstance().setAgreeOrNot(true);
            handler.postDelayed(jumpRunnable, 800);
        } else {
            ToastUtils.getInstance().showToastNow("请先同意相关协议");
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StartupHelper.getInstance().setState(1);
        if (AppPrefs.getInstance().isAgreeOrNot()) {
            enableCutoutMode();
            StatusBarUtils.setStatusBarColor(this, 0, Color.parseColor("#26000000"));
            StatusBarUtils.setStatusBarMode(this, true, true);
            ((ECarApplication) getApplicationContext()).initSdks();
            handler.postDelayed(jumpRunnable, 800);
        } else {
            new PrivacyDialog(this, this).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(jumpRunnable);
            jumpRunnable = null;
        }
    }
}
