/*
 * Flutter host activity that links Dart to native services through two method channels. The first
 * handles app-level actions such as prefs, login, toast, sharing and token refresh. The second
 * handles location and the LocationOpenApi auth and tracking calls. Launch extras and stored login
 * data are gathered into flutterParams at creation and handed to Dart on request. SDK calls run on
 * new threads as task objects. Their listeners write shared fields (vehicleNumber, driverName,
 * remark, shippingNoteInfos, shippingNoteList) and answer through replyResult, which posts to the
 * UI thread. A successful auth fills shippingNoteList, which start, stop and send check when
 * setting remark.
 */
package com.pelrerel.wlhy.driver.page.networkFreight;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.pelrerel.wlhy.driver.ECarApplication;
import com.pelrerel.wlhy.driver.bean.OnlyOneDataBean;
import com.pelrerel.wlhy.driver.bean.TrajectoryBean;
import com.pelrerel.wlhy.driver.page.main.MainActivity;
import com.pelrerel.wlhy.driver.service.ForegroundServer;
import com.pelrerel.wlhy.driver.util.LogUtils;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import app.api.ApiClient;
import app.api.ServerUrls;
import app.login.LoginHelper;
import app.common.CommonPresenter;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import app.util.NotificationHelper;
import app.util.ObjectUtils;
import app.util.ToastUtils;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

public class MyFlutterActivity extends FlutterActivity {
    /**
     * Filled once in onCreate and returned as-is by getFlutterData. The keys type, isSwitch,
     * isHistory, daiban, cookie, userInfo, roleInfo and token are always present. The optional
     * string keys appear only when their extra is non-empty.
     */
    public Map<String, Object> flutterParams = new HashMap<>();

    /**
     * Holds only the latest shareWX result. Whichever result was stored last is the one
     * shareListener answers.
     */
    public MethodChannel.Result pendingShareResult; // 分享pending的result
    /**
     * Replaced on every getLocation call. locationListener answers whichever result was stored
     * last.
     */
    public MethodChannel.Result locationResult; // 定位pending的result

    /**
     * onDestroy removes every pending callback and message from this handler.
     */
    public Handler handler = new Handler();

    public Disposable subscription;
    public CommonPresenter channelHandler;


    /**
     * One-element array holding only the current waybill's note number and the serial "0000". It
     * is set by a successful auth or by startTracking, read by sendTrajectory, and null until one
     * of those runs.
     */
    public ShippingNoteInfo[] shippingNoteInfos;

