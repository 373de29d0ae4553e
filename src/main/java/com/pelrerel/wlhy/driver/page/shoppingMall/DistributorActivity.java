package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.graphics.Color;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;

import app.api.service.DriverApi;
import app.util.PageTracker;

import ui.statusbar.StatusBarUtils;

/**
 * White status bar set up only; initData loads nothing.
 */
public class DistributorActivity extends BaseActivity<DriverApi> {

    @Override
    public DriverApi initViewModel() {
        return new DriverApi(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_distributor;
    }

    @Override
    public void initIntentAndView() {
        PageTracker.log("DistributorActivity", this);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        StatusBarUtils.setStatusBarMode(this, false, true);
    }

    @Override
    public void initData() {

    }
}
