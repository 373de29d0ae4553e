/*
 * Drives the shop home tab: a banner carousel, brand, body-type and fuel shortcuts, and a list of
 * stock vehicles below a search bar that narrows and a title that fades on scroll. initView wires
 * the banner and list adapters to the banners and cars lists and sets up the scroll geometry.
 * initData reapplies the recorded status-bar mode and starts both requests, whose handlers refill
 * those shared lists and toggle the placeholder banner and the list headings. Opening a search, a
 * shortcut, the placeholder banner or a vehicle first checks for a stored login token and shows a
 * login prompt when there is none; banner taps open their web page without that check.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.pelrerel.wlhy.driver.adapter.ShoppingBannerAdapter;
import com.pelrerel.wlhy.driver.adapter.StockCarAdapter;
import com.pelrerel.wlhy.driver.base.BaseFragment;
import com.pelrerel.wlhy.driver.bean.BannerBean;
import com.pelrerel.wlhy.driver.bean.StockCarListBean;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.pelrerel.wlhy.driver.page.main.MainActivity;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;
import com.pelrerel.wlhy.driver.widget.AnimationNestedScrollView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import app.login.LoginHelper;
import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import app.util.ObjectUtils;
import app.util.ToastUtils;
import app.api.service.HomeApi;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingHomeFragment extends BaseFragment<HomeApi> {
    @BindView(R.id.banner)
    public Banner mBanner;
    @BindView(R.id.iv_banner)
    public ImageView iv_banner;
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
     * stockCarAdapter is given this list by reference; handlers clear and refill it rather than
     * replacing it.
     */
    public List<StockCarListBean.DataBeanX.DataBean> cars = new ArrayList<>();
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_hot)
    public TextView tv_hot;
    @BindView(R.id.tv_all)
    public TextView tv_all;
    public ViewGroup.MarginLayoutParams searchLayoutParams;
    public ViewGroup.MarginLayoutParams titleLayoutParams;
    //// scroll param
    public float searchMinTop;//合法的最小高度
    public float searchStartTop;//开始的top位置
    public float searchMaxWidth;//合法的最大值
    public float searchMinWidth;//合法的最小值
    public float titleTopMargin;//TitleText 移动的最大距离

    public ShoppingBannerAdapter bannerAdapter;
    /**
     * Shared with bannerAdapter the same way as cars, and also handed to setDatas after each
     * successful load.
     */
    public List<BannerBean.DataBean> banners = new ArrayList<>();
    /**
     * Updated on every scroll and read by initData to pick the status-bar mode, so it matches
     * whether the page was last scrolled away from the top.
     */
    public boolean isTitleDark = false;
    /**
     * Holds the latest prompt so its cancel and confirm handlers can dismiss it; each
     * showLoginDialog call builds a new one.
     */
    public BaseDialog loginDialog;

    public static ShoppingHomeFragment newInstance() {
        ShoppingHomeFragment fragment = new ShoppingHomeFragment();
        return fragment;
    }

    @Override
    public HomeApi initViewModel() {
        return new HomeApi(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_home;
    }

    @Override
    public void initData() {
        StatusBarUtils.setStatusBarMode(getHostActivity(), true, isTitleDark);
        loadBanners();
        loadStockCars();
    }

    @Override
    public void initView(View view) {
        addStatusViewWithColor(Color.parseColor("#00000000"));
        bannerAdapter = new ShoppingBannerAdapter(getContext(), banners, (position, bean) -> {
            onBannerClick(position, bean);
        });
        mBanner.setAdapter(bannerAdapter);
        mBanner.setIndicator(new CircleIndicator(getContext()));
        rc_cars.setLayoutManager(new LinearLayoutManager(mContext));
        initScrollParams();
        stockCarAdapter = new StockCarAdapter(mContext, cars);
        stockCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Visitors without a token get the login prompt; anyone logged in opens the tapped
                // vehicle's details by its id.
                if (!isLoggedIn()) {
                    showLoginDialog();
                    return;
                }
                StockCarDetailsActivity.launch(mContext, cars.get(position).getVehicleId());
            }
        });
        rc_cars.setAdapter(stockCarAdapter);
    }

    private void onBannersLoaded(BannerBean result) throws Exception {
        hideLoading();
        // 10000 为请求成功
        if (result.getCode() == 10000) {
            // Cleared before refilling, so a reload replaces the banners. An empty result swaps
            // the carousel for the static iv_banner image, which itself opens the vehicle list
            // when tapped.
            banners.clear();
            if (result.getData().size() > 0) {
                banners.addAll(result.getData());
                iv_banner.setVisibility(View.GONE);
                mBanner.setVisibility(View.VISIBLE);
            } else {
                iv_banner.setVisibility(View.VISIBLE);
                mBanner.setVisibility(View.GONE);
            }
            bannerAdapter.setDatas(banners);
            bannerAdapter.notifyDataSetChanged();
            if (mBanner != null) mBanner.start();
        }
    }

    private void onStockCarsLoaded(StockCarListBean result) throws Exception {
        hideLoading();
        // Only a success code with at least one row keeps tv_hot and tv_all visible. A failure
        // code or an empty list falls through to hide them, and a failure code also leaves any
        // earlier rows in place.
        if (result.getCode() == 10000) {
            // Clearing and notifying before the size check means an empty success result leaves
            // the list blank.
            cars.clear();
            stockCarAdapter.notifyDataSetChanged();
            if (result.getData().getData().size() > 0) {
                cars.addAll(result.getData().getData());
                stockCarAdapter.notifyDataSetChanged();
                tv_hot.setVisibility(View.VISIBLE);
                tv_all.setVisibility(View.VISIBLE);
                return;
            }
        }
        tv_hot.setVisibility(View.GONE);
        tv_all.setVisibility(View.GONE);
    }

    private void onBannerClick(int position, BannerBean.DataBean entity) {
        ShowSimpleWebActivity.startActivity(getContext(), entity.getBannerTitle(), entity.getBannerUrl());
    }

    /**
     * Restyles the header for a scroll offset in pixels. The search bar's top moves up one px per
     * px down to searchMinTop, its width shrinks 1.3px per px down to searchMinWidth, and the
     * title rises at half speed while fading. E.g. at 2px per dp, scrollY 40 moves the top 40px
     * higher, makes the bar 52px narrower, and leaves the title at a 3px margin with alpha 33.
     */
    private void onScrollChanged(float scrollY) {
        //处理top
        float tableTopTarget = searchStartTop - scrollY;
        //处理Width
        float tableWidthTarget = searchMaxWidth - (scrollY * 1.3f);

        float titleTopTarget = (float) (titleTopMargin - scrollY * .5);

        if (tableWidthTarget < searchMinWidth) {
            tableWidthTarget = searchMinWidth;
        }

        if (tableTopTarget < searchMinTop) {
            tableTopTarget = searchMinTop;
        }

        float dp_255 = 255f;
        float titleAlpha = (titleTopTarget * dp_255) / titleTopMargin;
        if (titleAlpha < 0) {
            titleAlpha = 0;
        }
        searchHeight = search_rl_top.getHeight();
        // Header opacity reaches 255 when the scroll equals the header's height; e.g. a 200px
        // header at scrollY 100 gives 127.
        float searchAlpha = (scrollY / searchHeight) * 255;
        if (searchAlpha > 255) {
            searchAlpha = 255;
        }
        // Any nonzero scroll selects the variant for the whitening header and records it in
        // isTitleDark; scrollY 0 restores the transparent look.
        if (searchAlpha > 0) {
            StatusBarUtils.setStatusBarMode(getHostActivity(), true, true);
            iv_back.setImageResource(R.mipmap.icon_back);
            ll_search.setBackgroundResource(R.drawable.activity_search_tv_shape_blue);
            isTitleDark = true;
        } else {
            StatusBarUtils.setStatusBarMode(getHostActivity(), true, false);
            iv_back.setImageResource(R.mipmap.icon_white_back);
            ll_search.setBackgroundResource(R.drawable.activity_search_tv_shape);
            isTitleDark = false;
        }
        tv_title.setTextColor(tv_title.getTextColors().withAlpha((int) titleAlpha));
        search_rl_top.setBackgroundColor(Color.argb((int) searchAlpha, 255, 255, 255));
        // The title margin is not clamped, so past twice titleTopMargin it goes negative and the
        // title keeps rising while fully transparent.
        titleLayoutParams.topMargin = (int) titleTopTarget;//修改标题栏的位置
        tv_title.setLayoutParams(titleLayoutParams);
        searchLayoutParams.topMargin = (int) tableTopTarget;// 修改 top
        searchLayoutParams.width = (int) tableWidthTarget;// 修改 距离左右的左右值
        ll_search.setLayoutParams(searchLayoutParams);
    }

    @OnClick({R.id.iv_banner, R.id.ll_search, R.id.ll_all, R.id.ll_df, R.id.ll_jf, R.id.ll_sq, R.id.ll_zq, R.id.tv_zyc,
            R.id.tv_qyc, R.id.tv_zxc, R.id.tv_zhc, R.id.tv_qy, R.id.tv_qrl, R.id.tv_trq, R.id.tv_cy, R.id.tv_cdd, R.id.tv_gc})
    public void onClick(View view) {
        int id = view.getId();
        // Stays empty for the all entries, which therefore search with no keyword. Each shortcut
        // id sets its own fixed keyword, and ids without a case return without navigating.
        String queryData = "";
        switch (id) {
            // The placeholder banner and the search bar each do their own login check and return
            // early, skipping searchStockCars; they open different screens.
            case R.id.iv_banner:
                if (!isLoggedIn()) {
                    showLoginDialog();
                    return;
                }
                StockCarActivity.startWithSearch(mContext, "");
                return;
            case R.id.tv_all:
            case R.id.ll_all:
                break;
            case R.id.ll_search:
                if (!isLoggedIn()) {
                    showLoginDialog();
                    return;
                }
                ShoppingSearchActivity.start(mContext, "");
                return;
            // Brand shortcuts come first; the tv_ entries below pass body types, fuel types and
            // the trailer type as keywords.
            case R.id.ll_df:
                queryData = "东风";
                break;
            case R.id.ll_jf:
                queryData = "解放";
                break;
            case R.id.ll_sq:
                queryData = "陕汽";
                break;
            case R.id.ll_zq:
                queryData = "重汽";
                break;
            case R.id.tv_zyc:
                queryData = "专用车";
                break;
            case R.id.tv_qyc:
                queryData = "牵引车";
                break;
            case R.id.tv_zxc:
                queryData = "自卸车";
                break;
            case R.id.tv_zhc:
                queryData = "载货车";
                break;
            case R.id.tv_qy:
                queryData = "汽油";
                break;
            case R.id.tv_qrl:
                queryData = "氢燃料";
                break;
            case R.id.tv_trq:
                queryData = "天然气";
                break;
            case R.id.tv_cy:
                queryData = "柴油";
                break;
            case R.id.tv_cdd:
                queryData = "纯电动";
                break;
            case R.id.tv_gc:
                queryData = "挂车";
                break;
            default:
                return;
        }
        // Every keyword path, including the empty one, goes through searchStockCars for its login
        // check.
        searchStockCars(queryData);
    }

    public final void loadBanners() {
        // A banner failure only hides the spinner, with no toast, so the previous banners or the
        // placeholder stay as they were.
        showLoading();
        mViewModel.getBanners(result -> {
            onBannersLoaded(result);
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
            }
        });
    }

    public final void loadStockCars() {
        // On failure the list headings are hidden and the error text is shown, but rows from an
        // earlier load stay in cars.
        showLoading();
        mViewModel.getStockCarList(result -> {
            onStockCarsLoaded(result);
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().showToastNow(e.getErrorMessage());
                tv_hot.setVisibility(View.GONE);
                tv_all.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 创建动画的必要参数
     */
    public final void initScrollParams() {
        searchLayoutParams = (ViewGroup.MarginLayoutParams) ll_search.getLayoutParams();
        titleLayoutParams = (ViewGroup.MarginLayoutParams) tv_title.getLayoutParams();
        // Uses the same geometry as the activity: the bar travels from 64dp to 16.5dp below the
        // status bar and narrows from screen width minus 30dp to minus 82dp.
        searchMinTop = ObjectUtils.dpToPixels(mContext, 22 - 5.5f) + StatusBarUtils.getStatusBarHeight(mContext);
        searchStartTop = ObjectUtils.dpToPixels(mContext, 75 - 11) + StatusBarUtils.getStatusBarHeight(mContext);
        searchMaxWidth = ObjectUtils.getScreenWidth(mContext) - ObjectUtils.dpToPixels(mContext, 30);
        searchMinWidth = ObjectUtils.getScreenWidth(mContext) - ObjectUtils.dpToPixels(mContext, 82);
        titleTopMargin = ObjectUtils.dpToPixels(mContext, 11.5f);
        searchLayoutParams.topMargin = (int) searchStartTop;//初始高度SearchView添加个测量值
        sv_view.setOnAnimationScrollListener(scrollY -> {
            onScrollChanged(scrollY);
        });
    }

    public boolean isLoggedIn() {
        // Being logged in means only that a non-empty token is stored; nothing here checks it
        // against the server.
        return !TextUtils.isEmpty(AppPrefs.getInstance().getToken());
    }

    public void showLoginDialog() {
        // Builds a centered prompt 70% of the screen width in dp, with cancel and confirm buttons,
        // and keeps it in loginDialog so the button handlers can dismiss it.
        loginDialog = new BaseDialog.Builder(getContext())
                .setGravity(Gravity.CENTER)
                .widthDp(AppUtils.getScreenWidthDp(getContext()) * 0.7)
                .setContentView(R.layout.dialog_etc_login_tips)
                .setText(R.id.tv_message, "登录后才可查看")
                .setOnClickListener(R.id.tv_cancel, view -> {
                    onCancelLogin(view);
                })
                .setOnClickListener(R.id.tv_sure, view -> {
                    onConfirmLogin(view);
                }).build();
        loginDialog.show();
    }

    /**
     * 未登录时弹出登录提示，否则按关键字打开车辆列表
     */
    public final void searchStockCars(String queryData) {
        if (!isLoggedIn()) {
            showLoginDialog();
            return;
        }
        StockCarActivity.startWithSearch(mContext, queryData);
    }

    private void onCancelLogin(View view) {
        loginDialog.dismiss();
    }

    private void onConfirmLogin(View view) {
        loginDialog.dismiss();
        Bundle bundle = new Bundle();
        // After the prompt is dismissed, MainActivity and a bundle carrying position 1 are handed
        // to LoginHelper.launch.
        bundle.putInt("position", 1);
        LoginHelper.launch(getContext(), MainActivity.class, bundle);
    }

    /**
     * 添加与状态栏等高的占位 View
     */
    public final void addStatusViewWithColor(int color) {
        // A transparent spacer as tall as the status bar, added to contentView so the layout
        // begins below the bar.
        View view = new View(mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , StatusBarUtils.getStatusBarHeight(mContext));
        view.setBackgroundColor(color);
        contentView.addView(view, layoutParams);
    }
}
