/*
 * Price plan screen with four tab labels over a ViewPager of four fragments. initIntentAndView
 * builds the fragments in tab order, wraps them in a FragmentAdapter and listens for page changes.
 * Tab clicks and page swipes both go through selectTab, which resets all four labels, highlights
 * one and moves the pager. Tab index i, label i and fragment i must stay in the same order in
 * onClick, in selectTab and in the fragments list.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.FragmentAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;

import app.api.service.HomeApi;
import app.client.driver.core.util.ActivityCollector;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class CarPriceActivity extends BaseActivity<HomeApi> {
    @BindView(R.id.tv_finance_plan)
    public TextView tv_finance_plan;
    @BindView(R.id.tv_no_subsidy)
    public TextView tv_no_subsidy;
    @BindView(R.id.tv_fixed_subsidy)
    public TextView tv_fixed_subsidy;
    @BindView(R.id.tv_no_interest)
    public TextView tv_no_interest;
    @BindView(R.id.vp_car_price)
    public ViewPager vp_car_price;

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CarPriceActivity.class);
        context.startActivity(intent);
    }


    @Override
    public HomeApi initViewModel() {
        return new HomeApi(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_price;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntentAndView() {
        ActivityCollector.addActivity("CarPriceActivity", this);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        StatusBarUtils.setStatusBarMode(this, false, true);

        // This order fixes the page indices: 0 finance plan, 1 no subsidy, 2 fixed subsidy, 3 no
        // interest. It matches the cases in selectTab.
        FinancePlanFragment financePlanFragment = FinancePlanFragment.newInstance();
        NoSubsidyFragment noSubsidyFragment = NoSubsidyFragment.newInstance();
        FixedSubsidyFragment fixedSubsidyFragment = FixedSubsidyFragment.newInstance();
        NoInterestFragment noInterestFragment = NoInterestFragment.newInstance();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(financePlanFragment);
        fragments.add(noSubsidyFragment);
        fragments.add(fixedSubsidyFragment);
        fragments.add(noInterestFragment);

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        vp_car_price.setAdapter(fragmentAdapter);
        // With four pages, a limit of 4 keeps every other page alive around the current one, so
        // switching tabs does not recreate fragments.
        vp_car_price.setOffscreenPageLimit(4);
        vp_car_price.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipe path. selectTab then calls setCurrentItem with the position the pager
                // already holds, so onPageSelected does not fire again.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick
    public void onClick(View view) {
        // Click path. Each label id maps to the same index used for its fragment.
        switch (view.getId()) {
            case R.id.tv_finance_plan:
                selectTab(0);
                break;
            case R.id.tv_no_subsidy:
                selectTab(1);
                break;
            case R.id.tv_fixed_subsidy:
                selectTab(2);
                break;
            case R.id.tv_no_interest:
                selectTab(3);
                break;
        }
    }

    public final void selectTab(int tab) {
        int TAB_SELECTED = Color.parseColor("#2A6FE3");

        switch (tab) {
            case 0:
                // Each case resets all four labels first, so only one stays highlighted.
                resetTabs();
                tv_finance_plan.setTextColor(TAB_SELECTED);
                tv_finance_plan.setBackgroundResource(R.drawable.shape_blue_3);
                break;

            case 1:
                resetTabs();
                tv_no_subsidy.setTextColor(TAB_SELECTED);
                tv_no_subsidy.setBackgroundResource(R.drawable.shape_blue_3);
                break;

            case 2:
                resetTabs();
                tv_fixed_subsidy.setTextColor(TAB_SELECTED);
                tv_fixed_subsidy.setBackgroundResource(R.drawable.shape_blue_3);
                break;

            case 3:
                resetTabs();
                tv_no_interest.setTextColor(TAB_SELECTED);
                tv_no_interest.setBackgroundResource(R.drawable.shape_blue_3);
                break;

            default:
                // Indices outside 0 to 3 return early, so neither the labels nor the pager change.
                return;
        }

        // false turns off the page animation, so a tab tap jumps straight to its page.
        vp_car_price.setCurrentItem(tab, false);
    }

    /**
     * Restores all four labels to the grey unselected style. selectTab calls it before
     * highlighting one label.
     */
    public final void resetTabs() {
        int resetTextColor = Color.parseColor("#333333");
        int resetBackground = R.drawable.grey_3;

        tv_finance_plan.setTextColor(resetTextColor);
        tv_no_subsidy.setTextColor(resetTextColor);
        tv_fixed_subsidy.setTextColor(resetTextColor);
        tv_no_interest.setTextColor(resetTextColor);

        tv_finance_plan.setBackgroundResource(resetBackground);
        tv_no_subsidy.setBackgroundResource(resetBackground);
        tv_fixed_subsidy.setBackgroundResource(resetBackground);
        tv_no_interest.setBackgroundResource(resetBackground);
    }


}
