/*
 * Starts the plate's issue-status query through DriverApi and registers it in disposables. The
 * reply reaches the consumer untyped as Object, so the caller has to cast or convert it.
 */
package com.pelrerel.wlhy.driver.model.viewmodel;

import android.content.Context;

import app.api.DriverApi;
import app.api.callback.RequestCallback2;
import app.presenter.BasePresenter;
import io.reactivex.functions.Consumer;

/**
 * 渠道发行激活：按车牌查询卡签发行状态
 */
public class ChannelIssueViewModel extends BasePresenter {

    public ChannelIssueViewModel(Context context) {
        super(context);
    }

    /**
     * plateType and vehiclePlate pass through unchecked.
     */
    public void queryIssueInfo(int plateType, String vehiclePlate, Consumer<Object> consumer, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().queryChannelIssueInfo(plateType, vehiclePlate), consumer, callbacks);
    }
}