    /**
     * JShare callbacks for shareImage. Every outcome, errors included, is answered with success
     * and a status string, so Dart tells outcomes apart by text, not by an error call.
     */
    public PlatActionListener shareListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            pendingShareResult.success("分享成功");
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable throwable) {
            // This one error code gets its own reply text; every other code gets the generic
            // failure text.
            if (errorCode == 40009) {
                pendingShareResult.success("应用未安装");
            } else {
                pendingShareResult.success("分享失败");
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            pendingShareResult.success("取消分享");
        }
    };

    public LocationClient locationClient = null;
    /**
     * Gives a single-shot location reply. GPS and network location types answer
     * "longitude,latitude" and stop the client. Any other type answers "Fail" and leaves the
     * client running.
     */
    public BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation ||
                    bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                LogUtils.e("百度地图定位成功..." + bdLocation.getLocType());
                double latitude = bdLocation.getLatitude();
                double longitude = bdLocation.getLongitude();
                // Longitude comes first. For example, latitude 43.8 and longitude 87.6 reply
                // "87.6,43.8", in the bd09ll coordinates set in startLocation.
                locationResult.success(longitude + "," + latitude);
                locationClient.stop();
            } else {
                LogUtils.e("百度地图定位失败..." + bdLocation.getLocType());
                locationResult.success("Fail");
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type defaults to 0 when the intent lacks it.
        flutterParams.put("type", getIntent().getIntExtra("type", 0));
        // Each optional string extra is copied only when isEmptyString returns false; otherwise
        // the key is absent from the map.
        if (!ObjectUtils.isEmptyString(getIntent().getStringExtra("page"))) {
            flutterParams.put("route", getIntent().getStringExtra("page"));
        }
        // The extra is read as WayBillCode but stored under wayBillCode.
        if (!ObjectUtils.isEmptyString(getIntent().getStringExtra("WayBillCode"))) {
            flutterParams.put("wayBillCode", getIntent().getStringExtra("WayBillCode"));
        }
        if (!ObjectUtils.isEmptyString(getIntent().getStringExtra("foundationCode"))) {
            flutterParams.put("foundationCode", getIntent().getStringExtra("foundationCode"));
        }
        if (!ObjectUtils.isEmptyString(getIntent().getStringExtra("code"))) {
            flutterParams.put("code", getIntent().getStringExtra("code"));
        }
        if (!ObjectUtils.isEmptyString(getIntent().getStringExtra("orgCode"))) {
            flutterParams.put("orgCode", getIntent().getStringExtra("orgCode"));
        }
        if (!ObjectUtils.isEmptyString(getIntent().getStringExtra("contentFoundationCode"))) {
            flutterParams.put("contentFoundationCode", getIntent().getStringExtra("contentFoundationCode"));
        }
        flutterParams.put("isSwitch", getIntent().getBooleanExtra("isSwitch", false));
        // isHistory is always false, whatever the intent holds.
        flutterParams.put("isHistory", false);
        flutterParams.put("daiban", getIntent().getBooleanExtra("daiban", false));
        // The login values are copied here once. Later token changes from setNewUserInfo, getToken
        // or loginOut do not update this map.
        flutterParams.put("cookie", AppPrefs.getInstance().getCookie());
        flutterParams.put("userInfo", AppPrefs.getInstance().getFreightUserInfo());
        flutterParams.put("roleInfo", AppPrefs.getInstance().getFreightRoleInfo());
        flutterParams.put("token", AppPrefs.getInstance().getToken());
    }

    @Override
    public void onDestroy() {
        // Releases what the activity started: queued handler work, the subscription and the
        // location client. The listener is unregistered before the reference is nulled.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (subscription != null) {
            disposables.remove(subscription);
        }
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        locationListener = null;
    }

    /**
     * Field initialisers run at construction, so this container exists before onDestroy or
     * stopTracking remove from it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * vehicleNumber and driverName stay empty until a successful auth or startTracking sets them,
     * and sendTrajectory sends whatever they hold.
     */
    public String vehicleNumber = "";
    public String driverName = "";
    /**
     * Becomes "[99]" plus the vehicle number when that vehicle appears in shippingNoteList, e.g.
     * "ABC123" gives "[99]ABC123". It is never cleared, so it keeps its last value across calls
     * and is read by the tracking tasks and listeners.
     */
    public String remark = "";
    /**
     * Replaced by the full SDK list on a successful auth. It stays empty if no auth has succeeded.
     */
    public List<ShippingNoteInfo> shippingNoteList = new ArrayList<>();

    /**
     * 注册插件并建立与 dart 端通信的两个 channel
     */
    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine engine) {
        super.configureFlutterEngine(engine);
        LogUtils.e("初始化日志打印");
        // Registers the generated plugins before the two custom channels are created on the same
        // Dart executor.
        GeneratedPluginRegistrant.registerWith(engine);
        channelHandler = new CommonPresenter(this);
        // App channel. A case either answers and returns, returns without answering, or sets reply
        // and breaks to the shared result.success at the end.
        new MethodChannel(engine.getDartExecutor(), "com.driver/flutter").setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
                Object reply;
                switch (call.method) {
                    case "openNotificationSetting":
                        NotificationHelper.openNotificationSettings(MyFlutterActivity.this);
                        result.success("");
                        return;
                    case "setNewUserInfo": {
                        // The arguments must be a "userName,token" string; for example "u1,t1"
                        // stores user u1 and token t1. With fewer than two parts values[1] throws,
                        // and any parts after the second are ignored.
                        String[] values = call.arguments.toString().split(",");
                        AppPrefs.getInstance().setUserName(values[0]);
                        AppPrefs.getInstance().setToken(values[1]);
                        reply = "success";
                        break;
                    }
                    // Neither finish nor toast sends a result, and the toast text needs non-null
                    // arguments.
                    case "finish":
                        MyFlutterActivity.this.finish();
                        // finish 之后同样弹出传入的提示
                    case "toast":
                        ToastUtils.getInstance().show(call.arguments.toString());
                        return;
                    case "getFlutterData":
                        // Returns the map built in onCreate.
                        reply = flutterParams;
                        break;
                    case "getLoginUrl":
                        reply = ServerUrls.freightUrl() + "account/singleSignLogin?appId=YOUR_APP_ID";
                        break;
                    case "getToken":
                        // Answered later from refreshToken, with an error unless the refresh
                        // returns code "0".
                        refreshToken(result);
                        return;
                    // Clears the stored login, resets the province to code 65 and its area name,
                    // and notifies refresh_address listeners. It then opens MainActivity at
                    // position 0 through LoginHelper and finishes, without sending a result.
                    case "loginOut": {
                        AppPrefs.getInstance().setToken("");
                        AppPrefs.getInstance().setUserName("");
                        AppPrefs.getInstance().setChooseProvinceCode("65");
                        AppPrefs.getInstance().setUserName("");
                        AppPrefs.getInstance().setCrmUserId("");
                        AppPrefs.getInstance().setCookie("");
                        AppPrefs.getInstance().setFreightUser(false);
                        AppPrefs.getInstance().setFreightUserType(0);
                        AppPrefs.getInstance().setFreightUserInfo("");
                        AppPrefs.getInstance().setChooseProvince(AppUtils.getAreaName(65));
                        LiveEventBus.get("refresh_address").post("");
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", 0);
                        LoginHelper.launch(MyFlutterActivity.this.getContext(), MainActivity.class, bundle);
                        MyFlutterActivity.this.finish();
                        return;
                    }
                    case "shareWX":
                        // The result is kept and answered later by shareListener, so it must be
                        // stored before shareImage starts the share.
                        pendingShareResult = result;
                        shareImage(call.arguments.toString());
                        return;
                    default:
                        result.notImplemented();
                        return;
                }
                result.success(reply);
            }
        });
        Log.e("Android数据通道初始化：", "成功");
        // Location and SDK channel. getLocation, auth, start and stop answer asynchronously from
        // their listeners. send starts the trajectory service and sends no result.
        new MethodChannel(engine.getDartExecutor(), "flutter_rl_location_plugin").setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
                switch (call.method) {
                    case "getLocation":
                        startLocation(result);
                        break;
                    case "auth":
                        // call.arguments is cast to Map without a check, so a non-map argument throws
                        // ClassCastException here.
                        auth((Map) call.arguments, result);
                        break;
                    case "send":
                        sendTrajectory();
                        break;
                    case "stop":
                        stopTracking((Map) call.arguments, result);
                        break;
                    case "start":
                        startTracking((Map) call.arguments, result);
                        break;
                    default:
                        result.notImplemented();
                        break;
                }
            }
        });
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    // ================================ 省监管 ================================
    public final void auth(Map<String, String> params, MethodChannel.Result result) {
        LogUtils.e("省监管SDK企业认证", "auth");
        // appSecurity and enterpriseSenderCode are saved so that ReAuthTask can authenticate again
        // later without the Dart arguments.
        AppPrefs.getInstance().setAppSecurity(params.get("appSecurity"));
        AppPrefs.getInstance().setEnterpriseSenderCode(params.get("enterpriseSenderCode"));
        AppPrefs.getInstance().setEnvironment(params.get("environment"));

        // The lock covers only creating and starting the thread, not the SDK work that runs inside
        // it.
        synchronized (this) {
            AuthTask task = new AuthTask(this, params, result);
            new Thread(task).start();
        }


    }

    /**
     * 开始定位
     *
     * @param flResult
     */
    public final void startLocation(MethodChannel.Result flResult) {
        LogUtils.e("百度地图开始定位...");
        this.locationResult = flResult;
        // The client is created and configured only on the first call; later calls reuse it with
        // the same options.
        if (locationClient == null) {
            // Built with the application context, not with this activity.
            locationClient = new LocationClient(ECarApplication.getAppContext());
            locationClient.registerLocationListener(locationListener); //注册监听函数
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，设置定位模式，默认高精度
            //LocationMode.Hight_Accuracy：高精度；
            //LocationMode. Battery_Saving：低功耗；
            //LocationMode. Device_Sensors：仅使用设备；
            option.setCoorType("bd09ll");// 可选，设置返回经纬度坐标类型，默认gcj02
            //gcj02：国测局坐标；
            //bd09ll：百度经纬度坐标；
            //bd09：百度墨卡托坐标；
            //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

            option.setScanSpan(0);// 可选，设置发起定位请求的间隔，int类型，单位ms
            //如果设置为0，则代表单次定位，即仅定位一次，默认为0
            //如果设置非0，需设置1000ms以上才有效

            option.setOpenGps(true);// 可选，设置是否使用gps，默认false
            //使用高精度和仅用设备两种定位模式的，参数必须设置为true

            option.setIgnoreKillProcess(false);// 可选，定位SDK内部是一个service，并放到了独立进程。
            //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)

            option.setWifiCacheTimeOut(5 * 60 * 1000);// 可选
            //如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位

            option.setNeedNewVersionRgc(false);// 可选，设置是否需要最新版本的地址信息。默认需要，即参数为true

            locationClient.setLocOption(option);
            locationClient.start();
        }
        // Runs on every call, so the first call both starts and restarts the client. With scan
        // span 0 each restart asks for one location.
        locationClient.restart();
    }


    public final void refreshToken(@NonNull MethodChannel.Result flResult) {
        // Runs the blocking refreshToken request off the UI thread. Every answer is posted back
        // with runOnUiThread, because Flutter results are sent from the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OnlyOneDataBean bean = ApiClient.getApi().refreshToken().execute().body();
                    // A null bean, any other code, or an exception answers flResult with an error.
                    if (bean != null && bean.getCode().equals("0")) {
                        // On code "0", msg carries the new token, which is saved and returned to
                        // Dart.
                        String token = bean.getMsg();
                        AppPrefs.getInstance().setToken(token);
                        LogUtils.e("刷新并返回了token");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                flResult.success(token);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                flResult.error("refreshToken", "刷新token失败", null);
                            }
                        });
                    }
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // String.valueOf turns a null message into the text "null" instead of
                            // throwing.
                            flResult.error("refreshToken", String.valueOf(e.getMessage()), null);
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * 省监管重新企业认证
     *
     * @param param
     */
    public final void reAuth(String action, Map<String, String> param, MethodChannel.Result result) {
        // Called by the start and stop listeners for their two re-auth codes. The same params and
        // result go to ReAuthTask, whose success repeats startTracking or stopTracking as action
        // names.
        LogUtils.e("省监管SDK企业重新认证", "reAuth");
        synchronized (this) {

            new Thread(new ReAuthTask(this, action, param, result)).start();
        }
    }


    /**
     * 启动前台服务并发送当前运单的轨迹数据
     */
    public final void sendTrajectory() {
        // Reads shared state instead of arguments. remark changes only when a listed waybill's
        // vehicle equals vehicleNumber; with an empty list or no match it keeps its earlier value.
        if (shippingNoteList.size() > 0) {
            for (int i = 0; i < shippingNoteList.size(); i++) {
                if (shippingNoteList.get(i).getVehicleNumber().equals(vehicleNumber)) {
                    remark = "[99]" + vehicleNumber;
                }
            }

        }


        TrajectoryBean bean = new TrajectoryBean();

        bean.setRemake(remark);
        bean.setDriverName(driverName);
        bean.setVehicleNumber(vehicleNumber);
        bean.setSendShippingNoteInfos(shippingNoteInfos);
        // Interval 0 here, whereas StartTrackingResultListener sends the interval the SDK
        // returned.
        bean.setInterval(0L);

        AppPrefs.getInstance().setStop(false);
        Intent mIntent = new Intent(this, ForegroundServer.class);
        mIntent.setAction(TelephonyManager.ACTION_RESPOND_VIA_MESSAGE);
        // startService runs first, and on API 26 and above startForegroundService is also called
        // with the same intent.
        startService(mIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(mIntent);
        }
        //发送消息
        LiveEventBus.get("Trajectory").post(bean);
    }


    public final void shareImage(String imagePath) {
        // Shares a local image file to WeChat through JShare. The outcome reaches
        // pendingShareResult through shareListener.
        ShareParams shareParams = new ShareParams();
        shareParams.setUrl("https://www.share-site.example");
        shareParams.setShareType(Platform.SHARE_IMAGE);//设置分享文件类型
        shareParams.setImagePath(imagePath);
        JShareInterface.share(Wechat.Name, shareParams, shareListener);
    }


    public final void startTracking(Map<String, String> param, MethodChannel.Result result) {
        LogUtils.e("数据：", param.toString());
        Gson parser = new Gson();
        // unescapeJava turns escapes such as \" back into plain quotes. A null value makes the
        // substring calls below throw on the UI thread before any reply.
        String json = StringEscapeUtils.unescapeJava(param.get("shippingNoteInfos"));//转码
        // 去掉首尾各一个字符
        json = json.substring(1, json.length());
        json = json.substring(0, json.length() - 1);
        // After trimming, e.g. [{"shippingNoteNumber":"A1"}] becomes {"shippingNoteNumber":"A1"},
        // which Gson parses into one ShippingNoteInfo. Fields missing from the JSON keep their
        // defaults.
        ShippingNoteInfo info = parser.fromJson(json, ShippingNoteInfo.class);
        if (shippingNoteList.size() > 0) {
            for (int i = 0; i < shippingNoteList.size(); i++) {
                if (shippingNoteList.get(i).getVehicleNumber().equals(param.get("vehicleNumber"))) {
                    remark = "[99]" + param.get("vehicleNumber");
                }
            }
        }
        // Kept for a later sendTrajectory, which reports the started waybill's vehicle and driver.
        vehicleNumber = param.get("vehicleNumber");
        driverName = param.get("driverName");
        LogUtils.e("remake:" + remark);
        // infos keeps the full parsed note for the SDK start call. shippingNoteInfos keeps only
        // its number and serial "0000", for sendTrajectory.
        ShippingNoteInfo[] infos = {info};

        ShippingNoteInfo sendInfo = new ShippingNoteInfo();
        sendInfo.setShippingNoteNumber(info.getShippingNoteNumber());
        sendInfo.setSerialNumber("0000");
        shippingNoteInfos = new ShippingNoteInfo[]{sendInfo};

        synchronized (this) {
            StartTrackingTask task = new StartTrackingTask(this, param, infos, result);
            new Thread(task).start();
        }

    }

    public final void stopTracking(Map<String, String> param, MethodChannel.Result result) {
        // CompositeDisposable.remove also disposes the subscription before the stop starts.
        if (subscription != null) {
            disposables.remove(subscription);
        }

        LogUtils.e("数据：", param.toString());
        Gson parser = new Gson();
        String json = StringEscapeUtils.unescapeJava(param.get("shippingNoteInfos"));
        // 去掉首尾各一个字符
        json = json.substring(1, json.length());
        json = json.substring(0, json.length() - 1);
        // Matches startTracking's remark rule but leaves vehicleNumber, driverName and
        // shippingNoteInfos unchanged.
        if (shippingNoteList.size() > 0) {
            for (int i = 0; i < shippingNoteList.size(); i++) {
                if (shippingNoteList.get(i).getVehicleNumber().equals(param.get("vehicleNumber"))) {
                    remark = "[99]" + param.get("vehicleNumber");
                }
            }

        }
        LogUtils.e("remake:" + remark);

        // The full parsed note goes to the SDK stop call, unlike the number-only copy kept for
        // sendTrajectory.
        ShippingNoteInfo[] infos = {parser.fromJson(json, ShippingNoteInfo.class)};

        synchronized (this) {
            StopTrackingTask task = new StopTrackingTask(this, param, infos, result);
            new Thread(task).start();
        }

    }


    //回复
    /** Answers a task's thrown exception with code "500" and the exception message. */
    public final void replyException(Exception e, MethodChannel.Result result) {
        Map map = new HashMap();
        map.put("code", "500");
        // content is null when the exception has no message.
        map.put("content", e.getMessage());
        replyResult(map, result);
    }

    public final void replyResult(Map params, MethodChannel.Result result) {
        // Tasks and listeners call this from worker threads, so success is posted to the UI
        // thread. Failures also arrive as success, as a map with code and content, never through
        // result.error.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                result.success(params);
            }
        });
    }

}
