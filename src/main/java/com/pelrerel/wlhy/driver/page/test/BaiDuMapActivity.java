package com.pelrerel.wlhy.driver.page.test;

import com.pelrerel.wlhy.driver.base.BaseActivity;

/**
 * Its layout id is 0, and both init hooks do nothing.
 */
public class BaiDuMapActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initIntentAndView() {

    }

    @Override
    public void initData() {

    }
}
