/*
 * Screen with nothing to load. It shows the app name and, on the next line, the current_version
 * text filled with the installed version name.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;

import app.util.AppUtils;

/**
 * 关于我们: the app name and the installed version.
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * A plain Intent with no flags, so the context needs to be an Activity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initIntentAndView() {
        TextView versionView = findViewById(R.id.tv_version);
        // current_version is used as a format pattern, and its placeholder receives the version
        // name from AppUtils.
        versionView.setText(getString(R.string.app_name) + "\n" + String.format(getString(R.string.current_version), AppUtils.getVersionName(this)));
    }

    @Override
    public void initData() {
    }
}
