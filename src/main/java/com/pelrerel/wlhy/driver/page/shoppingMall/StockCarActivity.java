/*
 * Shows vehicle price search results on two pages, with an image underline that slides under the
 * selected tab title. The keyword from the "search" extra fills the search box and is handed to
 * both page fragments, which a ViewPager shows. Tab taps and page swipes both end in selectTab,
 * which moves the underline from currentIndex to the target, switches the page and recolors the
 * two titles. selectTab relies on screenWidth and lineOffset, which initLine sets only after
 * layout.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.FragmentAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;

import app.api.service.HomeApi;
import app.util.ObjectUtils;
import app.client.driver.core.util.ActivityCollector;
import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:商城搜索车辆
 */
public class StockCarActivity extends BaseActivity<HomeApi> {

    @BindView(R.id.vp_car_price)
    public ViewPager vp_car_price;
    @BindView(R.id.iv_line)
    public ImageView iv_line;
    @BindView(R.id.tv_actual_time)
    public TextView tv_actual_time;
    @BindView(R.id.tv_long_time)
    public TextView tv_long_time;
    @BindView(R.id.tv_search)
    public TextView tv_search;
    public String searchKeyword;
    /**
     * Index of the tab the underline sits under; selectTab animates from here and then overwrites
     * it.
     */
    public int currentIndex = 0;
    public int lineOffset = 0; // 初始偏移量（居中）
    public int lineWidth;      // 游标宽度
    public int screenWidth;    // 屏幕宽度


    /**
     * The keyword travels as the "search" extra, which initIntentAndView reads; startWithSearch
     * does the same without flags.
     */
    public static void startWithFlags(Context context, int flags, String search) {
        Intent intent = new Intent(context, StockCarActivity.class);
        intent.setFlags(flags);
        intent.putExtra("search", search);
        context.startActivity(intent);
    }


    public static void startWithSearch(Context context, String search) {
        Intent intent = new Intent(context, StockCarActivity.class);
        intent.putExtra("search", search);
        context.startActivity(intent);
    }

    /**
     * Places the underline centered in the first half of the screen using a zero-length animation
     * that keeps its end state. Example: a 1080 px screen and a 60 px underline give lineOffset
     * (540 - 60) / 2 = 240.
     */
    private void initLine() {
        // 1. 获取游标宽度和屏幕宽度
        lineWidth = iv_line.getMeasuredWidth();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        // 2. 计算初始偏移量（游标居中：（屏幕宽度/2 - 游标宽度）/2）
        lineOffset = (screenWidth / 2 - lineWidth) / 2;

        // 3. 初始化游标位置
        Animation animation = new TranslateAnimation(0, lineOffset, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(0);
        iv_line.startAnimation(animation);
    }


    /**
     * Posting to iv_line defers initLine until the view has been laid out; before the first layout
     * pass getMeasuredWidth would return 0.
     */
    public final void initLineAfterLayout() {
        iv_line.post(this::initLine);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_car;
    }

    @Override
    public HomeApi initViewModel() {
        return new HomeApi(this);
    }

    @Override
    public void initData() {

    }


    @Override
    public void initIntentAndView() {
        initLineAfterLayout();
        // Registers this screen and asks ActivityCollector to finish the one registered as
        // "ShoppingSearchActivity", so that page does not stay below this one.
        ActivityCollector.addActivity("StockCarActivity", this);
        //移除
        ActivityCollector.finishActivity("ShoppingSearchActivity");

        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        StatusBarUtils.setStatusBarMode(this, false, true);

        searchKeyword = getIntent().getStringExtra("search");
        // Only a non-empty keyword is shown in the search box; both fragments still receive the
        // raw value, null included.
        if (!ObjectUtils.isEmptyString(searchKeyword)) {
            tv_search.setText(searchKeyword);
        }
        ActualTimeFragment actualTimeFragment = ActualTimeFragment.newInstance(searchKeyword);
        LongTimeFragment longTimeFragment = LongTimeFragment.newInstance(searchKeyword);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(actualTimeFragment);
        fragmentList.add(longTimeFragment);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),
                1, fragmentList);
        vp_car_price.setAdapter(fragmentAdapter);
        // A limit of 2 exceeds the page count, so neither fragment is torn down while the other is
        // shown.
        vp_car_price.setOffscreenPageLimit(2);
        vp_car_price.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // After a tab tap, selectTab's setCurrentItem lands here again with the same
                // index; since currentIndex was already updated, this second animation starts and
                // ends at the same x.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Offsets are measured from the underline's laid-out x, because TranslateAnimation moves
     * relative to the view's original place. Example with tabWidth 540 and lineOffset 240: moving
     * from tab 0 to tab 1 animates from 240 to 780.
     */
    public final void selectTab(int targetIndex) {
        // 1. 计算目标游标的X坐标
        // 每个选项卡的宽度 = 屏幕宽度 / 选项卡数量（这里是2，因为有实时车价和长期车价两个选项）
        int totalTabs = 2;
        int tabWidth = screenWidth / totalTabs;
        float toX = tabWidth * targetIndex + lineOffset;

        // 2. 计算当前游标的X坐标
        float fromX = tabWidth * currentIndex + lineOffset;

        Log.e("HD", "fromX：" + fromX + "   toX：" + toX);
        // 3. 创建游标移动动画
        Animation animation = new TranslateAnimation(fromX, toX, 0, 0);
        animation.setFillAfter(true);  // 动画结束后保持最终位置
        animation.setDuration(200);    // 动画时长

        // 4. 启动游标动画
        iv_line.startAnimation(animation);

        // 5. 更新当前索引
        currentIndex = targetIndex;

        // 6. 更新Fragment
        vp_car_price.setCurrentItem(targetIndex);

        // 7. 更新选项卡文字颜色
        switch (targetIndex) {
            // The selected title gets the first color and the other title the second; any index
            // other than 0 or 1 leaves both unchanged.
            case 0:
                tv_actual_time.setTextColor(Color.parseColor("#5B76CF"));
                tv_long_time.setTextColor(Color.parseColor("#666666"));
                break;
            case 1:
                tv_long_time.setTextColor(Color.parseColor("#5B76CF"));
                tv_actual_time.setTextColor(Color.parseColor("#666666"));
                break;
            default:
                break;
        }
    }


    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Reopens the search page without a transition, passing back the current keyword.
            case R.id.ll_search:
                ShoppingSearchActivity.startWithFlags(this, Intent.FLAG_ACTIVITY_NO_ANIMATION, searchKeyword);
                break;
            case R.id.tv_actual_time:
                selectTab(0);
                break;
            case R.id.tv_long_time:
                selectTab(1);
                break;
            default:
                break;
        }
    }

}
