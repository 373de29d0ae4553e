/*
 * Hosts the driver app's five-tab main screen and runs its background work: a WebSocket feed of
 * vehicle tracking, the version update check, the single sign-on user info fetch, and repeated
 * location reports through the LocationOpenApi SDK. initIntentAndView builds the pager and tab bar
 * and subscribes to two LiveEventBus channels, and initData then starts the network work. Socket
 * messages go through the executor into Gson and out again on the "track_data" channel. Location
 * reporting shares vehicleNumber, driverName, remark and shippingNoteInfos between the Trajectory
 * event, reAuthenticate and sendLocation, and schedulePolling keeps one pending timer in
 * pollingDisposable that calls sendLocation again when it completes.
 */
package com.pelrerel.wlhy.driver.page.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.FragmentAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.CheckUpdateBean;
import com.pelrerel.wlhy.driver.bean.MessageEvent;
import com.pelrerel.wlhy.driver.bean.TrackingBean;
import com.pelrerel.wlhy.driver.bean.TrajectoryBean;
import com.pelrerel.wlhy.driver.component.BottomNavigationView;
import com.pelrerel.wlhy.driver.component.NoScrollViewPager;
import com.pelrerel.wlhy.driver.page.etc.EtcNewFragment;
import com.pelrerel.wlhy.driver.page.home.HomeFragment;
import com.pelrerel.wlhy.driver.page.mine.MineFragment;
import com.pelrerel.wlhy.driver.page.mine.UpdateActivity;
import com.pelrerel.wlhy.driver.page.motorcade.MotorcadeFragment;
import com.pelrerel.wlhy.driver.page.networkFreight.FreightRegisterActivity;
import com.pelrerel.wlhy.driver.page.networkFreight.MyFlutterActivity;
import com.pelrerel.wlhy.driver.page.shoppingMall.ShoppingHomeFragment;
import com.pelrerel.wlhy.driver.util.LogUtils;

import app.attrs.JWebSocketClient;
import app.api.ApiException;
import app.api.ServerUrls;
import app.api.callback.ApiCallback;
import app.login.LoginHelper;
import app.model.car.CarModel;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import app.client.driver.core.util.ActivityCollector;
import app.util.ToastUtils;
import app.update.VersionComparer;

import ui.statusbar.StatusBarUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import ly.count.android.sdk.Countly;

import java.lang.reflect.Type;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * @Description:主页面
 */
public class MainActivity extends BaseActivity<CarModel> {
    @BindView(R.id.view_bottom_navigation)//底部tab按钮栏
    public BottomNavigationView mBottomNavigationView;
    @BindView(R.id.vp_no_scroll)//首页view
    public NoScrollViewPager mNoScrollViewPager;

    /**
     * Cached pool that runs the WebSocket connect and the parsing of each socket message, so
     * neither runs on the main thread.
     */
    public Executor executor = Executors.newCachedThreadPool();
    /**
     * Static flag read and cleared by onActivityResult and cleared again by onResume; a scan
     * result is acted on only while it is true.
     */
    public static boolean scanning;
    public JWebSocketClient webSocketClient;
    /**
     * Gson needs this token to rebuild the element type of List<TrackingBean>, which generic
     * erasure would otherwise lose.
     */
    public Type trackingListType = new TypeToken<List<TrackingBean>>() {
    }.getType();
    public Gson gson = new Gson();
    /**
     * Each tracking post uses a new event object carrying its own tracking data.
     */
    public MessageEvent messageEvent = new MessageEvent();
    /**
     * Last bean passed to promptUpdate.
     */
    public CheckUpdateBean updateInfo;
    /**
     * The single pending location timer; schedulePolling and the stop paths remove it from
     * disposables, which also disposes it.
     */
    public @Nullable
    Disposable pollingDisposable;
    /**
     * Interval taken from the last Trajectory event; zero there means send at once instead of
     * waiting.
     */
    public long interval;
    public long lastUpdateTime = 0L;
    /**
     * Notes sent by sendLocation, set either from a Trajectory event or by reAuthenticate.
     */
    public ShippingNoteInfo[] shippingNoteInfos;
    public String vehicleNumber = "", driverName = "", remark = "";
    /**
     * Container for pollingDisposable, so removing the timer from it also cancels the timer.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Holds this activity statically from initIntentAndView until onDestroy. The scan result
     * intent uses it.
     */
    public static Context sharedContext;

