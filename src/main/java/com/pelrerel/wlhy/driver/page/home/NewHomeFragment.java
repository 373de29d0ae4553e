/*
 * Drives the driver app's home tab. initData fires separate requests for the unread message count,
 * the pending-task ("daiban") strip, the banner carousel, a single ad image and a horizontal list
 * of stock vehicles. Each callback fills a list or view that initView has already wired to an
 * adapter. The pending-task list comes from a raw OkHttp call on a worker thread and is handed
 * back to the main thread, while the other requests go through HomeViewModel callbacks. Title-bar
 * buttons and the @OnClick grid open other screens, most of them first sending users without a
 * token to MainActivity. A share sheet renders a QR code, saves the sheet as an image cached in a
 * static file and shares it through JShare, and scrolling fades the title bar from transparent to
 * white.
 */
package com.pelrerel.wlhy.driver.page.home;

import android.Manifest;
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

import common.thread.MainThreadUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.qrcode.QRCodeWriter;
import com.permissionx.guolindev.PermissionX;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.DaibanAdapter;
import com.pelrerel.wlhy.driver.adapter.HomeStockCarAdapter;
import com.pelrerel.wlhy.driver.adapter.MyHomeBannerAdapter;
import com.pelrerel.wlhy.driver.base.BaseFragment;
import com.pelrerel.wlhy.driver.bean.DaibanBean;
import com.pelrerel.wlhy.driver.bean.HomeDataBean;
import com.pelrerel.wlhy.driver.bean.OnlyOneDataBean;
import com.pelrerel.wlhy.driver.bean.StockCarListBean;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.pelrerel.wlhy.driver.http.ApiConfig;
import com.pelrerel.wlhy.driver.http.ApiException;
import com.pelrerel.wlhy.driver.http.Urls;
import com.pelrerel.wlhy.driver.http.callback.RequestCallback;
import com.pelrerel.wlhy.driver.manager.UserManager;
import com.pelrerel.wlhy.driver.mvvm.viewmodel.HomeViewModel;
import com.pelrerel.wlhy.driver.navigation.ActivityLauncher;
import com.pelrerel.wlhy.driver.page.main.MainActivity;
import com.pelrerel.wlhy.driver.page.mine.MyNewsHomeActivity;
import com.pelrerel.wlhy.driver.page.networkFreight.FreightRegisterActivity;
import com.pelrerel.wlhy.driver.page.networkFreight.MyFlutterActivity;
import com.pelrerel.wlhy.driver.page.shoppingMall.MyOrderActivity;
import com.pelrerel.wlhy.driver.page.shoppingMall.ShoppingSearchActivity;
import com.pelrerel.wlhy.driver.page.shoppingMall.StockCarActivity;
import com.pelrerel.wlhy.driver.page.shoppingMall.StockCarDetailsActivity;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;
import app.util.BadgeUtils;
import app.util.DateUtils;
import com.pelrerel.wlhy.driver.util.ScreenUtils;
import com.pelrerel.wlhy.driver.util.StringUtils;
import app.util.ToastUtils;
import com.pelrerel.wlhy.driver.widget.GradationScrollView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import ui.statusbar.StatusBarUtils;

/**
 * Registers itself as the GradationScrollView listener in bindScrollListener, so onScrollChanged
 * can fade the title bar.
 */
public class NewHomeFragment extends BaseFragment<HomeViewModel> implements GradationScrollView.ScrollViewListener {

  @BindView(R.id.iv_ad)
  public ImageView iv_ad;
  @BindView(R.id.iv_menu_bg)
  public ImageView iv_menu_bg;
  @BindView(R.id.vw_margin)
  public View vw_margin;
  @BindView(R.id.rc_cars)
  public RecyclerView rc_cars;
  @BindView(R.id.banner)
  public Banner mBanner;
  @BindView(R.id.mHomeTitleView)
  public HomeTitleView mHomeTitleView;
  @BindView(R.id.tv_day)
  public TextView tv_day;
  @BindView(R.id.vw_line)
  public View vw_line;

  @BindView(R.id.rc_daiban)
  public RecyclerView rc_daiban;
  @BindView(R.id.rl_daiban)
  public RelativeLayout rl_daiban;

  @BindView(R.id.ll_home_bg)
  public ImageView ll_home_bg;//背景

  @BindView(R.id.scrollView)
  public GradationScrollView scrollView;
  @BindView(R.id.ll_see_bg)
  public LinearLayout contentView;
  @BindView(R.id.content1)
  public LinearLayout content1;

