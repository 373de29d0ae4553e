/*
 * Base for activities whose view model is a BasePresenter: onCreate sets the layout, binds views
 * with ButterKnife and builds the view model, then either redirects to SplashActivity or runs the
 * subclass setup. It also keeps one loading dialog per activity, hides the keyboard on taps
 * outside a focused EditText, ties ServiceClient to onStart and onStop once AppPrefs records
 * agreement, and releases bindings and the view model in onDestroy.
 */
package com.pelrerel.wlhy.driver.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.component.dialog.LoadingDialog;
import com.pelrerel.wlhy.driver.page.splash.SplashActivity;

import app.presenter.BasePresenter;
import app.prefs.AppPrefs;
import app.util.AppUtils;

import service.ServiceClient;

/**
 * 普通Activity基类
 */

public abstract class BaseActivity<VM extends BasePresenter> extends AppCompatActivity {

    /**
     * Static, so it holds whichever BaseActivity last ran onCreate, and it stays set after that
     * activity is destroyed.
     */
    private static Context mContext;
    private LoadingDialog mLoadingDialog;
    public VM mViewModel;
    private Unbinder mBind;

    public static Context getContext() {
        return mContext;
    }

    public VM getViewModel() {
        return mViewModel;
    }

    /**
     * 设置layout
     */
    public abstract int getLayoutId();

    /**
     * 初始化Intent和View的事件
     */
    public abstract void initIntentAndView();

    /**
     * Hook that runs after the view model is assigned and before the state check, so it runs even
     * when the activity is about to redirect to the splash screen.
     */
    public void onActivityCreate(Bundle state) {

    }

    /**
     * 初始化数据的方法
     */
    public abstract void initData();

    /**
     * 初始化viewmodel
     */
    public VM initViewModel() {
        // The default leaves mViewModel null, so onDestroy skips dispose for subclasses that don't
        // override this.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        mBind = ButterKnife.bind(this);
        mViewModel = initViewModel();
        onActivityCreate(savedInstanceState);

        // A state of -1 starts SplashActivity and finishes this activity, so initIntentAndView and
        // initData are skipped on that path.
        if (AppUtils.getInstance().getState() == -1) {
            startActivity(new Intent(mContext, SplashActivity.class));
            finish();
        } else {
            initIntentAndView();
            initData();
        }
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    /**
     * The message is applied only when the dialog is first built; later calls show the same dialog
     * with its first message.
     */
    public void showLoading(String message) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setCancelOutside(false)
                    .create();
        }
        mLoadingDialog.show();
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 软键盘的处理事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();        // 得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
            if (isShouldHideKeyboard(v, event)) {
                // 隐藏键盘
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Example: an EditText at window position (100, 200) sized 300 by 50 gives left 100, right
        // 400, top 200, bottom 250; a touch at (150, 300) is outside, so this returns true. The
        // comparisons are strict, so a touch exactly on an edge also counts as outside.
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],    // 得到输入框在窗口中上下左右的位置
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // 保留点击EditText的事件
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);     // 点击位置如果是EditText的区域，忽略它，不收起键盘。
        }

        // 如果焦点不是EditText则忽略
        return false;
    }

    public void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);        // 隐藏键盘
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The same agreement check guards stop in onStop, so the service is started and stopped in
        // pairs while the flag holds.
        if (AppPrefs.getInstance().isAgreeOrNot()) {
            ServiceClient.getInstance().start(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (AppPrefs.getInstance().isAgreeOrNot()) {
            ServiceClient.getInstance().stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBind != null)
            mBind.unbind();
        if (mViewModel != null) {
            mViewModel.dispose();
        }
    }

}
