/*
 * Fragment that only inflates the fixed subsidy layout. It takes no arguments, and initViewModel
 * returns null, so the base fragment gets no view model here.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.view.View;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseFragment;

import app.model.home.HomeModel;

public class FixedSubsidyFragment extends BaseFragment<HomeModel> {


    public static FixedSubsidyFragment newInstance() {
        return new FixedSubsidyFragment();
    }

    @Override
    public HomeModel initViewModel() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fixed_subsidy;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }
}