  /**
   * Set only by onAdDataLoaded when the ad response holds at least one banner, so the iv_ad click
   * can read banner 0 without an empty check.
   */
  public HomeDataBean homeData;
  public MyHomeBannerAdapter bannerAdapter;
  /**
   * The same list object is passed to bannerAdapter in initView, and updateBanner refills it in
   * place rather than replacing it.
   */
  public List<HomeDataBean.BannerBean> bannerList = new ArrayList<>();
  /**
   * Shared with stockCarAdapter in the same way, so onStockCarDataLoaded only has to clear it,
   * refill it and notify the adapter.
   */
  public List<StockCarListBean.DataBeanX.DataBean> stockCarList = new ArrayList<>();
  public HomeStockCarAdapter stockCarAdapter;
  /**
   * Filled by the worker thread in fetchDaibanList, then handed to a new DaibanAdapter on the main
   * thread.
   */
  public List<DaibanBean> daibanList = new ArrayList<>();
  public DaibanAdapter daibanAdapter;

  /**
   * Created with no Looper argument, so it posts to the thread that constructs the fragment.
   * shareListener uses it for toasts, and onDestroy clears its queue.
   */
  public Handler handler = new Handler();

  public static NewHomeFragment newInstance() {
    return new NewHomeFragment();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragmet_new_home;
  }

  /**
   * Each loader is independent and their callbacks may arrive in any order. When there is no
   * token, the pending-task strip is hidden outright instead of being requested.
   */
  @Override
  public void initData() {
    // Title text and extra come from UserManager. With no stored title, HomeTitleView keeps
    // whatever it already shows.
    if (!StringUtils.isEmpty(UserManager.getInstance().getTitleText())) {
      mHomeTitleView.setTitleInfo(UserManager.getInstance().getTitleText(), UserManager.getInstance().getTitleExtra());
    }
    loadBadgeCount();

    if (isLoggedIn()) {
      fetchDaibanList();
    } else {
      rl_daiban.setVisibility(View.GONE);
    }

    loadBannerData();
    loadAdData();
    loadStockCars();
  }

  public final void loadAdData() {

    // Same request as loadBannerData except for the second argument. The result drives only the
    // single ad image, not the carousel.
    mViewModel.getHomeData(1, 2, t -> {
      onAdDataLoaded(t);
    }, new RequestCallback() {
      @Override
      public void onFail(ApiException e) {
        super.onFail(e);
        hideLoading();
        iv_ad.setVisibility(View.GONE);
        iv_menu_bg.setVisibility(View.VISIBLE);
        vw_margin.setVisibility(View.GONE);

        ToastUtils.getInstance().showMessage(e.getErrorMessage());
      }
    });
  }

  /**
   * Shows the first banner's image in iv_ad and swaps out the plain menu background. A null
   * response or an empty banner list restores the no-ad layout and leaves homeData unchanged.
   */
  private void onAdDataLoaded(HomeDataBean t) throws Exception {
    hideLoading();

    if (t != null && t.getBanner() != null && t.getBanner().size() > 0) {
      homeData = t;
      iv_ad.setVisibility(View.VISIBLE);
      iv_menu_bg.setVisibility(View.GONE);
      vw_margin.setVisibility(View.VISIBLE);
      Glide.with(this).load(t.getBanner().get(0).getImgUrl()).into(iv_ad);
    } else {
      iv_ad.setVisibility(View.GONE);
      iv_menu_bg.setVisibility(View.VISIBLE);
      vw_margin.setVisibility(View.GONE);
    }
  }

