/*
 * Drives the driver app's home screen. It shows banners, a new-car or used-car list, pending to-do
 * items and an unread-message badge, and it fades the title bar as the page scrolls. initView
 * wires the widgets and waits for the first layout to measure the header. initData shows cached
 * weather, loads the badge and, for a logged-in user, loads the to-do items. The first onResume
 * loads the home data and the new-car list. carType decides which cached car list and adapter fill
 * rc_cars. A province picked in the city dialog is saved in AppPrefs and reloads the data. The
 * share dialog builds shareView with a QR code, and the WeChat, Moments, QQ and save actions read
 * from it, so that dialog must be open first.
 */
package com.pelrerel.wlhy.driver.page.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.DaibanAdapter;
import com.pelrerel.wlhy.driver.adapter.MyHomeBannerAdapter;
import com.pelrerel.wlhy.driver.adapter.NewCarAdapter;
import com.pelrerel.wlhy.driver.adapter.OldCarAdapter;
import com.pelrerel.wlhy.driver.base.BaseFragment;
import com.pelrerel.wlhy.driver.bean.DaibanBean;
import com.pelrerel.wlhy.driver.bean.HomeDataBean;
import com.pelrerel.wlhy.driver.bean.NetProvinceBean;
import com.pelrerel.wlhy.driver.bean.NewCarModel;
import com.pelrerel.wlhy.driver.bean.OldCarModel;
import com.pelrerel.wlhy.driver.bean.OnlyOneDataBean;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.pelrerel.wlhy.driver.page.main.MainActivity;
import com.pelrerel.wlhy.driver.page.mine.MyNewsHomeActivity;
import com.pelrerel.wlhy.driver.page.motorcade.MotorcadeActivity;
import com.pelrerel.wlhy.driver.page.networkFreight.FreightRegisterActivity;
import com.pelrerel.wlhy.driver.page.networkFreight.MyFlutterActivity;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;
import com.pelrerel.wlhy.driver.widget.GradationScrollView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import com.permissionx.guolindev.PermissionX;
import app.login.LoginHelper;
import app.dialog.CitySelectDialog;
import app.api.ApiException;
import app.api.H5Urls;
import app.api.ServerUrls;
import app.api.callback.ApiCallback;
import app.model.home.HomeModel;
import app.prefs.AppPrefs;
import app.util.BadgeUtils;
import app.util.AppUtils;
import app.util.ToastUtils;
import app.util.ObjectUtils;

