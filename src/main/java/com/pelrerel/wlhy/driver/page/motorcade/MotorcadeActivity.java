/*
 * Runs the fleet home screen: a banner, a menu view and a navigation view. Each menu and
 * navigation action opens its feature screen only when a login token is stored, and otherwise
 * shows a reusable login prompt. With a token, initData fetches every car through CarModel. The
 * result is split and written to several named caches on a background executor, including the
 * ALL_CAR list that ChooseTimeAndCarActivity searches, and a message 0 on the handler then hides
 * the loading view. The banner plays only while the screen is resumed, and onDestroy clears any
 * pending handler messages.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.pelrerel.wlhy.driver.base.BaseActivity;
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

public class MotorcadeActivity extends BaseActivity<AlarmQueryPresenter> {

    @BindView(R.id.content)
    public LinearLayout contentView;

    @BindView(R.id.motorcade_banner)
    public Banner mBanner;
    @BindView(R.id.view_motorcade_menu)
    public MotorcadeMenuView mMotorcadeMenuView;
    @BindView(R.id.view_motorcade_navigation)
    public MotorcadeNavigationView mMotorcadeNavigationView;

    @BindView(R.id.tv_province)
    public TextView mTVProvince;
    public MyHomeBannerAdapter bannerAdapter;

    public BaseDialog loginTipsDialog;
    public List<TrackBannerBean> trackBannerList = new ArrayList<>();
    /**
     * Used both for the fetch and for every cache write, with this activity as its context.
     */
    public CarModel dataManager = new CarModel(this);
    public Executor executor = Executors.newCachedThreadPool();
    public List<HomeDataBean.BannerBean> bannerList = new ArrayList<>();
    /**
     * Set once data arrives; later calls to loadCarData then fetch without showing the loading
     * view again.
     */
    public boolean dataLoaded = false;

    @SuppressLint({"HandlerLeak"})
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 0 is posted by cacheCarData after every cache is written, so the loading
            // view stays up until the caches are saved.
            if (msg.what == 0) {
                MotorcadeActivity.this.hideLoading();
            }
        }
    };
    public boolean flag = false;

    @Override
    public AlarmQueryPresenter initViewModel() {
        return new AlarmQueryPresenter(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner stops auto-play while the screen is paused and restarts on resume; the null
        // checks skip this when no banner view is bound.
        Banner banner = this.mBanner;
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Banner banner = this.mBanner;
        if (banner != null) {
            banner.start();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_motorcade;
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtils.setStatusBarMode(this, true, false);
        // The placeholder is transparent, like the status bar color set just above.
        addStatusBarPlaceholder(Color.parseColor("#00000000"));
        this.bannerAdapter = new MyHomeBannerAdapter(this, this.bannerList, (i, bean) -> openBanner(i, bean));
        this.mBanner.setAdapter(this.bannerAdapter);
        this.mBanner.setIndicator(new CircleIndicator(this));
        this.mMotorcadeNavigationView.setOnMotorcadeNavigationListener(i -> onNavigationItemClick(i));
        // All four menu actions follow one rule: without a token they show the login prompt, and
        // with one they open their feature screen.
        this.mMotorcadeMenuView.setMotorcadeMenuListener(new MotorcadeMenuView.MotorcadeMenuListener() {
            @Override
            public void onTrackingClick() {
                if (!MotorcadeActivity.this.isLoggedIn()) {
                    MotorcadeActivity.this.showLoginTips();
                } else {
                    TrackingActivity.start(MotorcadeActivity.this);
                }
            }

            @Override
            public void onHistoryTrackClick() {
                if (!MotorcadeActivity.this.isLoggedIn()) {
                    MotorcadeActivity.this.showLoginTips();
                } else {
                    HistoryTrackingActivity.launch(MotorcadeActivity.this);
                }
            }

            @Override
            public void onWarnClick() {
                if (!MotorcadeActivity.this.isLoggedIn()) {
                    MotorcadeActivity.this.showLoginTips();
                } else {
                    CalculateAlarmActivity.start(MotorcadeActivity.this);
                }
            }

            @Override
            public void onMileageClick() {
                if (!MotorcadeActivity.this.isLoggedIn()) {
                    MotorcadeActivity.this.showLoginTips();
                } else {
                    CalculateMileageActivity.start(MotorcadeActivity.this);
                }
            }
        });
    }

    private void openBanner(int index, HomeDataBean.BannerBean bean) {
        ShowSimpleWebActivity.startActivity(this, bean.getTitle(), bean.getSrcUrl());
    }

    /**
     * position is the tapped navigation item and is passed to CarTeamListActivity unchanged.
     */
    private void onNavigationItemClick(int position) {
        if (!isLoggedIn()) {
            showLoginTips();
        } else {
            CarTeamListActivity.start(this, position);
        }
    }

    public final void addStatusBarPlaceholder(int color) {
        View statusBarView = new View(this);
        // Full-width view with its height from StatusBarUtils.getStatusBarHeight, appended as the
        // last child of contentView.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this));
        statusBarView.setBackgroundColor(color);
        this.contentView.addView(statusBarView, lp);
    }

    @Override
    public void initData() {
        String chooseProvince = AppPrefs.getInstance().getChooseProvince();
        this.mTVProvince.setText(chooseProvince);
        // Without a token no fetch runs and the loading view is never shown.
        if (!TextUtils.isEmpty(AppPrefs.getInstance().getToken())) {
            loadCarData();
        }
    }

    public final void loadCarData() {
        if (!this.dataLoaded) {
            showLoading();
        }
        // On success the result goes to handleCarData. On failure the error message is logged and
        // the loading view is hidden, leaving dataLoaded false.
        this.dataManager.getAllCars(allCarBean -> onCarDataLoaded(allCarBean), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                Log.i("test", "=======" + e.getErrorMessage());
                MotorcadeActivity.this.hideLoading();
            }
        });
    }

    private void onCarDataLoaded(AllCarBean allCarBean) throws Exception {
        handleCarData(allCarBean);
    }

    public final void handleCarData(final AllCarBean allCarBean) {
        this.dataLoaded = true;
        // dataLoaded becomes true as soon as data arrives, before the background cache writes
        // finish.
        this.executor.execute(() -> cacheCarData(allCarBean));
    }

    // Runs on the executor; stores the car lists and hides the loading view when done
    private void cacheCarData(AllCarBean allCarBean) {
        Map<String, List<AllCarBean.CarListBean>> carMap = this.dataManager.buildCarTree(ECarApplication.getAppContext(), allCarBean);
        // getCarList is called with 0 to 3, and the four lists are saved under ALL_CAR,
        // ONLINE_CAR, DRIVING_CAR and OUTLINE_CAR in that order.
        List<AllCarBean.CarListBean> allCars = allCarBean.getCarList(0);
        List<AllCarBean.CarListBean> onlineCars = allCarBean.getCarList(1);
        List<AllCarBean.CarListBean> drivingCars = allCarBean.getCarList(2);
        List<AllCarBean.CarListBean> outlineCars = allCarBean.getCarList(3);
        // The whole response, the tree from buildCarTree and the plate list are cached as well,
        // under ALL_DATA, MY_CAR_TEAM and ALL_CAR_NUMBER.
        this.dataManager.saveAllCarCache(this, allCarBean, "ALL_DATA");
        this.dataManager.saveCarListCache(this, allCars, "ALL_CAR");
        this.dataManager.saveCarListCache(this, onlineCars, "ONLINE_CAR");
        this.dataManager.saveCarListCache(this, drivingCars, "DRIVING_CAR");
        this.dataManager.saveCarListCache(this, outlineCars, "OUTLINE_CAR");
        this.dataManager.saveCarMapCache(this, carMap, "MY_CAR_TEAM");
        this.dataManager.saveCarPlateCache(this, allCars, "ALL_CAR_NUMBER");
        this.handler.obtainMessage(0).sendToTarget();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Handler handler = this.handler;
        if (handler != null) {
            // Removing every callback and message drops a message 0 still queued at destroy time,
            // so hideLoading is not called on a finished screen.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MotorcadeActivity.class));
    }

    public boolean isLoggedIn() {
        // A user counts as logged in when the stored token is not empty; the token is not checked
        // any further here.
        return !TextUtils.isEmpty(AppPrefs.getInstance().getToken());
    }

    public void showLoginTips() {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        // The dialog is built once and reused. The width is 70% of the screen width in dp.
        if (this.loginTipsDialog == null) {
            this.loginTipsDialog = builder.setGravity(Gravity.CENTER)
                    .widthDp(AppUtils.getScreenWidthDp(this) * 0.7)
                    .setContentView(R.layout.dialog_motorcade_login_tips)
                    .setOnClickListener(R.id.tv_cancel, v -> onCancelClick(v))
                    .setOnClickListener(R.id.tv_sure, v -> onSureClick(v))
                    .build();
        }
        this.loginTipsDialog.show();
    }

    private void onCancelClick(View v) {
        this.loginTipsDialog.dismiss();
    }

    private void onSureClick(View v) {
        this.loginTipsDialog.dismiss();
        Bundle arguments = new Bundle();
        // The bundle carries position 3, and it goes to LoginHelper.launch together with
        // MainActivity.class; what these select is decided inside that call.
        arguments.putInt("position", 3);
        LoginHelper.launch(this, MainActivity.class, arguments);
    }

    @OnClick
    public void search() {
        // Unlike the menu actions, search does nothing without a token instead of showing the
        // login prompt.
        if (TextUtils.isEmpty(AppPrefs.getInstance().getToken())) {
            return;
        }
        SearchCarActivity.start(this);
    }

    @OnClick
    public void back() {
        finish();
    }
}
