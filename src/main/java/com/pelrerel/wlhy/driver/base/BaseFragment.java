/*
 * Base for fragments whose view model is a BasePresenter: onCreateView inflates the layout, binds
 * views, builds a fresh view model and calls initView, while onResume runs initData and initEvent
 * when isFirstLoad is set. Because onPause sets the flag again, data reloads on every resume. The
 * view model is disposed with the view, and ButterKnife unbinding waits for the fragment itself to
 * be destroyed.
 */
package com.pelrerel.wlhy.driver.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.component.dialog.LoadingDialog;

import app.presenter.BasePresenter;
import app.util.PageTracker;

/**
 * Fragment基类
 */

public abstract class BaseFragment<VM extends BasePresenter> extends Fragment {

    /**
     * Taken from getContext in onCreate, so it is null until then.
     */
    public Context mContext;
    private LoadingDialog mLoadingDialog;
    private Unbinder mUnbinder;

    public VM mViewModel;


    /**
     * 默认进行数据加载
     */
    public boolean isFirstLoad = true;

    /**
     * 设置layout
     */
    public abstract int getLayoutId();

    /**
     * 初始化viewmodel
     */
    public abstract VM initViewModel();

    /**
     * 初始化View事件
     */
    public abstract void initView(View view);

    /**
     * 初始化事件
     */
    public void initEvent() {
    }

    /**
     * 设置数据
     */
    public abstract void initData();

    /**
     * 所在的Activity
     */
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * onCreate 时取得的 Context
     */
    public Context getFragmentContext() {
        return mContext;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // A new view model is built for every new view, replacing the one disposed in
        // onDestroyView.
        mViewModel = initViewModel();
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker.track(getContext());
        if (isFirstLoad) {
            initData();
            initEvent();
            isFirstLoad = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.track(getContext());
        isFirstLoad = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view gets a new view model, so this one's requests end with its view.
        if (mViewModel != null) {
            mViewModel.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Clearing the field makes any later call here skip unbind.
            mUnbinder = null;
        }
    }


    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String message) {
        if (mLoadingDialog == null) {
            // Uses the context current at the first show; the built dialog is then kept for later
            // calls.
            mLoadingDialog = new LoadingDialog.Builder(getContext())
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
}