import analytics.Stats;
import common.thread.MainThreadUtils;
import ui.statusbar.StatusBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment<HomeModel> implements CitySelectDialog.CitySelectListener, GradationScrollView.ScrollViewListener {

    @BindView(R.id.home_title_bar)
    public HomeTitleView mHomeTitleView;
    @BindView(R.id.banner)
    public Banner mBanner;
    @BindView(R.id.home_navigation_bar)
    public HomeNavigationView mHomeNavigationView;
    @BindView(R.id.rl_ad)
    public RecyclerView mRvAd;
    @BindView(R.id.rc_daiban)
    public RecyclerView rc_daiban;
    @BindView(R.id.scrollview)
    public GradationScrollView scrollView;
    @BindView(R.id.contentView)
    public LinearLayout contentView;
    @BindView(R.id.content1)
    public LinearLayout content1;
    @BindView(R.id.rc_cars)
    public RecyclerView rc_cars;
    @BindView(R.id.ll_home_bg)
    public LinearLayout ll_home_bg;
    @BindView(R.id.iv_banner)
    public ImageView iv_banner;
    @BindView(R.id.tv_old_car)
    public TextView tv_old_car;
    @BindView(R.id.tv_new_car)
    public TextView tv_new_car;
    @BindView(R.id.vw_line)
    public View vw_line;
    @BindView(R.id.ll_daiban)
    public LinearLayout ll_daiban;
    @BindView(R.id.tv_rongzi)
    public TextView tv_rongzi;
    @BindView(R.id.tv_tuijian)
    public TextView tv_tuijian;

    /**
     * Backs the banner adapter; applyBanners refills this same list object in place instead of
     * replacing it.
     */
    public List<HomeDataBean.BannerBean> bannerList = new ArrayList<>();
    public List<HomeDataBean.BannerBean> bannerBackup = new ArrayList<>();

    public Executor executor = Executors.newCachedThreadPool();
    public MyHomeBannerAdapter bannerAdapter;
    /**
     * The raw banner list from the last successful home-data response, kept apart from bannerList.
     */
    public List<HomeDataBean.BannerBean> banners;
    public OldCarAdapter oldCarAdapter;
    public NewCarAdapter newCarAdapter;
    /**
     * Either "newCar" or "oldCar". It starts as "newCar" because onResume fetches the new-car list
     * first, and the car callbacks attach their adapter only when this matches their tab.
     */
    public String carType = "newCar";
    public DaibanAdapter daibanAdapter;
    /**
     * Filled on a background thread by loadDaibanData and shown by showDaibanList on the UI
     * thread.
     */
    public List<DaibanBean> daibanList = new ArrayList<>();
    public List<NewCarModel.RspBodyBean.DataBean> newCarList = new ArrayList<>();
    public List<OldCarModel.DataBean> oldCarList = new ArrayList<>();


    /**
     * The province list with two blank padding entries at each end. onCitySelected reads from it
     * by the index the dialog returns, so it must stay unchanged while the dialog is open.
     */
    public List<NetProvinceBean> provinceList = new ArrayList<>();

    /**
     * Height of the header background, measured once after the first layout. It is the scroll
     * distance over which the title bar goes from transparent to opaque.
     */
    public int homeHeight;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }
    /**
     * Static, so a screenshot saved from one share dialog stays set for later dialogs. shareToQq
     * only generates a new one while this is null.
     */
    public static File shareImage;
    /**
     * Static accessor used by the share callbacks to reach the handler of the fragment that owns
     * them.
     */
    public static Handler getHandler(HomeFragment homeFragment) {
        return homeFragment.handler;
    }

    /**
     * Stores the measured header height on the given fragment and returns that same value.
     */
    public static int setHomeHeight(HomeFragment homeFragment, int height) {
        homeFragment.homeHeight = height;
        return height;
    }

    /**
     * Created with the fragment, so it posts to the looper of the thread that builds the fragment.
     * onDestroy drops whatever is still queued on it.
     */
    public Handler handler = new Handler();

    /**
     * Share results can arrive off the main thread, so each callback posts its toast through the
     * handler instead of showing it directly.
     */
    public PlatActionListener shareListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            getHandler(HomeFragment.this).post(() -> ToastUtils.getInstance().showToastNow("分享成功"));

        }

        @Override
        public void onError(Platform platform, int action, int errorCode, final Throwable throwable) {
            getHandler(HomeFragment.this).post(() -> {
                // Error code 40009 gets an "app not installed" toast; every other code gets a
                // generic failure toast.
                if (errorCode == 40009) {
                    ToastUtils.getInstance().showToastNow("应用未安装");
                } else {
                    ToastUtils.getInstance().showToastNow("分享失败");
                }
            });

        }

        @Override
        public void onCancel(Platform platform, int action) {
            getHandler(HomeFragment.this).post(() -> ToastUtils.getInstance().showToastNow("取消分享"));
        }
    };

    @Override
    public void initData() {
        // Weather and city are shown only from the cached preferences; nothing here fetches them.
        if (!ObjectUtils.isEmptyString(AppPrefs.getInstance().getWeather())){
            mHomeTitleView.setWeatherAndLocation(AppPrefs.getInstance().getWeather(), AppPrefs.getInstance().getWeatherCity());
        }
        loadBadgeCount();
        // To-do items need a session, so a guest never sees that section.
        if (isLoggedIn()){
            loadDaibanData();
        }else {
            ll_daiban.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void initView(View view) {

        // A fully transparent spacer lets the header background show under the status bar.
        addStatusViewWithColor(Color.parseColor("#00000000"));

        // The adapter and bannerList are shared, so later refills through applyBanners reach this
        // adapter.
        bannerAdapter = new MyHomeBannerAdapter(getContext(), bannerList, (i, bannerBean) -> onBannerClick(i, bannerBean));
        mBanner.setAdapter(bannerAdapter);
        mBanner.setIndicator(new CircleIndicator(getContext()));
        // With vertical scrolling off, the car list never scrolls by itself and the outer
        // GradationScrollView carries the page scroll.
        LinearLayoutManager linearLayout = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        };
        rc_cars.setLayoutManager(linearLayout);

        mHomeTitleView.setScanListener(v -> onScanClick(v));
        mHomeTitleView.setShareListener(v -> onShareClick(v));
        mHomeTitleView.setMessageListener(v -> onMessageClick(v));
        mHomeTitleView.setChangeProvinceListener(v -> selectProvince());
        mHomeNavigationView.setOnItemClick(i -> onNavItemClick(i));
        // Must follow the listener setup, because it registers this fragment as the scroll
        // listener only after the header is measured.
        setupLayoutListener();

    }

    @Override
    public void onResume() {
        super.onResume();
        // home data and the list of the tab shown first (新车) are loaded only on the first resume
        if (!dataLoaded) {
            dataLoaded = true;
            loadHomeData();
            loadNewCars();
        }
    }

    @OnClick({R.id.iv_banner,R.id.iv_freight,R.id.iv_motorcade, R.id.iv_etc,R.id.iv_etc1,R.id.rl_rz, R.id.tv_new_car, R.id.tv_old_car,
            R.id.rl_bx, R.id.rl_sc})
    public void onClick(@NonNull View v) {
        // The banner image and the freight icon lead to the same freight entry point.
        switch (v.getId()) {
            case R.id.iv_banner:
            case R.id.iv_freight:
                onFreightClick();
                break;
            case R.id.iv_etc:
                // Both ETC entries need a logged-in user; a guest gets the login prompt instead of
                // the MainActivity tab 2.
                if (!isLoggedIn()) {
                    showLoginTipsDialog();
                    return;
                }
                MainActivity.launchAtPosition(mContext, 2);
                break;
            case  R.id.iv_etc1:
                if (!isLoggedIn()) {
                    showLoginTipsDialog();
                    return;
                }

                MainActivity.launchAtPosition(mContext, 2);

                break;
            case R.id.iv_motorcade:
                MotorcadeActivity.launch(mContext);
                break;
            case R.id.tv_new_car:
                // Tapping the tab already shown does nothing, so its list is not refetched.
                if (carType.equals("newCar")) return;
                carType = "newCar";
                tv_old_car.setTextColor(Color.parseColor("#333333"));
                tv_new_car.setTextColor(Color.parseColor("#5B76CF"));
                tv_rongzi.setText("新车");
                tv_tuijian.setText("新车");
                // An empty cache means the tab was never loaded or was cleared by a province
                // change, so it is fetched. Otherwise the adapter built earlier is attached again
                // without a network call.
                if (newCarList.size()==0){
                    loadNewCars();
                }else {
                    rc_cars.setAdapter(newCarAdapter);
                }
                break;
            case R.id.tv_old_car:
                if (carType.equals("oldCar")) return;
                carType="oldCar";
                tv_old_car.setTextColor(Color.parseColor("#5B76CF"));
                tv_new_car.setTextColor(Color.parseColor("#333333"));
                tv_rongzi.setText("二手车");
                tv_tuijian.setText("二手车");
                // Same rule as the new-car tab: fetch only when the cache is empty.
                if (oldCarList.size()==0){
                    loadOldCars();
                }else {
                    rc_cars.setAdapter(oldCarAdapter);
                }
                break;

            case R.id.rl_rz://金融
                ShowSimpleWebActivity.startActivity(getContext(),"金融",H5Urls.financeUrl);
                break;
            case R.id.rl_bx: //保险
                ShowSimpleWebActivity.startActivity(getContext(),"保险",H5Urls.insuranceUrl);
                break;
            // The rl_sc entry and the new-car navigation item both open MainActivity at position
            // 1.
            case R.id.rl_sc:
                MainActivity.launchAtPosition(getContext(),1 );
                break;
        }
    }

    public final void onFreightClick() {
        // A guest is sent to login with position 0 and MainActivity as the target, not to the
        // login tips dialog used elsewhere.
        if (!isLoggedIn()) {
            Bundle args = new Bundle();
            args.putInt("position", 0);
            LoginHelper.launch(getContext(), MainActivity.class, args);
            return;
        }
        // A user who is not yet a freight user goes to registration; registered users open the
        // embedded freight screen with their user type.
        if (!AppPrefs.getInstance().isFreightUser()) {
            FreightRegisterActivity.start(mContext);
        } else {
            Intent intent = new Intent(mContext, MyFlutterActivity.class);
            // User type 3 is not supported and gets a "crane drivers not supported" toast instead
            // of opening the screen.
            if (AppPrefs.getInstance().getFreightUserType() != 3){
                intent.putExtra("type", AppPrefs.getInstance().getFreightUserType());
                startActivity(intent);
            }else {
                ToastUtils.getInstance().showToastNow("暂不支持吊车司机");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops banner auto-play while hidden; applyBanners starts it again when new banner data
        // arrives.
        if (mBanner != null)
            mBanner.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            // A null token removes every pending message and callback, so queued share toasts do
            // not run after the fragment is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Pads the picker list with two blank entries at each end, as SeverStationActivity does, and
     * opens the dialog on the chosen province.
     */
    private void onProvincesLoaded(List<NetProvinceBean> data) throws Exception {
        provinceList.clear();
        // One blank entry object is added four times: twice before the real provinces and twice
        // after.
        NetProvinceBean netProvinceBean = new NetProvinceBean();
        netProvinceBean.provinceName = "";
        provinceList.add(netProvinceBean);
        provinceList.add(netProvinceBean);
        provinceList.addAll(data);
        provinceList.add(netProvinceBean);
        provinceList.add(netProvinceBean);
        int selectedPosition = 0;
        // The loop does not break, so the last matching name wins. The stored position is one past
        // the match. Example: with two padding entries, the first real province sits at list index
        // 2, so selectedPosition becomes 3.
        for (int i = 0; i < provinceList.size(); i++) {
            if (provinceList.get(i).provinceName.equals(AppPrefs.getInstance().getChooseProvince())) {
                selectedPosition = i + 1;
            }
        }

        // The dialog is shown before hideLoading runs, so the loading state clears once the dialog
        // is on screen.
        new CitySelectDialog(getContext(), provinceList, selectedPosition, this).show();
        hideLoading();
    }

    public void selectProvince() {
        // On failure the loading state is cleared and the error message is posted as a toast.
        mViewModel.getProvinces(data -> onProvincesLoaded(data), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().postToast(e.getMessage());
            }
        });
    }

    /**
     * index is one past the matching position in provinceList, so index 0 would be out of range.
     * The home data and the shown tab's cars reload at once. The car lists are cleared so the next
     * tab switch fetches the other tab's cars for the new province.
     */
    @Override
    public void onCitySelected(String s, int index) {
        // The code is stored as a string by appending an empty string to provinceCode.
        AppPrefs.getInstance().setChooseProvinceCode(provinceList.get(index-1).provinceCode+"");
        AppPrefs.getInstance().setChooseProvince(provinceList.get(index-1).provinceName);
        loadHomeData();
        newCarList.clear();
        oldCarList.clear();
        // Notifying the current adapter right after clearing the lists empties the visible rows
        // before the reload arrives.
        if (rc_cars.getAdapter() != null) rc_cars.getAdapter().notifyDataSetChanged();
        if (carType.equals("newCar")) loadNewCars(); else loadOldCars();
        // Posts an empty payload on the refresh_address event, so only the event itself carries
        // meaning to its observers.
        LiveEventBus.get("refresh_address").post("");
    }

    /**
     * Maps the navigation grid positions 0 to 7 to destinations. Most entries also log a tracking
     * event named after the entry, and an index outside 0 to 7 does nothing.
     */
    private void onNavItemClick(int index) {
        switch (index) {
            case 0:
                onFreightClick();
                break;
            case 1:
                // Position 1 opens the same MainActivity tab 2 as the ETC icons, but without the
                // login check that onClick applies.
                Stats.getInstance().getTracker().track("ETC", 1);
                MainActivity.launchAtPosition(getContext(),2 );
                break;
            case 2:
                Stats.getInstance().getTracker().track("新车", 1);
                MainActivity.launchAtPosition(getContext(),1 );
                break;
            case 3:
                Stats.getInstance().getTracker().track("二手车", 1);
                ShowSimpleWebActivity.startActivity(getContext(), "", H5Urls.shCarUrl);

                break;
            case 4:
                MainActivity.launchAtPosition(getContext(),1 );
                break;
            case 5:

                Stats.getInstance().getTracker().track("服务站", 1);
                SeverStationActivity.start(getContext());
                break;
            case 6:
                Stats.getInstance().getTracker().track("销售网点", 1);
                SellNetActivity.start(getContext());
                break;
            case 7:
                Stats.getInstance().getTracker().track("金融", 1);
                ShowSimpleWebActivity.startActivity(getContext(), "金融", H5Urls.financeUrl);
                break;
        }
    }

    private void onBannerClick(int i, HomeDataBean.BannerBean bannerBean) {
        ShowSimpleWebActivity.startActivity(getContext(), bannerBean.getTitle(), bannerBean.getSrcUrl());
    }

    /**
     * Builds a new horizontal layout manager and adapter over daibanList on every refresh, so each
     * load replaces the previous adapter.
     */
    public final void showDaibanList() {
        ll_daiban.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) ;
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rc_daiban.setLayoutManager(linearLayoutManager);
        daibanAdapter = new DaibanAdapter(mContext, daibanList, (i, daibanBean) -> onDaibanClick(i, daibanBean));
        rc_daiban.setAdapter(daibanAdapter);
    }

    /**
     * Static bridge that lets the background loader's UI-thread runnable re-show the list on the
     * given fragment.
     */
    public static void refreshDaibanList(HomeFragment homeFragment) {
        homeFragment.showDaibanList();
    }

    private void onDaibanClick(int i, DaibanBean daibanBean) {
        // The module field picks the destination route. Any value other than the three named
        // modules is treated as a waybill.
        String page;
        switch (daibanBean.getModule()){
            case "driver":
                page = "/DriverInfo";
                break;
            case "assignor":
                page = "/ClientInfo";
                break;
            case "mainTruck":
                page = "/MainVehicle";
                break;
            default:
                page = "/WaybillDetail";
                break;
        }

        // Every to-do destination opens the same Flutter host with the freight user type, the
        // route and a flag marking it as opened from a to-do item.
        Intent intent = new Intent(mContext, MyFlutterActivity.class);
        intent.putExtra("type", AppPrefs.getInstance().getFreightUserType());
        intent.putExtra("page", page);
        intent.putExtra("daiban", true);
        if (page.equals("/WaybillDetail")){
            // For waybills the module value is comma-separated, with the waybill code at position
            // 1 and the foundation code at position 2. Example: "w,W100,F7" gives W100 and F7.
            intent.putExtra("WayBillCode",daibanBean.getModule().split(",")[1]);
            intent.putExtra("foundationCode",daibanBean.getModule().split(",")[2]);
        }
        startActivity(intent);
    }
    public final void loadDaibanData() {
        // The request runs on a plain background thread with a blocking OkHttp call, and each UI
        // change is posted back through MainThreadUtils.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try{
                    // A new client with 20-second connect and read timeouts is built on each load.
                    OkHttpClient client =  new OkHttpClient().newBuilder()
                            .connectTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .build();
                    Log.e("******",ServerUrls.freightUrl()+"platform/person/getUpComing");
                    // The saved session cookie goes in the Cookie header, which ties the result to
                    // the logged-in user.
                    Request request = new Request.Builder()
                            .url(ServerUrls.freightUrl() + "platform/person/getUpComing")
                            .addHeader("Cookie",AppPrefs.getInstance().getCookie())
                            .get()
                            .build();
                    Response response = client.newCall(request).execute();
                    String result = response.body().string();
                    Log.e("待办返回结果：",result);
                    JSONObject rsp_obj = new JSONObject(result);
                    // The section is shown only when code is 200 and content has at least one
                    // entry. Any other code, an empty array or any thrown error hides the section
                    // instead.
                    if (rsp_obj.optInt("code") == 200 && rsp_obj.optJSONArray("content").length() > 0) {
                        Gson gson = new Gson();
                        JSONArray result_pay_array = rsp_obj.optJSONArray("content");
                        // The list is cleared only on a successful non-empty response, so the
                        // earlier items stay in it when a reload fails.
                        daibanList.clear();
                        for (int i = 0; i < result_pay_array.length(); i++) {
                            // Each array element is re-serialised to a string and parsed by Gson
                            // into a DaibanBean.
                            DaibanBean daibanBean = gson.fromJson(result_pay_array.getJSONObject(i).toString(), DaibanBean.class);
                            daibanList.add(daibanBean);
                        }
                        MainThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshDaibanList(HomeFragment.this);
                            }
                        });

                    } else {
                        MainThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ll_daiban.setVisibility(View.GONE);
                            }
                        });
                    }
                }catch (Throwable   e){
                    Log.e("待办请求异常：",e.toString());

                    MainThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ll_daiban.setVisibility(View.GONE);
                        }
                    });
                }

            }
        }.start();
    }

    public final void startScan() {
        // The flag on MainActivity is set before launching the scanner, so the activity can tell
        // the coming result belongs to a scan.
        MainActivity.scanning = true;
        // Built on the host activity, so the scan result returns to that activity and not to this
        // fragment.
        IntentIntegrator integrator = new IntentIntegrator(getActivity());
        // Only QR codes on camera 0, with no prompt text and no beep, and the decoded barcode
        // image is kept.
        integrator.setDesiredBarcodeFormats("QR_CODE");
        integrator.setCaptureActivity(CaptureActivity.class);
        integrator.setPrompt("");
        integrator.setCameraId(0);
        integrator.setBeepEnabled(false);
        integrator.setBarcodeImageEnabled(true);
        integrator.initiateScan();
    }

    /**
     * Adds a status-bar-high spacer in the given colour to both contentView and content1, so
     * content in both containers starts below the status bar.
     */
    public final void addStatusViewWithColor(int color) {
        View statusView = new View(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(getActivity()));
        statusView.setBackgroundColor(color);
        contentView.addView(statusView, params);
        View statusView1 = new View(getActivity());
        statusView1.setBackgroundColor(color);
        content1.addView(statusView1, params);
    }

    /**
     * Replaces bannerList's contents with the response banners, or empties it when the response
     * has none or null. The adapter is then refreshed and auto-play restarted either way.
     */
    public final void applyBanners(HomeDataBean dataBean) {
        List<HomeDataBean.BannerBean> tempBanners = dataBean.getBanner();

        if (tempBanners != null && tempBanners.size() > 0) {
            if (bannerList.size() > 0) {
                bannerList.clear();
            }
            bannerList.addAll(tempBanners);
        } else {
            if (bannerList != null)
                bannerList.clear();
        }
        bannerAdapter.setDatas(bannerList);
        bannerAdapter.notifyDataSetChanged();
        if (mBanner != null)
            mBanner.start();
    }


    /**
     * Shows loading and asks the model for home data with arguments 1 and 1. Success goes through
     * handleHomeData and failure toasts the error message, both clearing the loading state.
     */
    public final void loadHomeData() {
        showLoading();
        mViewModel.getHomeData(1,1,model -> handleHomeData(model),
                new ApiCallback(){
                    @Override
                    public void onFail(ApiException exception) {
                        super.onFail(exception);
                        hideLoading();
                        ToastUtils.getInstance().showToastNow(exception.getErrorMessage());
                    }
                });
    }

    /**
     * Asks for external-storage read and write permission before the share card is saved as an
     * image.
     */
    public final void getPermissions() {
        PermissionX.init(this)
                .permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .request((allGranted, grantedList, deniedList) -> onSharePermissionResult(allGranted, grantedList, deniedList));
    }

    /**
     * Loading is cleared first, so a null response still ends the loading state, just without
     * updating banners.
     */
    private void handleHomeData(HomeDataBean data) throws Exception {
        hideLoading();
        if (data != null) {
            applyBanners(data);
            banners = data.getBanner();
        }
    }

    /**
     * Shows loading until handleNewCars or the failure callback clears it.
     */
    public final void loadNewCars() {
        showLoading();
        mViewModel.getNewCarModels(model -> handleNewCars(model),
                new ApiCallback(){
            @Override
            public void onFail(ApiException exception) {
                super.onFail(exception);
                hideLoading();
                ToastUtils.getInstance().showToastNow(exception.getErrorMessage());
            }
        });
    }

    private void handleNewCars(NewCarModel newCarModels) throws Exception {
        hideLoading();
        // A new adapter is built only for a non-empty result. On an empty result the list is
        // cleared and the adapter last built, or null before any, is attached again.
        if (newCarModels.getRspBody().getData().size()>0){
            newCarList.clear();
            newCarList.addAll(newCarModels.getRspBody().getData());
            newCarAdapter = new NewCarAdapter(getContext(), newCarList);

            // Attached only if the new-car tab is still selected, so a late response does not
            // replace the used-car list the user switched to.
            if (carType.equals("newCar")) rc_cars.setAdapter(newCarAdapter);
        }else {
            newCarList.clear();
            if (carType.equals("newCar")) rc_cars.setAdapter(newCarAdapter);
        }

    }

    public final void loadOldCars() {
        showLoading();
        mViewModel.getOldCarModels(model -> handleOldCars(model),
                new ApiCallback(){
                    @Override
                    public void onFail(ApiException exception) {
                        super.onFail(exception);
                        hideLoading();
                        ToastUtils.getInstance().showToastNow(exception.getErrorMessage());
                    }
                });
    }

    /**
     * Mirrors handleNewCars for the used-car tab, except that loading is cleared at the end
     * instead of the start.
     */
    private void handleOldCars(OldCarModel oldCarModels) throws Exception {
        if (oldCarModels.getData().size()>0){
            oldCarList.clear();
            oldCarList.addAll(oldCarModels.getData());
            oldCarAdapter = new OldCarAdapter(getContext(), oldCarList);

            if (carType.equals("oldCar")) rc_cars.setAdapter(oldCarAdapter);
        }else {
            oldCarList.clear();
            if (carType.equals("oldCar")) rc_cars.setAdapter(oldCarAdapter);
        }
        hideLoading();
    }

    /**
     * Only a full grant saves the share card, closes the dialog and toasts success. A partial
     * grant gets the "please grant permission" toast.
     */
    private void onSharePermissionResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
        if (allGranted) {
            generateShareImage();
            shareDialog.dismiss();
            ToastUtils.getInstance().showToastNow("保存成功");
        }else {
            ToastUtils.getInstance().showToastNow("请先同意授权");
        }
    }

    public final void loadBadgeCount() {
        // Failures are ignored apart from the base handling, so the badge keeps its previous
        // value.
        mViewModel.getMessageInfoList(dataBean -> handleBadgeCount(dataBean),
                new ApiCallback(){
                    @Override
                    public void onFail(ApiException exception) {
                        super.onFail(exception);
                    }
                });
    }

    private void handleBadgeCount(OnlyOneDataBean dataBean) throws Exception {
        // Only response code "0000" updates the badge. The data is converted to a string, parsed
        // as a double and rounded: "3.0" gives 3 and "2.5" gives 3.
        if (dataBean.getCode().equals("0000")) {
            int badgeCount = (int) Math.round(Double.valueOf(dataBean.getData() + ""));
            mHomeTitleView.setBadge(badgeCount);
            // The same count goes to the title view and to the launcher badge through BadgeUtils.
            BadgeUtils.setBadgeCount(badgeCount);
        }
    }

    public final void setupLayoutListener() {
        // The header height is known only after layout, so this one-shot listener removes itself
        // on the first pass, stores the height and then starts listening to scrolls.
        ll_home_bg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_home_bg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                setHomeHeight(HomeFragment.this, ll_home_bg.getHeight());
                scrollView.setScrollViewListener(HomeFragment.this);

            }
        });

    }
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {

        // At the top the title bar and spacer are transparent, with white text and the light
        // theme, and the divider is hidden.
        if (y <= 0) {   //设置标题的背景颜色

            mHomeTitleView.setBackgroundColor(0);
            mHomeTitleView.applyTheme(false);
            mHomeTitleView.setTextColor(Color.parseColor("#ffffff"));


            contentView.setBackgroundColor(Color.parseColor("#00000000"));
            vw_line.setVisibility(View.GONE);
        } else if (y > 0 && y <= homeHeight) {
            float scale = (float) y / homeHeight;
            float alpha = (255 * scale);
            mHomeTitleView.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

            contentView.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            vw_line.setVisibility(View.GONE);
            if (y<homeHeight/2){
                mHomeTitleView.setTextColor(Color.parseColor("#ffffff"));
                mHomeTitleView.applyTheme(false);
                StatusBarUtils.setStatusBarMode(getActivity(),true,false);
            }else {
                mHomeTitleView.setTextColor(Color.parseColor("#333333"));
                mHomeTitleView.applyTheme(true);
                StatusBarUtils.setStatusBarMode(getActivity(),true,true);
            }

        } else {
            mHomeTitleView.setTextColor(Color.parseColor("#333333"));
            mHomeTitleView.setBackgroundColor(Color.parseColor("#ffffff"));

            contentView.setBackgroundColor(Color.parseColor("#ffffff"));
            vw_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        // Returns the layout resource id exactly as named in the resources.
        return R.layout.fragmet_home;
    }

    @Override
    public HomeModel initViewModel() {
        return  new HomeModel(getContext());
    }
    /**
     * Set once by the first onResume, so later resumes do not reload. A province change reloads on
     * its own.
     */
    public boolean  dataLoaded = false;

    private void onScanClick(View v) {
        // Scanning is gated on the same storage read and write permissions as saving the share
        // image.
        PermissionX.init(this)
                .permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .request((allGranted, grantedList, deniedList) -> onScanPermissionResult(allGranted, grantedList, deniedList));
    }

    private void onScanPermissionResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
        if (allGranted) {
            startScan();
        } else {
            // The denied permissions are appended to the toast as the list's string form.
            ToastUtils.getInstance().showToastNow("请您授权后再使用此功能：" + deniedList);
        }
    }

    private void onShareClick(View v) {
        showShareDialog();
    }
    public View shareView;

    public BaseDialog shareDialog;
    public final void showShareDialog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(getContext());
        final ShareParams shareParams = new ShareParams();
        // The share URL and share type set here are kept in shareParams, which every share button
        // reuses.
        shareParams.setUrl("https://www.share-app.example");
        shareParams.setShareType(2);

        // A new share view is inflated on each opening, and the QR code is drawn into it before
        // the dialog is built, because the capture and save methods read from shareView.
        shareView = View.inflate(getContext(), R.layout.dialog_share, null);
        generateQrCode();
        // Full screen width, 96% of screen height, pinned to the bottom, with a transparent
        // background and cancellable by touching outside.
        shareDialog = builder
                .widthDp(AppUtils.getScreenWidthDp(getContext()))
                .heightDp(AppUtils.getScreenHeightDp(getContext()) * 0.96)
                .setContentView(shareView)
                .background(android.R.color.transparent)
                .setGravity(Gravity.BOTTOM)
                .setCanCancelable(true)
                .setOnClickListener(R.id.ll_share_wx, v -> shareToWechat(shareParams, v))
                .setOnClickListener(R.id.ll_share_wx_friends, v -> shareToWechatMoments(shareParams, v))
                .setOnClickListener(R.id.ll_share_qq, v -> onQqShareClick(shareParams, v))
                .setOnClickListener(R.id.tv_cancel, v -> dismissShareDialog(v))
                .build();
         // The download button is wired through the builder after build, not through a
         // setOnClickListener call on the builder.
         builder.findViewsById(R.id.iv_down_load).setOnClickListener(v->onSaveClick(v));

        shareDialog.show();
    }

    private void onSaveClick(View v) {
        getPermissions();
    }

    public final void generateShareImage(){
        RelativeLayout   img =(shareView.findViewById(R.id.iv_share_pic));
        // Writes a screenshot of the share card through the model and keeps the returned file in
        // the static shareImage for QQ sharing.
        shareImage = mViewModel.saveScreenshot(getActivity(),img);

    }

    public void generateQrCode(){

        // Builds a 90dp square QR code for the share link, with the app's version code appended as
        // a query parameter.
        final int qrCodeWidth = AppUtils.dp2px(getActivity(),90.0);
        final int qrCodeHeight = AppUtils.dp2px(getActivity(),90.0);
        ImageView imageView =(shareView.findViewById(R.id.iv_qr_code));

        String url = H5Urls.shareUrl +"?VersionCode="+AppPrefs.getInstance().getVersionCode();

         Bitmap bitmap; //需要生成二维码的图片
        try
        {
            // Encodes the URL as UTF-8 so characters outside ASCII survive in the QR payload.
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");//设置编码
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE,qrCodeWidth, qrCodeHeight,  hints);
            int[] pixels = new int[qrCodeWidth * qrCodeHeight];
            // Fills a row-major ARGB buffer: set modules are opaque black and the rest opaque
            // white. Example: with a width of 270 px, row 2 column 5 lands at index 2*270+5 = 545.
            for(int i = 0; i< qrCodeHeight; i++)
            {
                for(int j = 0; j< qrCodeWidth; j++)
                {
                    if(bitMatrix.get(j, i))
                    {
                        pixels[i * qrCodeWidth + j] = 0xff000000;
                    }
                    else
                    {
                        pixels[i * qrCodeWidth + j] = 0xffffffff;
                    }
                }
            }

            bitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, qrCodeWidth, 0, 0, qrCodeWidth, qrCodeHeight);
            imageView.setImageBitmap(bitmap);

        }
        catch (WriterException e)
        {
            // If encoding fails, the stack trace is printed and the image view keeps no QR bitmap,
            // while the dialog still opens.
            e.printStackTrace();
        }
    }



    public final Bitmap captureShareBitmap(){
        // 拿到你要共享的view
        RelativeLayout   img =(shareView.findViewById(R.id.iv_share_pic));
        // Renders the share card's current view into a bitmap in memory, for the share methods
        // that pass image data instead of a file.
        return HomeModel.getViewBitmap(img);
    }

    /**
     * WeChat targets take the captured view bitmap in memory, so no file or permission is needed.
     * On an exception a failure toast is shown, and then the dialog stays open.
     */
    private void shareToWechat(ShareParams shareParams, View v) {
        try {
            final String targetPlatName = Wechat.Name;
                shareParams.setImageData(captureShareBitmap());
                JShareInterface.share(targetPlatName, shareParams, shareListener);
            shareDialog.dismiss();

        } catch (Exception ex) {
            ToastUtils.getInstance().showToastNow("分享失败");
        }
    }

    /**
     * Same flow as shareToWechat, aimed at WeChat Moments.
     */
    private void shareToWechatMoments(ShareParams shareParams, View v) {
        try {
            final String targetPlatName = WechatMoments.Name;
            shareParams.setImageData(captureShareBitmap());
            JShareInterface.share(targetPlatName, shareParams, shareListener);
            shareDialog.dismiss();

        } catch (Exception ex) {
            ToastUtils.getInstance().showToastNow("分享失败");
        }
    }

    /**
     * QR sharing needs storage permission because it shares a saved file path, not in-memory image
     * data.
     */
    private void onQqShareClick(ShareParams shareParams, View v) {
        PermissionX.init(this)
                .permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .request((allGranted, grantedList, deniedList) -> shareToQq(shareParams, allGranted, grantedList, deniedList));
    }

    private void shareToQq(ShareParams shareParams, boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
        if (allGranted) {
            final String targetPlatName = QQ.Name;
            // Generates the screenshot only when none is stored yet, so a file from an earlier
            // dialog is reused.
            if (shareImage == null) {
                generateShareImage();
            }
            shareParams.setImagePath(shareImage.getAbsolutePath());
            JShareInterface.share(targetPlatName, shareParams, shareListener);
            shareDialog.dismiss();
        }else {
            ToastUtils.getInstance().showToastNow("请先同意授权");
        }
    }

    private void dismissShareDialog(View v) {
        shareDialog.dismiss();
    }

    private void onMessageClick(View v) {
        if (!isLoggedIn()) {
            showLoginTipsDialog();
            return;
        }
        MyNewsHomeActivity.start(getContext());
    }

    /**
     * A user counts as logged in exactly when the stored token is neither null nor empty.
     */
    public boolean isLoggedIn() {
        String token = AppPrefs.getInstance().getToken();
        return !TextUtils.isEmpty(token);
    }

    @Nullable
    public BaseDialog tipsDialog;

    /**
     * Builds a new dialog each time and stores it in tipsDialog, which both its buttons then
     * dismiss.
     */
    public void showLoginTipsDialog() {
        tipsDialog = new BaseDialog.Builder(getContext())
                .setGravity(Gravity.CENTER)
                .widthDp(AppUtils.getScreenWidthDp(getContext()) * 0.7)
                .setContentView(R.layout.dialog_etc_login_tips)
                .setOnClickListener(R.id.tv_cancel, v -> dismissTipsDialog(v))
                .setOnClickListener(R.id.tv_sure, v -> onLoginClick(v))
                .build();
        tipsDialog.show();
    }

    /**
     * Closes the prompt, then opens login with position 0 and MainActivity as the target, the same
     * as onFreightClick's guest path.
     */
    private void onLoginClick(View view) {
        tipsDialog.dismiss();
        Bundle args = new Bundle();
        args.putInt("position", 0);
        LoginHelper.launch(getContext(), MainActivity.class, args);
    }

    private void dismissTipsDialog(View view) {
        tipsDialog.dismiss();
    }
}
