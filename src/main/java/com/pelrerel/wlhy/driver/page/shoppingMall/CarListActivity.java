/*
 * Car list screen whose header collapses as the user scrolls: the search bar and the ll_screen row
 * slide up and stop at fixed minimum margins, while the title fades. initIntentAndView inserts a
 * spacer as tall as the status bar. That method then sets the RecyclerView's layout manager and
 * calls initOffsets. initOffsets computes start and minimum positions in pixels and installs a
 * scroll listener that recomputes margins, width and title alpha from each reported scroll
 * distance. The layout params and float bounds are fields shared between initOffsets and that
 * listener. Tapping ll_screen opens CarDetailsActivity.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.NewCarModel;
import com.pelrerel.wlhy.driver.widget.AnimationNestedScrollView;

import app.api.service.HomeApi;
import com.pelrerel.wlhy.driver.util.ScreenUtils;
import app.client.driver.core.util.ActivityCollector;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class CarListActivity extends BaseActivity<HomeApi> {
    @BindView(R.id.content)
    public LinearLayout contentView;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.search_sv_view)
    public AnimationNestedScrollView sv_view;
    @BindView(R.id.search_rl_top)
    public RelativeLayout search_rl_top;
    @BindView(R.id.ll_search)
    public LinearLayout ll_search;
    @BindView(R.id.ll_screen)
    public LinearLayout ll_screen;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.rc_cars)
    public RecyclerView rc_cars;

    /**
     * Fetched once in initOffsets and changed in place on every scroll event.
     */
    public ViewGroup.MarginLayoutParams searchLayoutParams,titleLayoutParams,screenLayoutParams;
    /**
     * Lowest top margins, in pixels, that the search bar and the ll_screen row can reach. Each is
     * the status bar height plus a small dp offset.
     */
    public float minSearchTop,minScreenTop;
    /**
     * Values at zero scroll. titleTopLimit is the floor for the value derived from titleTopStart.
     */
    public float searchTopStart,screenTopStart,titleTopStart,titleTopLimit;
    /**
     * 11.5dp in pixels, which scales scroll to alpha. The title reaches zero alpha once half the
     * scroll distance exceeds this range.
     */
    public float titleFadeRange;
    public int searchBarHeight;

    public List<NewCarModel.RspBodyBean.DataBean> cars=new ArrayList<>();


    @Override
    public HomeApi initViewModel() {
        return new HomeApi(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_list;
    }

    @Override
    public void initData() {
        loadCars();

    }

    @Override
    public void initIntentAndView() {
        ActivityCollector.addActivity("CarListActivity", this);
        // The white spacer fills the area behind the status bar that is made transparent next, so
        // the content below starts where the bar ends.
        addStatusBarSpacer(Color.parseColor("#FFFFFF"));
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtils.setStatusBarMode(this, true, true);

    }

    public final void loadCars(){
    }

    /**
     * 添加与状态栏等高的占位视图
     */
    public final void addStatusBarSpacer(int color) {
        // addView appends, so the spacer sits after any children the layout already declares in
        // contentView.
        View statusBarSpacer = new View(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(this));
        statusBarSpacer.setBackgroundColor(color);
        contentView.addView(statusBarSpacer, lp);
        // The layout manager and the scroll offsets are set up here, so this method must run only
        // once during view setup; calling it again would add a second spacer.
        rc_cars.setLayoutManager(new LinearLayoutManager(this));
        initOffsets();
    }


    /**
     * 在这个方法里获取搜索框距顶部的边距
     */
    public final void initOffsets(){
        searchLayoutParams = (ViewGroup.MarginLayoutParams) ll_search.getLayoutParams();
        titleLayoutParams=(ViewGroup.MarginLayoutParams) tv_title.getLayoutParams();
        screenLayoutParams=(ViewGroup.MarginLayoutParams) ll_screen.getLayoutParams();


        // Example with a 24px status bar, dpToPixels(4.5f) = 9 and dpToPixels(60f) = 120:
        // minSearchTop = 33 and searchTopStart = 144, so the search bar can travel 111px before it
        // stops.
        minSearchTop = StatusBarUtils.getStatusBarHeight(this) + ScreenUtils.dpToPixels(this, 4.5f);
        searchTopStart = StatusBarUtils.getStatusBarHeight(this) + ScreenUtils.dpToPixels(this, 60f);   // 初始位置

        minScreenTop = StatusBarUtils.getStatusBarHeight(this) + ScreenUtils.dpToPixels(this, 44f);
        screenTopStart = StatusBarUtils.getStatusBarHeight(this) + ScreenUtils.dpToPixels(this, 95f);   // 初始位置

        // Both values come from the screen width. The listener writes the clamped result into the
        // search bar's width.
        titleTopStart=ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPixels(this, 30f);
        titleTopLimit=ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPixels(this, 82f);

        titleFadeRange=ScreenUtils.dpToPixels(this, 11.5f);



        // Sets the expanded position before any scroll. The params object belongs to the view, so
        // this edits it in place.
        searchLayoutParams.topMargin = (int) searchTopStart;
        screenLayoutParams.topMargin = (int) screenTopStart;
        sv_view.setOnAnimationScrollListener(scrollDistance -> {
            // Example with a 100px scroll: the search and ll_screen margins drop by 100,
            // newTitleTop drops by 130 and newTitleAlpha = titleFadeRange - 50.
            float newSearchTop = searchTopStart - scrollDistance;
            float newScreenTop = screenTopStart - scrollDistance;
            float newTitleTop = titleTopStart - scrollDistance * 1.3f;
            float newTitleAlpha = (float) (titleFadeRange - scrollDistance * 0.5);



            // 当小于最小间距时，使用固定的间距
            if (newTitleTop < titleTopLimit) {
                newTitleTop = titleTopLimit;
            }
            // Clamping makes each bar stop at its minimum margin and stay there however far the
            // list scrolls.
            if (newSearchTop < minSearchTop) newSearchTop = minSearchTop;
            if (newScreenTop < minScreenTop) newScreenTop = minScreenTop;

            if (newTitleTop < titleTopLimit) {
                searchLayoutParams.width = (int) newTitleTop;
            }else {
                searchLayoutParams.width = (int) newTitleTop;
            }
            searchBarHeight=search_rl_top.getHeight();

            // 设置透明度
            int newAlphaValue = (int) (newTitleAlpha * 255 / titleFadeRange);
            if (newAlphaValue < 0) {
                newAlphaValue = 0;
            }
            // withAlpha keeps the RGB of every state in the current color list and replaces only
            // the alpha.
            tv_title.setTextColor(tv_title.getTextColors().withAlpha(newAlphaValue));
            // The same fading value also sets the title's top margin, so the title rises by half
            // the scroll distance.
            titleLayoutParams.topMargin = (int) newTitleAlpha;
            tv_title.setLayoutParams(titleLayoutParams);

            searchLayoutParams.topMargin = (int) newSearchTop;
            screenLayoutParams.topMargin = (int) newScreenTop;
            // Only ll_search gets setLayoutParams here. The ll_screen margin is written into its
            // params object in place.
            ll_search.setLayoutParams(searchLayoutParams);



        });


    }
    @OnClick
    public void onClick(View view) {
        // The binding wires only ll_screen to this handler.
        switch (view.getId()) {

            case R.id.ll_screen:
                CarDetailsActivity.start(this);
                break;

        }
    }
}
