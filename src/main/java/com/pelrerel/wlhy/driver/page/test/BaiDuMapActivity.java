package com.pelrerel.wlhy.driver.page.test;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;

/**
 * An empty page: its layout holds nothing, and both init hooks do nothing.
 */
public class BaiDuMapActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_bai_du_map;
    }

    @Override
    public void initIntentAndView() {

    }

    @Override
    public void initData() {

    }
}
