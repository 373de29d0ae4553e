/*
 * Fragment that only inflates fragment_no_interest. initView and initData do nothing.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.view.View;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseFragment;

import app.model.home.HomeModel;

/**
 * @Description: 无利息
 */
public class NoInterestFragment extends BaseFragment<HomeModel> {

    public static NoInterestFragment newInstance() {
        NoInterestFragment fragment = new NoInterestFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_no_interest;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public HomeModel initViewModel() {
        // No HomeModel is created for this fragment; it returns null.
        return null;
    }
}
