/*
 * Shows the fleet home screen: the province name from preferences, a banner carousel, a navigation
 * strip and a feature menu. When a token is stored, initData fetches every car. The success
 * callback hands the result to a cached thread pool, which writes car lists, a tree map and plate
 * numbers to the car cache and then posts message 0 to handler to hide the loading indicator. Each
 * navigation and menu action first checks the token; without one it shows a single reused dialog
 * whose confirm button starts the login flow.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.ECarApplication;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.MyHomeBannerAdapter;
import com.pelrerel.wlhy.driver.base.BaseFragment;
import com.pelrerel.wlhy.driver.bean.AllCarBean;
import com.pelrerel.wlhy.driver.bean.HomeDataBean;
import com.pelrerel.wlhy.driver.bean.TrackBannerBean;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.pelrerel.wlhy.driver.page.main.MainActivity;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import app.login.LoginHelper;
import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.model.car.CarModel;
import app.alarm.AlarmQueryPresenter;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 车队界面
 */
public class MotorcadeFragment extends BaseFragment<AlarmQueryPresenter> {

    //轮播图数据
    public MyHomeBannerAdapter bannerAdapter;
    public List<TrackBannerBean> trackBannerList = new ArrayList<>();
    public CarModel carRepository = new CarModel(getContext());
    /**
     * Becomes true only after a successful fetch, so loading is shown on the first request and
     * again on any request that follows a failure.
     */
    public boolean dataRequested = false;
    /**
     * Each car payload runs as its own task; threads are created on demand and reused while idle.
     */
    public Executor executor = Executors.newCachedThreadPool();
    public List<HomeDataBean.BannerBean> bannerList = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                hideLoading();
            }
        }
    };
    public boolean loaded = false;

    @BindView(R.id.motorcade_banner)
    public Banner mBanner;

    @BindView(R.id.view_motorcade_navigation)
    public MotorcadeNavigationView mMotorcadeNavigationView;
    @BindView(R.id.view_motorcade_menu)
    public MotorcadeMenuView mMotorcadeMenuView;
    @BindView(R.id.tv_province)
    public TextView mTVProvince;

    @BindView(R.id.content)
    public LinearLayout contentView;

    @Override
    public AlarmQueryPresenter initViewModel() {
        return new AlarmQueryPresenter(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_metorcade;
    }


    @Override
    public void initData() {

        // The province text is set from preferences even when no one is logged in.
        String province = AppPrefs.getInstance().getChooseProvince();
        mTVProvince.setText(province);

        // Without a token there is no fetch and no loading indicator.
        if (!TextUtils.isEmpty(AppPrefs.getInstance().getToken())) {
            requestCarData();
        }
    }

    /**
     * 请求全部车辆数据，首次请求时显示loading
     */
    public final void requestCarData() {
        // Success goes through onCarsLoaded to saveCarsInBackground; failure logs the error
        // message and hides loading without setting dataRequested.
        if (!dataRequested) showLoading();

        carRepository.getAllCars(
                allCarBean -> onCarsLoaded(allCarBean),
                new ApiCallback() {
                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        Log.i("test", "=======" + e.getErrorMessage());
                        hideLoading();
                    }
                }
        );
    }

    private void onCarsLoaded(AllCarBean allCarBean) throws Exception {
        saveCarsInBackground(allCarBean);
    }

    public final void saveCarsInBackground(AllCarBean data) {
        // Set before the task starts, so a later requestCarData skips the loading indicator even
        // while this cache write is still running.
        dataRequested = true;
        executor.execute(() -> cacheCarData(data));
    }

    /**
     * 在后台线程缓存车辆数据
     *
     * @param data
     */
    private void cacheCarData(AllCarBean data) {
        // Runs on an executor thread, and every write below takes the application context rather
        // than the fragment's.
        Map<String, List<AllCarBean.CarListBean>> carMap = carRepository.buildCarTree(
                ECarApplication.getAppContext(), data);

        // Lists 0 to 3 are saved below under ALL_CAR, ONLINE_CAR, DRIVING_CAR and OUTLINE_CAR in
        // that order, and list 0 also feeds the plate-number cache.
        List<AllCarBean.CarListBean> allCarList = data.getCarList(0);
        List<AllCarBean.CarListBean> onlineCarList = data.getCarList(1);
        List<AllCarBean.CarListBean> runningCarList = data.getCarList(2);
        List<AllCarBean.CarListBean> offlineCarList = data.getCarList(3);

        carRepository.saveAllCarCache(ECarApplication.getAppContext(), data, "ALL_DATA");
        carRepository.saveCarListCache(ECarApplication.getAppContext(), allCarList, "ALL_CAR");
        carRepository.saveCarListCache(ECarApplication.getAppContext(), onlineCarList, "ONLINE_CAR");
        carRepository.saveCarListCache(ECarApplication.getAppContext(), runningCarList, "DRIVING_CAR");
        carRepository.saveCarListCache(ECarApplication.getAppContext(), offlineCarList, "OUTLINE_CAR");
        carRepository.saveCarMapCache(ECarApplication.getAppContext(), carMap, "MY_CAR_TEAM");
        carRepository.saveCarPlateCache(ECarApplication.getAppContext(), allCarList, "ALL_CAR_NUMBER");

        // Hiding loading goes through a message because this method runs off the handler's thread.
        handler.obtainMessage(0).sendToTarget(); // 通知主线程隐藏loading
    }

    /**
     * 添加状态栏高度的占位视图
     */
    public final void addStatusViewWithColor(int color) {
        // The placeholder's height comes from StatusBarUtils.getStatusBarHeight, and it is
        // appended after any children contentView already holds.
        View statusBarView = new View(getHostActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(getHostActivity()));
        statusBarView.setBackgroundColor(color);
        contentView.addView(statusBarView, layoutParams);
    }

    @Override
    public void initView(View view) {
        addStatusViewWithColor(Color.parseColor("#00000000"));

        //轮播图
        bannerAdapter = new MyHomeBannerAdapter(getContext(), bannerList, (position, bannerBean) -> onBannerClick(position, bannerBean));
        mBanner.setAdapter(bannerAdapter);
        mBanner.setIndicator(new CircleIndicator(getContext()));
    }

    /**
     * 轮播图的点击事件
     */
    private void onBannerClick(int position, HomeDataBean.BannerBean bannerBean) {

        // Opens the banner's srcUrl in a web page titled with its title; position is not used.
        ShowSimpleWebActivity.startActivity(getContext(),bannerBean.getTitle(),bannerBean.getSrcUrl());
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // If no token is stored, the login prompt appears as soon as events are set up, before any
        // tap.
        if (!isLoggedIn())
            showLoginTips();

        // Navigation items report 0, 1 or 2, and openCarTeam passes that value unchanged to
        // CarTeamListActivity.
        mMotorcadeNavigationView.setOnMotorcadeNavigationListener(position -> openCarTeam(position));
        mMotorcadeMenuView.setMotorcadeMenuListener(new MotorcadeMenuView.MotorcadeMenuListener() {
            @Override
            public void onWarnClick() {
                // Each menu entry repeats the same gate: without a token the user gets the dialog,
                // not the screen.
                if (!isLoggedIn()) {
                    showLoginTips();
                    return;
                }
                CalculateAlarmActivity.start(getContext());
            }

            @Override
            public void onHistoryTrackClick() {
                if (!isLoggedIn()) {
                    showLoginTips();
                    return;
                }
                HistoryTrackingActivity.launch(getContext());
            }

            @Override
            public void onTrackingClick() {
                if (!isLoggedIn()) {
                    showLoginTips();
                    return;
                }
                TrackingActivity.start(getContext());
            }

            @Override
            public void onMileageClick() {
                if (!isLoggedIn()) {
                    showLoginTips();
                    return;
                }
                CalculateMileageActivity.start(getContext());
            }
        });
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(AppPrefs.getInstance().getToken());
    }

    @OnClick
    public void search() {
        // Unlike the other entry points, search without a token returns silently and shows no
        // dialog.
        if (TextUtils.isEmpty(AppPrefs.getInstance().getToken())) {
            return;
        }

        SearchCarActivity.start(getContext());
    }

    private void openCarTeam(int position) {
        if (!isLoggedIn()) {
            showLoginTips();
            return;
        }

        CarTeamListActivity.start(getContext(), position);
    }

    public BaseDialog loginTipsDialog;

    public void showLoginTips() {
        // A builder is created on every call but used only the first time; later calls show the
        // same dialog with the listeners it was built with.
        BaseDialog.Builder builder = new BaseDialog.Builder(getContext());

        if (loginTipsDialog == null) {
            loginTipsDialog = builder.setGravity(Gravity.CENTER)
                    .widthDp(AppUtils.getScreenWidthDp(getContext()) * 0.7)
                    .setContentView(R.layout.dialog_motorcade_login_tips)
                    .setOnClickListener(R.id.tv_cancel, view -> onCancelLoginTips(view))
                    .setOnClickListener(R.id.tv_sure, view -> onConfirmLoginTips(view))
                    .build();
        }

        loginTipsDialog.show();
    }

    private void onCancelLoginTips(View view) {
        loginTipsDialog.dismiss();
    }

    private void onConfirmLoginTips(View view) {
        loginTipsDialog.dismiss();
        Bundle bundle = new Bundle();
        // Position 3 goes in the bundle that LoginHelper.launch receives along with MainActivity.
        bundle.putInt("position", 3);
        LoginHelper.launch(getContext(), MainActivity.class, bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a call after unbinding has cleared mBanner; the carousel runs only
        // while the fragment is resumed.
        if (mBanner != null) {
            mBanner.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBanner != null) {
            mBanner.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any queued hide-loading message so it is not handled after destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static MotorcadeFragment newInstance() {
        // Takes no arguments, because the fragment reads its state from AppPrefs.
        return new MotorcadeFragment();
    }
}
