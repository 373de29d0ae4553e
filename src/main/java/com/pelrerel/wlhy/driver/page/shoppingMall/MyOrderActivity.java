/*
 * Shows the user's orders in five tabs (all, unpaid, in progress, completed, canceled), each an
 * OrderListFragment paged in a ViewPager. Tapping a tab label and swiping pages both end in
 * highlightTab. That method resets all five labels with resetTabStyles, styles the chosen one, and
 * moves the pager to that page. The tab index, the fragment's position in the pager list and the
 * value passed to OrderListFragment.newInstance are the same number, from 0 to 4.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class MyOrderActivity extends BaseActivity<HomeApi> {

    @BindView(R.id.tv_all)
    public TextView tv_all;
    @BindView(R.id.tv_unpaid)
    public TextView tv_unpaid;
    @BindView(R.id.tv_in_progress)
    public TextView tv_in_progress;
    @BindView(R.id.tv_completed)
    public TextView tv_completed;
    @BindView(R.id.tv_cancel)
    public TextView tv_cancel;
    @BindView(R.id.vp_order)
    public ViewPager vp_order;

    /**
     * Launches the screen with a plain intent carrying no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyOrderActivity.class);
        context.startActivity(starter);
    }

    @Override
    public HomeApi initViewModel() {
        return new HomeApi(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initIntentAndView() {
        ActivityCollector.addActivity("MyOrderActivity", this);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        StatusBarUtils.setStatusBarMode(this, false, true);

        // The argument doubles as the tab index. The order here must match the fragments list and
        // the cases in highlightTab and onClick.
        OrderListFragment allOrders = OrderListFragment.newInstance(0);     // 全部订单
        OrderListFragment unpaidOrders = OrderListFragment.newInstance(1);  // 待支付
        OrderListFragment inProgressOrders = OrderListFragment.newInstance(2);  // 进行中
        OrderListFragment completedOrders = OrderListFragment.newInstance(3);   // 已完成
        OrderListFragment canceledOrders = OrderListFragment.newInstance(4);    // 已取消

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(allOrders);
        fragments.add(unpaidOrders);
        fragments.add(inProgressOrders);
        fragments.add(completedOrders);
        fragments.add(canceledOrders);

        // Only the visible page's fragment is resumed; the others stay at most started.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        vp_order.setAdapter(adapter);
        // A limit of 5 exceeds the four neighbours any page can have, so none of the five pages is
        // destroyed when swiping.
        vp_order.setOffscreenPageLimit(5);
        vp_order.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // A swipe restyles the labels. Since highlightTab restyles all five from scratch,
                // reaching it again for the same position gives the same result.
                highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Each label id maps to its tab index; the back arrow closes the screen, and any other id is
     * ignored.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all:
                highlightTab(0);
                break;
            case R.id.tv_unpaid:
                highlightTab(1);
                break;
            case R.id.tv_in_progress:
                highlightTab(2);
                break;
            case R.id.tv_completed:
                highlightTab(3);
                break;
            case R.id.tv_cancel:
                highlightTab(4);
                break;
        }
    }

    /**
     * Positions 0 to 4 style one label. Any other value leaves all five in the reset style but is
     * still passed to the pager.
     */
    public final void highlightTab(int position){
        resetTabStyles();
        // Selected look: colour #2A6FE3, bold, 16 sp, against the reset look of 14 sp, normal,
        // #333333.
        switch (position){
            case 0:
                tv_all.setTextColor(Color.parseColor("#2A6FE3"));
                tv_all.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_all.setTextSize(16);
                break;
            case 1:
                tv_unpaid.setTextColor(Color.parseColor("#2A6FE3"));
                tv_unpaid.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_unpaid.setTextSize(16);
                break;
            case 2:
                tv_in_progress.setTextColor(Color.parseColor("#2A6FE3"));
                tv_in_progress.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_in_progress.setTextSize(16);
                break;
            case 3:
                tv_completed.setTextColor(Color.parseColor("#2A6FE3"));
                tv_completed.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_completed.setTextSize(16);
                break;
            case 4:
                tv_cancel.setTextColor(Color.parseColor("#2A6FE3"));
                tv_cancel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_cancel.setTextSize(16);
                break;
        }
        // false switches pages without the scroll animation.
        vp_order.setCurrentItem(position, false);
    }

    // 清除所有 Tab 的样式
    public final void resetTabStyles() {
        // Must run before a label is styled, since it overwrites colour, typeface and size on all
        // five.
        tv_all.setTextColor(Color.parseColor("#333333"));
        tv_unpaid.setTextColor(Color.parseColor("#333333"));
        tv_in_progress.setTextColor(Color.parseColor("#333333"));
        tv_completed.setTextColor(Color.parseColor("#333333"));
        tv_cancel.setTextColor(Color.parseColor("#333333"));

        tv_all.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_unpaid.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_in_progress.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_completed.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_cancel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tv_all.setTextSize(14);
        tv_unpaid.setTextSize(14);
        tv_in_progress.setTextSize(14);
        tv_completed.setTextSize(14);
        tv_cancel.setTextSize(14);
    }

}
