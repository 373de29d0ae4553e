/*
 * Shows the history-tracking screen with a tinted status bar and one action: a tap on
 * tv_choose_car_and_time opens ChooseTimeAndCarActivity with its search row visible. launch starts
 * this screen from any Context.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;

import app.alarm.AlarmQueryPresenter;

import ui.statusbar.StatusBarUtils;

public class HistoryTrackingActivity extends BaseActivity<AlarmQueryPresenter> {
    @Override
    public AlarmQueryPresenter initViewModel() {
        return new AlarmQueryPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_tracking;
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, -1, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, HistoryTrackingActivity.class));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tv_choose_car_and_time})
    public void chooseTimeAndCar() {
        // With show_search set to true, ChooseTimeAndCarActivity shows the search row and hides
        // the plain plate label. No car is passed, so the user must pick one there before
        // completing.
        startActivity(new Intent(this, ChooseTimeAndCarActivity.class).putExtra("show_search", true));
    }
}
