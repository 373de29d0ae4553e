/*
 * Shows a list of stock vehicles under a search bar that slides up and narrows, and a title that
 * fades, as the page scrolls. initIntentAndView prepares the status-bar spacer, the list, the
 * scroll geometry and the adapter. initData starts loadStockCars, whose success handler adds rows
 * to the cars list the adapter shares, so the adapter must exist before a result arrives. The
 * scroll view reports offsets to onScrollChanged, which recomputes the bar's top and width and the
 * title's position and opacity from the fields set in initScrollParams. Tapping a row opens its
 * details by vehicle id, and tapping the search bar opens the vehicle list with an empty keyword.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.content.res.ColorStateList;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.StockCarAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.StockCarListBean;
import com.pelrerel.wlhy.driver.widget.AnimationNestedScrollView;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.util.ObjectUtils;
import app.util.ToastUtils;
import app.api.service.HomeApi;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingHomeActivity extends BaseActivity<HomeApi> {
    @BindView(R.id.content)
    public LinearLayout contentView;
    @BindView(R.id.search_sv_view)
    public AnimationNestedScrollView sv_view;
    @BindView(R.id.search_rl_top)
    public RelativeLayout search_rl_top;
    @BindView(R.id.ll_search)
    public LinearLayout ll_search;
    @BindView(R.id.rc_cars)
    public RecyclerView rc_cars;
    public int searchHeight;
    public StockCarAdapter stockCarAdapter;
    /**
     * The adapter is given this list by reference, and rows are added to it before the adapter is
     * told to refresh, so it must not be swapped for a new list object.
     */
    public List<StockCarListBean.DataBeanX.DataBean> cars = new ArrayList<>();
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    /**
     * These are fetched once in initScrollParams and changed in place on every scroll, then set
     * back on their views.
     */
    public ViewGroup.MarginLayoutParams searchLayoutParams;
    public ViewGroup.MarginLayoutParams titleLayoutParams;
    /// scroll param
    public float searchMinTop;//合法的最小高度
    public float searchStartTop;//开始的top位置
    public float searchMaxWidth;//合法的最大值
    public float searchMinWidth;//合法的最小值
    public float titleTopMargin;//TitleText 移动的最大距离

    @Override
    public HomeApi initViewModel() {
        return new HomeApi(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_home;
    }

    @Override
    public void initData() {
        loadStockCars();
    }

    @Override
    public void initIntentAndView() {
        // Adds a transparent strip as tall as the status bar at the top of contentView, so content
        // starts below the see-through bar.
        addStatusView(Color.parseColor("#00000000"));
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtils.setStatusBarMode(this, true, false);
        rc_cars.setLayoutManager(new LinearLayoutManager(this));
        initScrollParams();
        stockCarAdapter = new StockCarAdapter(this, cars);
        stockCarAdapter.setOnItemClickListener((adapter, view, position) ->{
            onItemClicked(adapter, view, position);
        });
        rc_cars.setAdapter(stockCarAdapter);
    }

    /**
     * Appends rather than replaces, so each successful load adds its rows after those already
     * shown; a non-success code leaves the list unchanged and shows no message.
     */
    private void onStockCarsLoaded(StockCarListBean result) throws Exception {
        hideLoading();
        // 10000 为请求成功
        if (result.getCode() == 10000){
            cars.addAll(result.getData().getData());
            stockCarAdapter.notifyDataSetChanged();
        }
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // position indexes cars directly, which lines up with the adapter because both use the
        // same list.
        StockCarDetailsActivity.launch(this,cars.get(position).getVehicleId());
    }

    @OnClick({R.id.ll_search})
    public void onClick(View view){
        int id = view.getId();
        switch (id) {
            case R.id.ll_search:
                StockCarActivity.startWithSearch(this,"");
                break;
        }
    }
    /**
     * 添加与状态栏等高的占位 View
     */
    public final void addStatusView(int color) {
        View view = new View(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , StatusBarUtils.getStatusBarHeight(this));
        view.setBackgroundColor(color);
        contentView.addView(view, layoutParams);
    }

    public final void loadStockCars(){
        showLoading();
        // showLoading is paired with hideLoading in both the success handler and onFail, so the
        // spinner clears either way; a failure also shows the server's error text as a toast.
        mViewModel.getStockCarList(result -> {
            onStockCarsLoaded(result);
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().showToastNow(e.getErrorMessage());
            }
        });
    }

    /**
     * 创建动画的必要参数
     */
    public final void initScrollParams() {
        searchLayoutParams = (ViewGroup.MarginLayoutParams) ll_search.getLayoutParams();
        titleLayoutParams = (ViewGroup.MarginLayoutParams) tv_title.getLayoutParams();
        // The search bar starts 64dp below the status bar and may rise to 16.5dp below it, a
        // 47.5dp travel; its width runs from screen width minus 30dp down to minus 82dp, a 52dp
        // range. At 2px per dp that is 95px of travel and 104px of shrink.
        searchMinTop = ObjectUtils.dpToPixels(ShoppingHomeActivity.this, 22 - 5.5f) + StatusBarUtils.getStatusBarHeight(this);
        searchStartTop = ObjectUtils.dpToPixels(ShoppingHomeActivity.this, 75 - 11) + StatusBarUtils.getStatusBarHeight(this);
        searchMaxWidth = ObjectUtils.getScreenWidth(ShoppingHomeActivity.this) - ObjectUtils.dpToPixels(ShoppingHomeActivity.this, 30);
        searchMinWidth = ObjectUtils.getScreenWidth(ShoppingHomeActivity.this) - ObjectUtils.dpToPixels(ShoppingHomeActivity.this, 82);
        titleTopMargin = ObjectUtils.dpToPixels(ShoppingHomeActivity.this, 11.5f);
        // getLayoutParams returns the object the view already holds, so setting the margin here
        // takes effect without calling setLayoutParams.
        searchLayoutParams.topMargin = (int) searchStartTop;//初始高度SearchView添加个测量值
        sv_view.setOnAnimationScrollListener(scrollY -> {
            onScrollChanged(scrollY);
        });
    }

    /**
     * 滑动过程中对界面的改变
     *
     * @param scrollY 滑动值
     */
    private void onScrollChanged(float scrollY) {
        //处理top
        float tableTopTarget = searchStartTop - scrollY;
        //处理Width
        float tableWidthTarget = searchMaxWidth - (scrollY * 1.3f);

        // The title rises at half the scroll speed and is not clamped, so its top margin goes
        // negative once scrollY passes twice titleTopMargin.
        float titleTopTarget = (float) (titleTopMargin - scrollY * .5);

        // Width drops 1.3px per scrolled px; with the 104px range above, it reaches searchMinWidth
        // at scrollY 80 and stays there.
        if (tableWidthTarget < searchMinWidth) {
            tableWidthTarget = searchMinWidth;
        }

        if (tableTopTarget < searchMinTop) {
            tableTopTarget = searchMinTop;
        }

        float dp_255 = 255f;
        // Opacity follows the title's remaining margin. It is 255 at scrollY 0 and reaches 0 once
        // the margin does (scrollY 46 when titleTopMargin is 23px). Negative values are clamped to
        // 0.
        float titleAlpha = (titleTopTarget * dp_255) / titleTopMargin;
        if (titleAlpha < 0) {
            titleAlpha = 0;
        }
        searchHeight = search_rl_top.getHeight();
        // Header opacity grows linearly until the scroll equals the header's current height, then
        // holds at 255; e.g. a 200px header at scrollY 50 gives 63.
        float searchAlpha = scrollY / searchHeight;
        searchAlpha *= dp_255;
        if (searchAlpha > dp_255) {
            searchAlpha = dp_255;
        }
        // Any scroll past zero switches the status-bar mode, the back icon and the search-bar
        // background together to the variant for the whitening header; only scrollY 0 restores the
        // transparent-header look.
        if (searchAlpha > 0) {
            StatusBarUtils.setStatusBarMode(this, true, true);
            iv_back.setImageResource(R.mipmap.icon_back);
            ll_search.setBackgroundResource(R.drawable.activity_search_tv_shape_blue);
        } else {
            StatusBarUtils.setStatusBarMode(this, true, false);
            iv_back.setImageResource(R.mipmap.icon_white_back);
            ll_search.setBackgroundResource(R.drawable.activity_search_tv_shape);
        }
        ColorStateList colorStateList = tv_title.getTextColors();
        tv_title.setTextColor(colorStateList.withAlpha((int) titleAlpha));
        // The header background is white with searchAlpha as its alpha, so it fades from
        // transparent to opaque white.
        search_rl_top.setBackgroundColor(Color.argb((int) searchAlpha, 255, 255, 255));
        //修改标题栏的位置
        titleLayoutParams.topMargin = (int) titleTopTarget;
        tv_title.setLayoutParams(titleLayoutParams);
        // 修改 top
        searchLayoutParams.topMargin = (int) tableTopTarget;
        // 修改 距离左右的左右值
        searchLayoutParams.width = (int) tableWidthTarget;
        ll_search.setLayoutParams(searchLayoutParams);
    }


}
