/*
 * Inquiry screen with a fully transparent status bar. initIntentAndView registers the activity,
 * appends a transparent spacer as tall as the status bar to contentView and makes the bar itself
 * transparent. Unlike the other shopping screens it overrides no initViewModel and loads no data.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;

import app.client.driver.core.util.ActivityCollector;

import ui.statusbar.StatusBarUtils;

public class ConsultingPriceActivity extends BaseActivity {
    @BindView(R.id.content)
    public LinearLayout contentView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_consulting_price;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntentAndView() {
        ActivityCollector.addActivity("ConsultingPriceActivity", this);
        addStatusBarSpacer(Color.parseColor("#00000000"));
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtils.setStatusBarMode(this, true, false);
    }

    /**
     * 询价页添加状态栏颜色
     */
    public final void addStatusBarSpacer(int color) {
        // The spacer is transparent as well, so it only reserves the status bar's height in
        // contentView.
        View statusBarSpacer = new View(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(this));
        statusBarSpacer.setBackgroundColor(color);
        contentView.addView(statusBarSpacer, lp);
    }
}
