/*
 * A presenter with no requests of its own; it only passes the Context to BasePresenter.
 */
package com.pelrerel.wlhy.driver.mvvm.viewmodel;

import android.content.Context;

import app.presenter.BasePresenter;

/**
 * 收支明细：页面只有选项卡和月份选择，没有请求
 */
public class RevenueAndExpenditureViewModel extends BasePresenter {

    public RevenueAndExpenditureViewModel(Context context) {
        super(context);
    }
}
