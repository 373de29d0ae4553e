/*
 * Settings screen with one toggle that shows and flips the stored self-start preference. On
 * opening, the stored value picks the switch icon; each tap flips the value, swaps the icon and
 * stops or resumes JPush to match, so the preference and push state change together.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;

import app.prefs.AppPrefs;

import ui.statusbar.StatusBarUtils;

public class SettingActivity extends BaseActivity {


    /**
     * Assigned by SettingActivity_ViewBinding; it is null before binding and after unbind.
     */
    @BindView(R.id.iv_switch)
    public ImageView iv_switch;

    /**
     * 启动
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        // No extras and no FLAG_ACTIVITY_NEW_TASK are added, so context should be an Activity.
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        // The icon is taken from the stored preference, not from any saved view state, so the
        // screen always opens matching what was last saved.
        if (AppPrefs.getInstance().isSelfStart()) {
            iv_switch.setImageResource(R.mipmap.image_switch_open);
        } else {
            iv_switch.setImageResource(R.mipmap.image_switch_off);
        }
    }

    @OnClick(R.id.iv_switch)
    public void setSwitch() {

        // The stored value, not the icon, decides which way the toggle goes; the new value is
        // saved before push is stopped or resumed.
        if (AppPrefs.getInstance().isSelfStart()) {
            AppPrefs.getInstance().setSelfStart(false);
            iv_switch.setImageResource(R.mipmap.image_switch_off);
            JPushInterface.stopPush(getApplicationContext());
        } else {
            AppPrefs.getInstance().setSelfStart(true);
            iv_switch.setImageResource(R.mipmap.image_switch_open);
            JPushInterface.resumePush(getApplicationContext());
        }

    }
}
