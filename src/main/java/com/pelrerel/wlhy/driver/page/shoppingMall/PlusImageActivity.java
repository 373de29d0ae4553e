/*
 * Full-screen image viewer that pages through the ImageInfo list passed in the intent, starting at
 * the given position. A counter shows "current/total", and a row of dots, one per image, marks the
 * current page. onPageSelected keeps both in step as the user swipes. The dot row is made visible
 * here only when a caseReport extra is non-empty, and the back view finishes the activity.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.ViewPagerAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.ImageInfo;

import com.gyf.immersionbar.ImmersionBar;
import app.util.ObjectUtils;

import java.util.List;

/**
 * 图片预览
 */
public class PlusImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public ViewPager viewPager;
    public int position;
    public TextView positionText;
    public LinearLayout pointContainer;
    public List<ImageInfo> images;
    public ViewPagerAdapter pagerAdapter;
    public String caseReport;
    /**
     * Mirrors the selected page; initViews sets it from the intent and onPageSelected updates it
     * on each swipe.
     */
    public int currentPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plus_image;
    }

    @Override
    public void initIntentAndView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .supportActionBar(false)
                .flymeOSStatusBarFontColor(R.color.white)
                .init();
        // The list arrives as a Serializable extra and is cast without checking, so the sender
        // must put ImageInfo elements in it.
        images = (List<ImageInfo>) getIntent().getSerializableExtra("list");
        position = getIntent().getIntExtra("position", 0);
        caseReport = getIntent().getStringExtra("caseReport");
        initViews();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initViews() {
        pointContainer = findViewById(R.id.ll_container);
        viewPager = findViewById(R.id.viewPager);
        positionText = findViewById(R.id.position_tv);
        findViewById(R.id.back).setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        // position + 1 is added as ints before joining the string, so position 0 of 5 images shows
        // "1/5" rather than "01/5".
        positionText.setText(position + 1 + "/" + this.images.size());
        currentPosition = position;
        // Creates one dot per image in page order, so a dot's child index equals the page index
        // that onPageSelected compares against.
        for (int i = 0; i < this.images.size(); i++) {
            ImageView pointView = new ImageView(this);
            if (i == currentPosition) {
                pointView.setImageResource(R.mipmap.select_point);
            } else {
                pointView.setImageResource(R.mipmap.normal_point);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only dots after the first get a 10-pixel left margin, which leaves no gap before the
            // first dot.
            if (i > 0) {
                params.leftMargin = 10;
            }
            pointView.setLayoutParams(params);
            pointContainer.addView(pointView);
        }
        if (!ObjectUtils.isEmptyString(caseReport)) {
            pointContainer.setVisibility(View.VISIBLE);
        }
        pagerAdapter = new ViewPagerAdapter(this, images, R.layout.view_pager_black_img, true);
        viewPager.setAdapter(pagerAdapter);
        // Must come after setAdapter, because the pager has no pages until the adapter is
        // attached.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        positionText.setText(position + 1 + "/" + this.images.size());
        currentPosition = position;
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            ImageView imageView = (ImageView) pointContainer.getChildAt(i);
            if (i == position) {
                imageView.setImageResource(R.mipmap.select_point);
            } else {
                imageView.setImageResource(R.mipmap.normal_point);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
