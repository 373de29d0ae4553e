/*
 * Opens the distributor layout with a white status bar and registers itself with ActivityCollector
 * under the key DistributorActivity. It creates a HomeApi as its view model but makes no calls on
 * it and binds no views.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.graphics.Color;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;

import app.api.service.HomeApi;
import app.client.driver.core.util.ActivityCollector;

import ui.statusbar.StatusBarUtils;

public class DistributorActivity extends BaseActivity<HomeApi> {

    @Override
    public HomeApi initViewModel() {
        return new HomeApi(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_distributor;
    }

    @Override
    public void initIntentAndView() {
        ActivityCollector.addActivity("DistributorActivity", this);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        StatusBarUtils.setStatusBarMode(this, false, true);
    }

    @Override
    public void initData() {

    }
}