    // 静态方法获取 context
    public static Context getContext() {
        return sharedContext;
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    /**
     * 跳转到首页的指定的tab位置的fragment
     *
     * @param position 跳转的位置
     */
    public static void launchAtPosition(Context context, int position) {
        // The "position" extra is read back by onNewIntent, which picks the tab; values outside 0
        // to 4 are ignored there.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public CarModel getViewModel() {
        return new CarModel(this);
    }

    @Override
    public CarModel initViewModel() {
        return new CarModel(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initIntentAndView() {
        // Registers this instance with ActivityCollector under the key "MainActivity".
        ActivityCollector.addActivity("MainActivity", this);
        // 设置状态栏颜色为透明
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtils.setStatusBarMode(this, true, false);

        // Countly logging and session start are tied to this activity; onTabSelected later records
        // a Countly event for the shopping tab.
        Countly.sharedInstance().setLoggingEnabled(true);
        Countly.sharedInstance().onStart(this);
        setupFragments();
        setupBottomNavigation();
        // Set only after the pager and tab bar are ready; onActivityResult and the login redirect
        // on tab 3 read it through getContext.
        sharedContext = this;
        observeEvents();
    }

    @Override
    public void initData() {

        // The user info fetch and the socket connect both need a stored token, so they are skipped
        // when it is empty; the update check below runs either way.
        if (!TextUtils.isEmpty(AppPrefs.getInstance().getToken())) {
            fetchUserInfo();
            executor.execute(this::connectWebSocketTask);
        }
        //检查版本更新
        mViewModel.getUpdateInfo(new Consumer<CheckUpdateBean>() {
            @Override
            public void accept(CheckUpdateBean checkUpdateBean) throws Exception {
                hideLoading();
                handleUpdateCheck(checkUpdateBean);
            }
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().postToast(e.getErrorMessage());
            }
        });

    }

    /**
     * 保存更新地址并提示版本更新
     */
    private void handleUpdateCheck(CheckUpdateBean checkUpdateBean) {
        // The download URL and version are saved only when a file path is present, but
        // promptUpdate still runs for any non-null bean and shows its own notice when the path is
        // empty.
        if (checkUpdateBean != null) {
            if (!TextUtils.isEmpty(checkUpdateBean.filepath)) {
                AppPrefs.getInstance().setDownloadUrl(checkUpdateBean.filepath);
                AppPrefs.getInstance().setVersionCode(checkUpdateBean.curVersion);
            }
            promptUpdate(checkUpdateBean);
        }
    }

    /**
     * 后台开启连接任务
     */
    private void connectWebSocketTask() {
        connectWebSocket();
    }

    /**
     * 设置主页面view控制器
     */
    public final void setupFragments() {
        //创建对应的fragment
        HomeFragment homeFragment = HomeFragment.newInstance();
        MotorcadeFragment motorcadeFragment = MotorcadeFragment.newInstance();
        ShoppingHomeFragment shoppingHomeFragment = ShoppingHomeFragment.newInstance();
        EtcNewFragment etcFragment = EtcNewFragment.newInstance();
        MineFragment mineFragment = MineFragment.newInstance();

        // List order sets the page index: 0 home, 1 shopping, 2 ETC, 3 motorcade, 4 mine, which
        // matches the tab positions in onTabSelected and onNewIntent.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(homeFragment);
        fragmentList.add(shoppingHomeFragment);
        fragmentList.add(etcFragment);
        fragmentList.add(motorcadeFragment);
        fragmentList.add(mineFragment);

        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList);

        mNoScrollViewPager.setAdapter(mAdapter);
        // With five pages, a limit of four keeps every other page alive, so switching tabs never
        // destroys a fragment; the adapter behaviour still resumes only the visible one.
        mNoScrollViewPager.setOffscreenPageLimit(4);

    }

    /**
     * 设置底部导航栏相应
     */
    public final void setupBottomNavigation() {
        mBottomNavigationView.setOnSelectListener(position -> onTabSelected(position));
    }

    private void onTabSelected(int position) {
        // Tabs 0, 1, 2 and 4 just reset the transparent status bar and switch the pager without
        // animation. Tab 3 does not show a page here and opens another screen instead.
        switch (position) {
            case 0:
                if (mNoScrollViewPager != null) {
                    StatusBarUtils.setStatusBarColor(this, Color.parseColor("#00000000"));
                    StatusBarUtils.setStatusBarMode(this, true, false);
                    mNoScrollViewPager.setCurrentItem(position, false);
                }
                break;
            case 1:
                if (mNoScrollViewPager != null) {
                    Countly.sharedInstance().events().recordEvent("商城", 1);
                    StatusBarUtils.setStatusBarColor(this, Color.parseColor("#00000000"));
                    StatusBarUtils.setStatusBarMode(this, true, false);
                    mNoScrollViewPager.setCurrentItem(position, false);
                }
                break;
            case 2:
                if (mNoScrollViewPager != null) {
                    StatusBarUtils.setStatusBarColor(this, Color.parseColor("#00000000"));
                    StatusBarUtils.setStatusBarMode(this, true, false);
                    mNoScrollViewPager.setCurrentItem(position, false);
                }
                break;
            case 3:
                if (mNoScrollViewPager != null) {

                    // Tab 3 has three outcomes: with no token it opens login and asks to come back
                    // to position 0, a user who is not a freight user goes to freight
                    // registration, and a freight user opens the Flutter screen with their freight
                    // user type.
                    if (TextUtils.isEmpty(AppPrefs.getInstance().getToken())) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", 0);
                        LoginHelper.launch(getContext(), MainActivity.class, bundle);
                    } else if (!AppPrefs.getInstance().isFreightUser()) {
                        FreightRegisterActivity.start(MainActivity.this);
                    } else {
                        Intent flutterIntent = new Intent(MainActivity.this, MyFlutterActivity.class);

                        // Freight user type 3 is refused with a toast instead of opening the
                        // Flutter screen.
                        if (AppPrefs.getInstance().getFreightUserType() != 3) {
                            flutterIntent.putExtra("type", AppPrefs.getInstance().getFreightUserType());
                            startActivity(flutterIntent);
                        } else {
                            ToastUtils.getInstance().showToastNow("暂不支持吊车司机");
                        }
                    }
                }
                break;
            case 4:
                if (mNoScrollViewPager != null) {
                    StatusBarUtils.setStatusBarColor(this, Color.parseColor("#00000000"));
                    mNoScrollViewPager.setCurrentItem(position, false);
                    StatusBarUtils.setStatusBarMode(this, true, false);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // Only results that arrive while a scan is pending are handled. This runs before onResume
        // clears the flag on return. A code picked from the album comes back with result code 2019,
        // which the integrator does not parse (its contents stay null).
        if (scanning && (result.getContents() != null || resultCode == 2019)) {
            // Cleared first, so a second result cannot reuse this scan.
            scanning = false;
            scanResult = result.getContents();
            if (resultCode == 2019) {
                scanResult = data.getStringExtra("scanningImageResult");
            }
            LogUtils.e("result=====" + scanResult);
            Intent flutterIntent = new Intent(MainActivity.sharedContext, MyFlutterActivity.class);
            flutterIntent.putExtra("type", AppPrefs.getInstance().getFreightUserType());
            // "RLTXWAYBILL" is tested before "RLTX" because every waybill code also starts with
            // "RLTX". For example "RLTXWAYBILL42" gives code "42" and opens the waybill detail
            // page.
            if (scanResult.startsWith("RLTXWAYBILL")) {
                String code = scanResult.split("RLTXWAYBILL")[1];
                flutterIntent.putExtra("page", "/WaybillDetail");
                flutterIntent.putExtra("code", code);
                flutterIntent.putExtra("isSwitch", true);
            } else if (scanResult.startsWith("RLTX")) {
                // Splitting on "X" takes the text between the first and second X, so "RLTX123"
                // yields ["RLT", "123"] and code "123".
                String code = scanResult.split("X")[1];
                flutterIntent.putExtra("page", "/ResourceDetialPage");
                flutterIntent.putExtra("code", code);
                flutterIntent.putExtra("isSwitch", true);
            } else if (scanResult.startsWith("JH")) {
                // A "JH" code is comma separated, for example "JH,A01,B02" gives orgCode "A01" and
                // contentFoundationCode "B02". With fewer than three parts the user is shown a
                // toast and nothing is launched.
                String[] str = scanResult.split(",");
                if (str.length < 3) {
                    ToastUtils.getInstance().showToastNow("请扫描正确二维码");
                    return;
                }
                flutterIntent.putExtra("page", "/EnterpriseResourcePage");
                flutterIntent.putExtra("orgCode", str[1]);
                flutterIntent.putExtra("contentFoundationCode", str[2]);
            } else {
                ToastUtils.getInstance().showToastNow("请扫描正确二维码");
                return;
            }
            startActivity(flutterIntent);
        } else if (scanning) {
            scanning = false;
        }
    }

    /**
     * Text of the last handled scan, taken from the integrator or from the album extra.
     */
    public String scanResult;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The socket and the pending location timer are tied to this activity and are shut down
        // with it.
        closeWebSocket();
        if (pollingDisposable != null) {
            disposables.remove(pollingDisposable);
        }
        // Cleared only if it still points here, so a newer MainActivity that has already set it
        // keeps its reference.
        if (sharedContext == this) {
            sharedContext = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the user to the launcher home screen instead of finishing, so this activity
        // and its socket stay alive in the background.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 根据传入的position切换底部tab
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // -1 is the default when no position extra is present, and the check below then leaves
            // the tab unchanged.
            int position = intent.getIntExtra("position", -1);
            if (position >= 0) {
                switch (position) {
                    case 0:
                        if (mBottomNavigationView != null) {
                            mBottomNavigationView.selectHome();
                        }
                        break;
                    case 1:
                        if (mBottomNavigationView != null) {
                            mBottomNavigationView.selectShopping();
                        }
                        break;
                    case 2:
                        if (mBottomNavigationView != null) {
                            mBottomNavigationView.selectETC();
                        }
                        break;
                    case 3:
                        if (mBottomNavigationView != null) {
                            mBottomNavigationView.selectMetorCade();
                        }
                        break;
                    case 4:
                        if (mBottomNavigationView != null) {
                            mBottomNavigationView.selectMine();
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scanning = false;
    }


    /**
     * 关闭WebSocket连接
     */
    public final void closeWebSocket() {
        // The field is nulled in finally even if close throws, so the next connectWebSocket builds
        // a new client.
        try {
            if (webSocketClient != null) {
                webSocketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            webSocketClient = null;
        }
    }

    /**
     * 初始化Websocket客户端对象
     */
    public final void connectWebSocket() {
        URI uri = null;
        try {
            // The token goes in the query string as "Bearer <token>" URL-encoded in UTF-8, so the
            // space becomes "+". Any failure here or in connect is printed and swallowed.
            uri = URI.create(ServerUrls.socketUrl() + "?token=" + URLEncoder.encode("Bearer " + AppPrefs.getInstance().getToken(), "UTF-8"));
            // An existing client is reused and only connect is called again. Each incoming text
            // message is handed to parseTrackingJsonAsync.
            if (webSocketClient == null) {
                webSocketClient = new JWebSocketClient(uri) {
                    @Override
                    public void onMessage(String msg) {
                        Log.e("JWebSClientService", msg);
                        parseTrackingJsonAsync(msg);
                    }
                };
            }
            webSocketClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示版本更新
     */
    public final void promptUpdate(CheckUpdateBean version) {
        updateInfo = version;
        final String currentVerson = AppUtils.getVersionName(this);
        // The update screen opens only when the server version is newer than the installed version
        // name. Whether the update is mandatory is passed through to that screen.
        if (VersionComparer.isNewerVersion(currentVerson, updateInfo.curVersion)) {
            if (!TextUtils.isEmpty(updateInfo.filepath)) {
                UpdateActivity.start(this, updateInfo.filepath, updateInfo.curVersion, updateInfo.versionDesc, updateInfo.mandatory);
            } else {
                ToastUtils.getInstance().postToast("暂时没有更新地址");
            }
        }
    }

    /**
     * 解析websocket返回的数据
     */
    @SuppressLint("CheckResult")
    public final void parseTrackingJsonAsync(String msg) {
        // Parsing runs on the executor, off the socket's callback thread.
        if (executor != null) {
            executor.execute(() -> handleTrackingMessage(msg));
        }
    }

    /**
     * @description 在后台异步中解析 WebSocket 跟踪消息，并将解析后的数据发布到事件总线。
     *
     * @param msg JSON 格式的跟踪数据字符串。
     */
    private void handleTrackingMessage(String msg) {
        try {
            // 判断消息是否是 JSON 数组
            Object nextValue = new JSONTokener(msg).nextValue();
            // Only a JSON array is parsed. An object or a plain value is ignored, and a malformed
            // message ends in the catch below.
            if (nextValue instanceof JSONArray && gson != null && messageEvent != null && trackingListType != null) {
                // 将 JSON 数组解析为跟踪数据列表
                List<TrackingBean> trackingData = gson.fromJson(msg, trackingListType);

                // 输出每个车辆的实时跟踪信息
                for (int i = 0; i < trackingData.size(); i++) {
                    Log.i("test", "实时跟踪的车辆：" + trackingData.get(i).getData().getNa()
                            + "=======" + trackingData.get(i).getData().getSp() + "====" + trackingData.get(i).getData().getO());
                }

                // 更新消息事件中的跟踪数据
                MessageEvent event = new MessageEvent();
                event.setTrackingData(trackingData);

                // 发布消息事件到事件总线
                com.jeremyliao.liveeventbus.LiveEventBus.get("track_data").post(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 省监管SDK企业重新认证，成功后发送定位
     */
    public final void reAuthenticate() {
        LogUtils.e("省监管SDK企业重新认证", "reAuth");
        // The lock covers only the creation and start of the thread, not the authentication
        // itself.
        synchronized (this) {
            Thread thread = new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The worker thread gets its own Looper and loops until a callback or
                            // the catch calls quitSafely, so the SDK call has a message loop on
                            // this thread until it reports back.
                            Looper.prepare();
                            final Looper looper = Looper.myLooper();
                            try {
                                LocationOpenApi.auth(getApplicationContext(), "YOUR_APP_ID", AppPrefs.getInstance().getAppSecurity(), AppPrefs.getInstance().getEnterpriseSenderCode(), "release", new OnResultListener() {
                                    @Override
                                    public void onSuccess(List<ShippingNoteInfo> shippingNoteInfo) {
                                        LogUtils.e("省监管SDK企业重新认证：", "onSuccess：" + shippingNoteInfo.toString());
                                        // Vehicle and driver come from the first returned note. A
                                        // new note carrying only that note's number and a fixed
                                        // serial number becomes the single entry sent by
                                        // sendLocation.
                                        vehicleNumber = shippingNoteInfo.get(0).getVehicleNumber();
                                        driverName = shippingNoteInfo.get(0).getDriverName();
                                        ShippingNoteInfo info = new ShippingNoteInfo();
                                        info.setShippingNoteNumber(shippingNoteInfo.get(0).getShippingNoteNumber());
                                        info.setSerialNumber("0000");
                                        shippingNoteInfos = new ShippingNoteInfo[]{info};
                                        sendLocation();
                                        looper.quitSafely();
                                    }

                                    @Override
                                    public void onFailure(String errorCode, String errorMsg) {
                                        LogUtils.e("省监管SDK企业重新认证：", "onFailure：" + errorCode + errorMsg);
                                        looper.quitSafely();
                                    }
                                });
                            } catch (Exception e) {
                                LogUtils.e("省监管SDK企业重新认证：", "onFailure：" + e.getMessage());
                                looper.quitSafely();
                            }
                            Looper.loop();
                        }
                    });
            thread.start();
        }
    }

    /**
     * 发送订单的定位
     */
    public final void sendLocation() {
        synchronized (this) {
            Thread thread = new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Looper.prepare();
                            final Looper looper = Looper.myLooper();
                            try {
                                // Sends the shared vehicle, driver, remark and notes. Each
                                // callback quits this thread's Looper so the thread can end.
                                LocationOpenApi.send(getApplicationContext(), vehicleNumber, driverName, remark, shippingNoteInfos, new OnSendResultListener() {
                                    @Override
                                    public void onSuccess(List<ShippingNoteInfo> shippingNoteInfo) {
                                        LogUtils.e("省监管SDK发送定位：", "onSuccess" + shippingNoteInfo.get(0).getInterval());

                                        // The remaining count is send count minus already sent
                                        // count. While it is above zero, the next send is
                                        // scheduled after the SDK's interval. At zero, no new
                                        // timer is set.
                                        if ((shippingNoteInfo.get(0).getSendCount() - shippingNoteInfo.get(0).getAlreadySendCount()) > 0) {
                                            schedulePolling(shippingNoteInfo.get(0).getInterval());
                                        }
                                        looper.quitSafely();
                                    }

                                    @Override
                                    public void onFailure(String errorCode, String errorMsg, List<ShippingNoteInfo> shippingNoteInfo) {
                                        LogUtils.e("省监管SDK发送定位：", "onFailure" + errorCode + errorMsg);
                                        looper.quitSafely();
                                        // These two error codes lead to re-authentication, which
                                        // sends again once it succeeds. Other failures keep
                                        // polling only if the SDK still reports sends left, and
                                        // otherwise cancel the pending timer.
                                        if (errorCode.equals("888888") || errorCode.equals("888889")) {
                                            reAuthenticate();
                                        } else {
                                            if ((shippingNoteInfo != null) && (shippingNoteInfo.size() > 0) && ((shippingNoteInfo.get(0).getSendCount() - shippingNoteInfo.get(0).getAlreadySendCount()) > 0)) {
                                                schedulePolling(shippingNoteInfo.get(0).getInterval());
                                            } else {
                                                if (pollingDisposable != null) {
                                                    disposables.remove(pollingDisposable);
                                                }
                                            }
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                LogUtils.e("省监管SDK发送定位：", "onFailure：" + e.getMessage());
                                looper.quitSafely();
                            }
                            Looper.loop();
                        }
                    }
            );
            thread.start();
        }
    }

    private void onPollingComplete() throws Exception {
        sendLocation();
    }

    /**
     * Replaces any pending timer, so at most one poll is waiting at a time.
     */
    public void schedulePolling(long intervalMillis) {
        if (pollingDisposable != null) {
            disposables.remove(pollingDisposable);
        }
        // Emits intervalMillis + 15000 ticks, one per millisecond, and then completes, so
        // sendLocation runs about 15 seconds after the interval. For example, 60000 gives 75000
        // ticks, which is about 75 seconds. Completion is observed on the main thread, and
        // sendLocation then starts its own thread.
        pollingDisposable = Flowable.intervalRange(0, intervalMillis + 15000L, 0L, 1L, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::onPollingComplete)
                .subscribe();
        disposables.add(pollingDisposable);
    }

    /**
     * 注册和刷新token后拉起的用户信息数据
     */
    public final void fetchUserInfo() {
        showLoading();
        mViewModel.singleSignLogin(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                handleUserInfoResponse(object);
            }
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
            }
        });
    }

    // 处理返回的数据
    private void handleUserInfoResponse(Object object) throws Exception {
        hideLoading();
        // The response arrives as an untyped object, so it is turned back into JSON text and read
        // with org.json to get at the code and content fields.
        Gson gson = new Gson();
        try {
            String jsonString = gson.toJson(object);
            JSONObject response = new JSONObject(jsonString);

            // Code 200 stores the user type and the content, as role info when userType is 1 and
            // as user info otherwise, and marks a freight user. Code 501 marks a non-freight user.
            // Code 502 sets type 4 and marks a freight user. Any other code changes no stored
            // value.
            if (response.optInt("code") == 200) {
                JSONObject content = response.optJSONObject("content");
                int userType = content.optInt("userType");
                String contentString = content.toString();

                AppPrefs.getInstance().setFreightUserType(userType);
                if (userType == 1) {
                    AppPrefs.getInstance().setFreightRoleInfo(contentString);
                } else {
                    AppPrefs.getInstance().setFreightUserInfo(contentString);
                }
                AppPrefs.getInstance().setFreightUser(true);
            } else if (response.optInt("code") == 501) {
                AppPrefs.getInstance().setFreightUser(false);
            } else if (response.optInt("code") == 502) {
                AppPrefs.getInstance().setFreightUserType(4);
                AppPrefs.getInstance().setFreightUser(true);
            }
        } catch (JSONException e) {
            ToastUtils.getInstance().showToastNow(e.getMessage());
            hideLoading();
        }
    }

    // 注册事件监听器
    public final void observeEvents() {

        //轨迹上传LIVEDATA事件总线
        com.jeremyliao.liveeventbus.LiveEventBus.get("Trajectory", TrajectoryBean.class).observe(this, new Observer<TrajectoryBean>() {

            @Override
            public void onChanged(TrajectoryBean trajectoryBean) {
                vehicleNumber = trajectoryBean.getVehicleNumber();
                driverName = trajectoryBean.getDriverName();
                remark = trajectoryBean.getRemake();
                interval = trajectoryBean.getInterval();
                shippingNoteInfos = trajectoryBean.getSendShippingNoteInfos();
                // Interval zero sends at once. Otherwise the first send waits for the timer, which
                // is the interval plus 15 seconds.
                if (trajectoryBean.getInterval() == 0) {
                    sendLocation();
                } else {
                    schedulePolling(interval);
                }
            }
        });

        //轨迹上传结束定时器事件总线
        com.jeremyliao.liveeventbus.LiveEventBus.get("stopService", String.class).observe(this, new Observer<String>() {
            // Cancels only the pending timer. A send already in progress still finishes and may
            // schedule another poll if the SDK reports sends left.
            @Override
            public void onChanged(String message) {
                if (pollingDisposable != null) {
                    disposables.remove(pollingDisposable);
                }
            }
        });


    }
}