  /**
   * Bypasses HomeViewModel with a raw GET to platform/person/getUpComing that carries the stored
   * cookie. The call is synchronous, runs on a new thread with 20-second connect and read
   * timeouts, and so never blocks the main thread.
   */
  public final void fetchDaibanList() {

    new Thread() {
      @Override
      public void run() {
        super.run();
        try {

          OkHttpClient client = new OkHttpClient();
          client = client.newBuilder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

          Log.e("******", ApiConfig.getBaseUrl() + "platform/person/getUpComing");
          Request request = new Request.Builder()
            .url(ApiConfig.getBaseUrl() + "platform/person/getUpComing")
            .addHeader("Cookie", UserManager.getInstance().getCookie())
            .get()
            .build();

          //实现同步请求
          Response response = client.newCall(request).execute();
          String s = response.body().string();
          Log.e("待办返回结果：", s);
          JSONObject obj = new JSONObject(s);
          // The strip is shown only when the JSON code is 200 and the content array is non-empty.
          // Any other code, an empty array, or any exception thrown while requesting or parsing
          // hides rl_daiban instead.
          if (obj.optInt("code") == 200) {
            JSONArray json = obj.optJSONArray("content");
            if (json.length() > 0) {
              Gson gson = new Gson();
              json = obj.optJSONArray("content");
              daibanList.clear();
              for (int i = 0; i < json.length(); i++) {
                // Each array element is re-serialized and parsed by Gson into a DaibanBean,
                // keeping the server's order.
                DaibanBean bean = gson.fromJson(json.getJSONObject(i).toString(), DaibanBean.class);
                daibanList.add(bean);
              }

              // Views may only be touched on the main thread, so the adapter setup is posted there
              // after the list is filled.
              MainThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  setupDaibanList();
                }
              });

            } else {
              MainThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  rl_daiban.setVisibility(View.GONE);
                }
              });
            }
          } else {
            MainThreadUtils.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                rl_daiban.setVisibility(View.GONE);
              }
            });
          }

        } catch (Throwable ex) {
          Log.e("待办请求异常：", ex.toString());
          MainThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              rl_daiban.setVisibility(View.GONE);
            }
          });
        }
      }
    }.start();
  }

  /**
   * Builds a fresh horizontal layout manager and adapter on every call, so calling it again
   * replaces the old adapter rather than updating it. Item clicks go to openDaibanDetail.
   */
  public final void setupDaibanList() {

    rl_daiban.setVisibility(View.VISIBLE);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    rc_daiban.setLayoutManager(linearLayoutManager);
    daibanAdapter = new DaibanAdapter(mContext, daibanList, (position, item) -> {
      openDaibanDetail(position, item);
    });
    rc_daiban.setAdapter(daibanAdapter);
  }

  /**
   * Picks the Flutter route from the item's module. Three fixed module names map to their own
   * pages, and any other value falls through to /WaybillDetail.
   */
  private void openDaibanDetail(int position, DaibanBean item) {
    String page = "/WaybillDetail";
    switch (item.getModule()) {
      case "assignor":
        page = "/ClientInfo";
        break;
      case "mainTruck":
        page = "/MainVehicle";
        break;
      case "driver":
        page = "/DriverInfo";
        break;
    }

    Intent intent = new Intent(mContext, MyFlutterActivity.class);
    intent.putExtra("type", UserManager.getInstance().getDriverType());
    intent.putExtra("page", page);
    intent.putExtra("daiban", true);
    // For the waybill page the module is read as a comma-separated string: "x,A,B" sends
    // WayBillCode "A" and foundationCode "B".
    if (page.equals("/WaybillDetail")) {
      intent.putExtra("WayBillCode", item.getModule().split(",")[1]);
      intent.putExtra("foundationCode", item.getModule().split(",")[2]);
    }
    startActivity(intent);
  }

  public final void loadBannerData() {

    mViewModel.getHomeData(1, 1, t -> {
      onBannerDataLoaded(t);
    }, new RequestCallback() {
      @Override
      public void onFail(ApiException e) {
        super.onFail(e);
        hideLoading();
        ToastUtils.getInstance().show(e.getErrorMessage());
      }
    });
  }

  /**
   * A null response is ignored, leaving the current carousel as it is.
   */
  private void onBannerDataLoaded(HomeDataBean t) throws Exception {
    if (t != null) {
      updateBanner(t);
    }
  }

  /**
   * Needs bannerAdapter from initView. A non-empty list replaces bannerList's content and shows
   * the banner, while a null or empty list clears it and hides the banner. In both cases the
   * adapter is pointed at bannerList again and notified.
   */
  public final void updateBanner(HomeDataBean t) {

    List<HomeDataBean.BannerBean> bannerTmp = t.getBanner();
    if (bannerTmp != null && bannerTmp.size() > 0) {
      mBanner.setVisibility(View.VISIBLE);
      if (bannerList.size() > 0) {
        bannerList.clear();
      }
      bannerList.addAll(bannerTmp);
    } else {
      mBanner.setVisibility(View.GONE);
      if (bannerList != null) {
        bannerList.clear();
      }
    }
    //刷新轮播图
    bannerAdapter.setDatas(bannerList);
    bannerAdapter.notifyDataSetChanged();
    if (mBanner != null) {
      mBanner.E();
    }
  }

  /**
   * A failure only calls the base handler, so the badge keeps its previous value.
   */
  public final void loadBadgeCount() {
    mViewModel.getUnreadCount(t -> {
      onBadgeDataLoaded(t);
    }, new RequestCallback() {
      @Override
      public void onFail(ApiException e) {
        super.onFail(e);
      }
    });
  }

  /**
   * Only a "0000" code updates the badge. The data is turned into a string, parsed as a double and
   * rounded: 3.0 becomes "3.0" and then 3, and 2.6 would become 3. The same count goes to both the
   * title view and BadgeUtils.
   */
  private void onBadgeDataLoaded(OnlyOneDataBean t) throws Exception {
    if (t.getCode().equals("0000")) {
      //设置消息数量
      int number = (int) Math.round(Double.valueOf("" + t.getData()));
      mHomeTitleView.setBadge(number);
      BadgeUtils.setBadgeCount(number);
    }
  }

  public final void loadStockCars() {
    mViewModel.getStockCarList(8, t -> {
      onStockCarDataLoaded(t);
    }, new RequestCallback() {
      @Override
      public void onFail(ApiException e) {
        super.onFail(e);
        ToastUtils.getInstance().show(e.getErrorMessage());
      }
    });
  }

  /**
   * Only code 10000 replaces the list; any other code leaves the current cars on screen. The
   * adapter shares the list, so notifying it is enough.
   */
  private void onStockCarDataLoaded(StockCarListBean t) throws Exception {
    if (t.getCode() == 10000) {
      stockCarList.clear();
      stockCarList.addAll(t.getData().getData());
      stockCarAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public HomeViewModel initViewModel() {
    return new HomeViewModel(getContext());
  }

  /**
   * Wires every adapter and listener before any data arrives. The load methods depend on
   * bannerAdapter and stockCarAdapter already existing.
   */
  @Override
  public void initView(View view) {

    // Fully transparent placeholder views push the content below the status bar, and
    // setStatusBarMode switches the bar for a light background.
    addStatusViewWithColor(Color.parseColor("#00000000"));

    StatusBarUtils.setStatusBarMode(getHostActivity(), true, true);

    //轮播图
    bannerAdapter = new MyHomeBannerAdapter(getContext(), bannerList, (position, item) -> {

      onBannerItemClick(position, item);
    });
    mBanner.setAdapter(bannerAdapter);
    mBanner.setIndicator(new CircleIndicator(getContext()));

    //车
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    rc_cars.setLayoutManager(linearLayoutManager);
    stockCarAdapter = new HomeStockCarAdapter(mContext, stockCarList);
    stockCarAdapter.setOnItemClickListener((adapter, vw, position) -> {
      onStockCarItemClick(adapter, vw, position);
    });
    rc_cars.setAdapter(stockCarAdapter);

    mHomeTitleView.setScanListener(v -> {
      onScanClick(v);
    });
    mHomeTitleView.setShareListener(v -> {
      onShareClick(v);
    });
    mHomeTitleView.setSearchListener(v -> {
      onSearchClick(v);
    });
    mHomeTitleView.setMessageListener(v -> {
      onMessageClick(v);
    });

    // The day-of-month label is formatted only once, here, from the device clock; the "dd" pattern
    // gives "07" for the seventh.
    tv_day.setText(DateUtils.formatMillis("dd", System.currentTimeMillis()));

    bindScrollListener();
  }

  /**
   * Without a token, users go to MainActivity with position 0, the same redirect the other guarded
   * clicks use. Logged-in users who are not freight-registered go to registration. Registered
   * users of driver type 3 get a refusal toast, and every other type opens the Flutter screen with
   * its type.
   */
  public final void onFreightClick() {

    if (!isLoggedIn()) {
      Bundle bundle = new Bundle();
      bundle.putInt("position", 0);
      ActivityLauncher.start(getContext(), MainActivity.class, bundle);
      return;
    }

    if (!UserManager.getInstance().isFreightRegistered()) {
      FreightRegisterActivity.start(mContext);
    } else {
      Intent intent = new Intent(mContext, MyFlutterActivity.class);
      if (UserManager.getInstance().getDriverType() != 3) {
        intent.putExtra("type", UserManager.getInstance().getDriverType());
        startActivity(intent);
      } else {
        ToastUtils.getInstance().show("暂不支持吊车司机");
      }
    }
  }

  private void onBannerItemClick(int position, HomeDataBean.BannerBean banner) {

    //点击banner
    ShowSimpleWebActivity.startActivity(getContext(), banner.getTitle(), banner.getSrcUrl());
  }

  /**
   * The position indexes stockCarList directly, which matches the adapter because both share one
   * list.
   */
  private void onStockCarItemClick(BaseQuickAdapter adapter, View view, int position) {

    if (!isLoggedIn()) {
      Bundle bundle = new Bundle();
      bundle.putInt("position", 0);
      ActivityLauncher.start(getContext(), MainActivity.class, bundle);
      return;
    }

    //车辆详情
    StockCarDetailsActivity.start(mContext, stockCarList.get(position).getVehicleId());
  }

  /**
   * Requests storage and camera permissions together. startScan runs only when all three are
   * granted; otherwise a toast asks for permission.
   */
  private void onScanClick(View v) {
    //扫码
    PermissionX.init(this)
      .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA)
      .explainReasonBeforeRequest() //配置申请的参数
      .onExplainRequestReason((helper, deniedPermissions, beforeRequest) -> {
        helper.showRequestReasonDialog(deniedPermissions, "扫码功能需要授权以下权限", "去授权", "拒绝");
      })
      .onForwardToSettings((helper, neverAskAgainPermissions) -> {
        helper.showForwardToSettingsDialog(neverAskAgainPermissions, "您需要去设置里手动开启权限", "跳转设置", "拒绝");
      })
      .request((isAll, granted, denied) -> {
        onScanPermissionResult(isAll, granted, denied);
      });
  }

  private void onScanPermissionResult(boolean isAll, List granted, List denied) {
    if (isAll) {

      startScan();
    } else {

      ToastUtils.getInstance().show("请您授权后再使用此功能");
    }
  }

  private void onShareClick(View v) {

    showShareDialog();
  }

  private void onSearchClick(View v) {

    if (!isLoggedIn()) {
      Bundle bundle = new Bundle();
      bundle.putInt("position", 0);
      ActivityLauncher.start(getContext(), MainActivity.class, bundle);
      return;
    }

    ShoppingSearchActivity.start(mContext, "");
  }

  /**
   * Unlike the other guarded actions, this one shows a confirmation dialog before redirecting to
   * login.
   */
  private void onMessageClick(View v) {

    if (!isLoggedIn()) {
      showLoginTipsDialog("登录后才可查看消息");
      return;
    }

    MyNewsHomeActivity.start(getContext());
  }

  @Override
  public void initEvent() {
    super.initEvent();

  }

  /**
   * One handler serves the static grid, and ids not listed in the annotation never reach it.
   */
  @OnClick({R.id.iv_shopping, R.id.iv_freight, R.id.iv_etc, R.id.iv_recommend,
    R.id.ll_service_station, R.id.ll_order, R.id.tv_more_car,
    R.id.ll_customer_service, R.id.iv_seckill, R.id.iv_old_car, R.id.iv_ad,
    R.id.ll_car_around, R.id.ll_financing, R.id.tv_sign_in
  })
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.iv_ad:
        // homeData is only set from a response with a non-empty banner list, so banner 0 is
        // present here.
        if (homeData != null) {
          ShowSimpleWebActivity.startActivity(getContext(), homeData.getBanner().get(0).getTitle(), homeData.getBanner().get(0).getSrcUrl());
        }

        break;
      case R.id.ll_car_around:

        ToastUtils.getInstance().show("功能建设中，敬请期待！");
        break;

      case R.id.iv_shopping:
        MainActivity.startWithTab(getContext(), 2);
        break;
      case R.id.iv_freight:
        onFreightClick();
        break;
      case R.id.iv_etc:

        // The return exits onClick entirely and skips the break. The etc, recommend, order,
        // financing and more-cars cases all use this login redirect.
        if (!isLoggedIn()) {
          Bundle bundle = new Bundle();
          bundle.putInt("position", 0);
          ActivityLauncher.start(getContext(), MainActivity.class, bundle);
          return;
        }

        MainActivity.startWithTab(getContext(), 1);
        break;
      case R.id.iv_recommend:

        if (!isLoggedIn()) {
          Bundle bundle = new Bundle();
          bundle.putInt("position", 0);
          ActivityLauncher.start(getContext(), MainActivity.class, bundle);
          return;
        }

        //跳转到车辆详情页
        StockCarDetailsActivity.start(mContext, "CL23021715260001");
        break;
      case R.id.ll_service_station:

        SeverStationActivity.start(getContext());
        break;

      case R.id.iv_seckill:
        //秒杀
        SeckillActivity.start(getContext());
        break;
      case R.id.ll_order:

        if (!isLoggedIn()) {
          Bundle bundle = new Bundle();
          bundle.putInt("position", 0);
          ActivityLauncher.start(getContext(), MainActivity.class, bundle);
          return;
        }

        MyOrderActivity.start(mContext);
        break;

      case R.id.ll_customer_service:

        CustomerServiceActivity.start(mContext);
        break;

      case R.id.iv_old_car:

        ShowSimpleWebActivity.startActivity(getContext(), "", Urls.OLD_CAR_URL);
        break;

      case R.id.tv_sign_in:
        ShowSimpleWebActivity.startActivity(getContext(), "签到", "https://www.truck-app.example/images/newCarImage3.html");
        break;

      case R.id.ll_financing:

        if (!isLoggedIn()) {
          Bundle bundle = new Bundle();
          bundle.putInt("position", 0);
          ActivityLauncher.start(getContext(), MainActivity.class, bundle);
          return;
        }

        ShowSimpleWebActivity.startActivity(getContext(), "金融", Urls.FINANCING_URL);
        break;

      case R.id.tv_more_car:

        if (!isLoggedIn()) {
          Bundle bundle = new Bundle();
          bundle.putInt("position", 0);
          ActivityLauncher.start(getContext(), MainActivity.class, bundle);
          return;
        }

        //更多车辆
        StockCarActivity.start(mContext, "");
        break;
    }
  }

  public BaseDialog loginTipsDialog;

  /**
   * Overwrites loginTipsDialog on every call, so both buttons dismiss whichever dialog was built
   * last. The width is 0.7 of the value ScreenUtils.getScreenWidth returns.
   */
  public void showLoginTipsDialog(String msg) {
    loginTipsDialog = new BaseDialog.Builder(getContext())
      .setGravity(Gravity.CENTER)
      .widthDp(ScreenUtils.getScreenWidth(getContext()) * 0.7)
      .setContentView(R.layout.dialog_etc_login_tips)
      .setText(R.id.tv_message, msg)
      .setOnClickListener(R.id.tv_cancel, view -> {
        onLoginTipsCancel(view);
      })
      .setOnClickListener(R.id.tv_sure, view -> {
        onLoginTipsConfirm(view);
      })
      .build();
    loginTipsDialog.show();
  }

  private void onLoginTipsCancel(View v) {
    loginTipsDialog.dismiss();
  }

  private void onLoginTipsConfirm(View v) {
    loginTipsDialog.dismiss();

    //跳转登录页
    Bundle bundle = new Bundle();
    bundle.putInt("position", 0);
    ActivityLauncher.start(getContext(), MainActivity.class, bundle);
  }

  public BaseDialog shareDialog;
  public View shareView;

  /**
   * One ShareParams is built per dialog and shared by the three share buttons, each of which sets
   * the image path before sharing. shareView is assigned inside the builder chain, and
   * generateQrCode and later saveShareImage read from it, so both must run after build.
   */
  public final void showShareDialog() {
    BaseDialog.Builder builder = new BaseDialog.Builder(getContext());
    final ShareParams shareParams = new ShareParams();
    shareParams.setUrl("https://www.truck-app.example");
    shareParams.setShareType(2);
    shareDialog = builder.widthDp(ScreenUtils.getScreenWidth(getContext()))
      .heightDp(ScreenUtils.getScreenHeight(getContext()) * 0.96)
      .setContentView(shareView = View.inflate(getContext(), R.layout.dialog_share, null))
      .background(android.R.color.transparent)
      .setGravity(Gravity.BOTTOM)
      .setCanCancelable(true)
      .setOnClickListener(R.id.ll_share_wx, view -> {
        shareToWechat(shareParams, view);
      })
      .setOnClickListener(R.id.ll_share_wx_friends, view -> {
        shareToWechatMoments(shareParams, view);
      })
      .setOnClickListener(R.id.ll_share_qq, view -> {
        shareToQq(shareParams, view);
      })
      .setOnClickListener(R.id.tv_cancel, view -> {
        onShareCancel(view);
      }).build();


    // The download icon is looked up on the builder after build and wired separately from the
    // builder's click list.
    View save = builder.findViewsById(R.id.iv_down_load);
    save.setOnClickListener(view -> {

      onSaveImageClick(view);
    });

    generateQrCode();

    shareDialog.show();
  }

  private void onSaveImageClick(View v) {

    getPermissions();
  }

  public final void getPermissions() {
    PermissionX.init(this)
      .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)
      .explainReasonBeforeRequest() //配置申请的参数
      .onExplainRequestReason((helper, deniedPermissions, beforeRequest) -> {
        helper.showRequestReasonDialog(deniedPermissions, "保存图片需要授权以下权限", "去授权", "拒绝");
      })
      .onForwardToSettings((helper, neverAskAgainPermissions) -> {
        helper.showForwardToSettingsDialog(neverAskAgainPermissions, "您需要去设置里手动开启权限", "跳转设置", "拒绝");
      })
      .request((isAll, granted, denied) -> {
        onSavePermissionResult(isAll, granted, denied);
      });
  }

  /**
   * Saving always renders the sheet into shareImageFile again, replacing any cached image. The
   * success toast is shown without checking the returned file.
   */
  private void onSavePermissionResult(boolean isAll, List granted, List denied) {
    if (isAll) {

      saveShareImage();

      shareDialog.dismiss();

      ToastUtils.getInstance().show("保存成功");
    } else {
      ToastUtils.getInstance().show("请先同意授权");
    }
  }

  private void shareToWechat(ShareParams shareParams, View v) {

    PermissionX.init(this)
      .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)
      .explainReasonBeforeRequest() //配置申请的参数
      .onExplainRequestReason((helper, deniedPermissions, beforeRequest) -> {
        helper.showRequestReasonDialog(deniedPermissions, "分享功能需要授权以下权限", "去授权", "拒绝");
      })
      .onForwardToSettings((helper, neverAskAgainPermissions) -> {
        helper.showForwardToSettingsDialog(neverAskAgainPermissions, "您需要去设置里手动开启权限", "跳转设置", "拒绝");
      })
      .request((isAll, granted, denied) -> {
        shareWechatAfterPermission(shareParams, isAll, granted, denied);
      });
  }

  private void shareToWechatMoments(ShareParams shareParams, View v) {

    PermissionX.init(this)
      .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)
      .explainReasonBeforeRequest() //配置申请的参数
      .onExplainRequestReason((helper, deniedPermissions, beforeRequest) -> {
        helper.showRequestReasonDialog(deniedPermissions, "分享功能需要授权以下权限", "去授权", "拒绝");
      })
      .onForwardToSettings((helper, neverAskAgainPermissions) -> {
        helper.showForwardToSettingsDialog(neverAskAgainPermissions, "您需要去设置里手动开启权限", "跳转设置", "拒绝");
      })
      .request((isAll, granted, denied) -> {
        shareWechatMomentsAfterPermission(shareParams, isAll, granted, denied);
      });
  }

  private void shareToQq(ShareParams shareParams, View v) {

    PermissionX.init(this)
      .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)
      .explainReasonBeforeRequest() //配置申请的参数
      .onExplainRequestReason((helper, deniedPermissions, beforeRequest) -> {
        helper.showRequestReasonDialog(deniedPermissions, "分享功能需要授权以下权限", "去授权", "拒绝");
      })
      .onForwardToSettings((helper, neverAskAgainPermissions) -> {
        helper.showForwardToSettingsDialog(neverAskAgainPermissions, "您需要去设置里手动开启权限", "跳转设置", "拒绝");
      })
      .request((isAll, granted, denied) -> {
        shareQqAfterPermission(shareParams, isAll, granted, denied);
      });
  }

  /**
   * Reuses the cached image when shareImageFile is set, and otherwise renders it first. The three
   * share helpers differ only in the platform name.
   */
  private void shareWechatAfterPermission(ShareParams shareParams, boolean isAll, List granted, List denied) {
    if (isAll) {

      String platform = Wechat.Name;
      if (shareImageFile == null) {
        saveShareImage();
      }
      shareParams.setImagePath(shareImageFile.getAbsolutePath());
      //执行分享
      JShareInterface.share(platform, shareParams, shareListener);

      shareDialog.dismiss();
    } else {
      ToastUtils.getInstance().show("请先同意授权");
    }
  }

  private void shareWechatMomentsAfterPermission(ShareParams shareParams, boolean isAll, List granted, List denied) {
    if (isAll) {

      // Same flow as shareWechatAfterPermission, using the moments platform name.
      String platform = WechatMoments.Name;
      if (shareImageFile == null) {
        saveShareImage();
      }
      shareParams.setImagePath(shareImageFile.getAbsolutePath());
      //执行分享
      JShareInterface.share(platform, shareParams, shareListener);

      shareDialog.dismiss();
    } else {
      ToastUtils.getInstance().show("请先同意授权");
    }
  }

  private void shareQqAfterPermission(ShareParams shareParams, boolean isAll, List granted, List denied) {
    if (isAll) {

      // Same flow again, using the QQ platform name.
      String platform = QQ.Name;
      if (shareImageFile == null) {
        saveShareImage();
      }
      shareParams.setImagePath(shareImageFile.getAbsolutePath());
      //执行分享
      JShareInterface.share(platform, shareParams, shareListener);

      shareDialog.dismiss();
    } else {
      ToastUtils.getInstance().show("请先同意授权");
    }
  }

  private void onShareCancel(View v) {
    shareDialog.dismiss();
  }

  /**
   * Static, so a single cached image outlives this fragment and is reused by later share dialogs
   * until a save replaces it.
   */
  public static File shareImageFile;

  /**
   * Renders the iv_share_pic layout of the current shareView to a file through the view model. It
   * needs showShareDialog to have inflated shareView first.
   */
  public final void saveShareImage() {
    RelativeLayout view = shareView.findViewById(R.id.iv_share_pic);
    shareImageFile = mViewModel.saveViewAsImage(getHostActivity(), view);
  }

  /**
   * Encodes SHARE_URL plus "?VersionCode=" and the app version into a square 90dp QR matrix with a
   * UTF-8 hint. A WriterException is only printed, which leaves the image view empty.
   */
  public void generateQrCode() {
    int w = ScreenUtils.dp2px(getHostActivity(), 90.0);    //二维码图片大小
    int h = ScreenUtils.dp2px(getHostActivity(), 90.0);
    ImageView qrImgImageView = shareView.findViewById(R.id.iv_qr_code);

    String content = Urls.SHARE_URL + "?VersionCode=" + UserManager.getInstance().getVersionCode();
    try {
      Map<EncodeHintType, String> his = new Hashtable<>();
      //设置二维码编码类型
      his.put(EncodeHintType.CHARACTER_SET, "utf-8");
      BitMatrix matrix = new QRCodeWriter().encode(content,
        BarcodeFormat.QR_CODE, w, h, his);

      // Pixels are stored row by row, so point (x, y) lands at index y * w + x; with w = 270,
      // point (5, 2) is index 545. Set modules become opaque black and all others opaque white.
      int[] pixels = new int[w * h];
      for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
          if (matrix.get(x, y)) {
            pixels[y * w + x] = 0xff000000;
          } else {
            pixels[y * w + x] = 0xffffffff;
          }
        }
      }

      Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

      qrImgImageView.setImageBitmap(bitmap);
    } catch (WriterException e) {
      e.printStackTrace();
    }
  }

  //分享库的监听器
  public PlatActionListener shareListener = new PlatActionListener() {
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
      //操作成功的处理代码

      handler.post(() -> ToastUtils.getInstance().show("分享成功"));
    }

    @Override
    public void onError(Platform platform, int action, int errorCode, Throwable error) {
      //操作失败的处理代码

      handler.post(() -> {
        // Error 40009 gets the not-installed message. Every other code is appended to the generic
        // failure text, as in "分享失败" followed by the number.
        if (errorCode == 40009) {
          ToastUtils.getInstance().show("应用未安装");
        } else {
          ToastUtils.getInstance().show("分享失败" + errorCode);
        }
      });
    }

    @Override
    public void onCancel(Platform platform, int action) {
      //操作取消的处理代码

      handler.post(() -> ToastUtils.getInstance().show("取消分享"));
    }
  };

  /**
   * isScanning is set before launching. Because the integrator is built on the host activity, the
   * scan result returns to that activity's onActivityResult rather than to this fragment. The scan
   * accepts only QR codes, uses camera id 0, plays no beep and keeps the barcode image.
   */
  public final void startScan() {

    MainActivity.isScanning = true;
    IntentIntegrator integrator = new IntentIntegrator(getHostActivity());
    integrator.setDesiredBarcodeFormats("QR_CODE");
    integrator.setCaptureActivity(CaptureActivity.class);
    integrator.setPrompt("");
    integrator.setCameraId(0);
    integrator.setBeepEnabled(false);
    integrator.setBarcodeImageEnabled(true);
    integrator.initiateScan();
  }

  /**
   * Scroll distance over which the title bar goes from transparent to opaque white.
   * onScrollChanged divides by it, so it must stay above zero.
   */
  public int bannerScrollThreshold = 300;

  /**
   * Waits for the first global layout of the background image, then removes itself so the scroll
   * listener is attached only once.
   */
  public final void bindScrollListener() {
    ViewTreeObserver vto = ll_home_bg.getViewTreeObserver();
    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        ll_home_bg.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        scrollView.setScrollViewListener(NewHomeFragment.this);
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops pending share toasts so they do not run after the fragment is gone.
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (mBanner != null) {
      mBanner.F();
    }
  }

  /**
   * Handles three bands of y. At or above the top, the bar is transparent with white text. Within
   * the threshold only the background alpha changes: y = 150 gives scale 0.5 and alpha 127,
   * truncated from 127.5. Past the threshold, the bar is opaque white with dark text and the
   * divider line.
   */
  @Override
  public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {

    //滑动渐变效果
    if (y <= 0) {   //设置标题的背景颜色
      mHomeTitleView.setBackgroundColor(Color.TRANSPARENT);
      mHomeTitleView.setTextColor(Color.parseColor("#ffffff"));

      //设置隐藏view的背景颜色
      contentView.setBackgroundColor(Color.parseColor("#00000000"));

      vw_line.setVisibility(View.GONE);
      mHomeTitleView.setSearchBg(R.drawable.white_5);
    } else if (y > 0 && y <= bannerScrollThreshold) { //随着滑动距离改变透明度
      float scale = (float) y / bannerScrollThreshold;
      float alpha = (255 * scale);
      // Text color is not touched in this band, so it keeps the value from whichever outer band
      // was applied last.
      mHomeTitleView.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
      //设置隐藏view的背景颜色
      contentView.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

      vw_line.setVisibility(View.GONE);
      mHomeTitleView.setSearchBg(R.drawable.activity_search_tv_shape_blue_5);
    } else {
      mHomeTitleView.setTextColor(Color.parseColor("#333333"));
      mHomeTitleView.setBackgroundColor(Color.parseColor("#ffffff"));
      //设置隐藏view的背景颜色
      contentView.setBackgroundColor(Color.parseColor("#ffffff"));

      vw_line.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 增加假的statusView 通过这个view纯色就可以覆盖状态栏，以此达到沉浸式效果
   */
  public final void addStatusViewWithColor(int color) {
    //创建一个占位控件
    View statusBarView = new View(getHostActivity());
    //宽高 宽为充满，高为状态栏高度
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(getHostActivity()));
    // Each placeholder view is appended to its layout at status-bar height, one in contentView and
    // one in content1.
    statusBarView.setBackgroundColor(color);
    contentView.addView(statusBarView, layoutParams);

    View statusBarView1 = new View(getHostActivity());
    //宽高 宽为充满，高为状态栏高度
    ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(getHostActivity()));
    statusBarView1.setBackgroundColor(color);
    content1.addView(statusBarView1, layoutParams1);
  }

  /**
   * Login is judged only by a non-empty token. TextUtils.isEmpty treats a null token the same as
   * an empty one, so both count as logged out.
   */
  public boolean isLoggedIn() {
    return !TextUtils.isEmpty(UserManager.getInstance().getToken());
  }

  /**
   * Static accessors that expose the handler and setupDaibanList of a given instance.
   */
  public static Handler getHandlerOf(NewHomeFragment obj) {
    return obj.handler;
  }

  public static void setupDaibanListOf(NewHomeFragment obj) {
    obj.setupDaibanList();
  }
}
