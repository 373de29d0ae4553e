/*
 * Runs in the order handleMessage imposes: subscribeAddressEvents filters each "track_data" batch
 * down to the first bean for deviceNumber and posts it to messageHandler, so all view changes
 * happen inside handleMessage. A position message converts the GPS fix and appends it to
 * trackPoints. It then moves the marker and camera, redraws the whole track, rebuilds warningTexts
 * from the alarm digit string and refreshes the panel. A status-only message changes just the
 * online text. carMarker, trackPoints and warningTexts are shared by these steps and by the
 * launch-time setup in initIntentAndView.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.WarningBannerAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.AllCarBean;
import com.pelrerel.wlhy.driver.bean.MessageEvent;
import com.pelrerel.wlhy.driver.bean.TrackingBean;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.model.car.CarModel;
import app.util.AppUtils;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one vehicle on an AMap view. The launch bean supplies the first position and the details.
 * After that, "track_data" bus events (the live feed MainActivity posts) move the marker, extend
 * the track and refresh the warning banner.
 */
public class CarTrackingMapActivity extends BaseActivity<CarModel> {

    @BindView(R.id.map_tracking)
    public MapView mTrackingMap;
    @BindView(R.id.tv_car_number)
    public TextView mTvNumber;
    @BindView(R.id.tv_status)
    public TextView mTvStatus;
    @BindView(R.id.tv_is_driving)
    public TextView mTvIsDriving;
    @BindView(R.id.tv_drive_miles)
    public TextView mTvDrivingMiles;
    @BindView(R.id.tv_location)
    public TextView mTvLocation;
    @BindView(R.id.tv_tracking_1)
    public TextView mTvDirection;
    @BindView(R.id.tv_tracking_2)
    public TextView mTvSpeed;
    @BindView(R.id.tv_tracking_3)
    public TextView mTvTemperature;
    @BindView(R.id.tv_tracking_4)
    public TextView mTvOil;
    @BindView(R.id.tv_tracking_5)
    public TextView mTvDailyMiles;
    @BindView(R.id.tv_tracking_6)
    public TextView mTvMiles;
    @BindView(R.id.banner)
    public Banner mBanner;
    @BindView(R.id.ll_banner)
    public RelativeLayout ll_banner;

    /**
     * Every converted live point, in arrival order, for the life of the screen; nothing clears it,
     * so drawTrack always receives the full history.
     */
    public List<LatLng> trackPoints = new ArrayList<>();

    /**
     * Set from the launch bean and compared against each event's dn and number to pick this
     * vehicle's updates; stays null if the intent carries no bean.
     */
    public String deviceNumber;
    public AMap aMap;
    /**
     * Null until addCarMarker or the first moveToPosition creates it; after that only its position
     * changes.
     */
    public Marker carMarker;

    public WarningBannerAdapter bannerAdapter;

    /**
     * This same list instance is handed to the banner adapter, and updateWarningBanner clears and
     * refills it in place.
     */
    public List<String> warningTexts = new ArrayList<>();

    /**
     * Built with the no-argument Handler constructor on the thread that creates the activity,
     * which is the main thread, so view updates here are allowed; both message kinds come from
     * subscribeAddressEvents.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // what 0 carries a full position update.
                    TrackingBean.DataBean dataBean = (TrackingBean.DataBean) msg.obj;
                    // Any exception inside, such as an alarm string shorter than 32 digits or with
                    // a non-digit, skips the remaining steps of this update, including
                    // setTrackingInfo.
                    try {
                        // 坐标转换
                        CoordinateConverter converter = new CoordinateConverter(CarTrackingMapActivity.this);
                        // CoordType.GPS 待转换坐标类型
                        converter.from(CoordinateConverter.CoordType.GPS);
                        // 待转换坐标
                        DPoint desLatLng = new DPoint(dataBean.getLat(), dataBean.getLng());
                        converter.coord(desLatLng);
                        // 执行转换操作
                        DPoint map = converter.convert();
                        // The converted point, not the raw GPS value, is what the marker, camera
                        // and track use.
                        LatLng latLng = new LatLng(map.getLatitude(), map.getLongitude());
                        // Appended before moveToPosition because drawTrack reads trackPoints from
                        // inside it.
                        trackPoints.add(latLng);
                        moveToPosition(latLng);
                        // An alarm value of exactly "0" leaves the banner as the last update set
                        // it.
                        if (!dataBean.getA().equals("0")) {
                            updateWarningBanner(parseStatusCodes(dataBean.getA()), dataBean.getIof());
                        }
                        setTrackingInfo(dataBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // what 1 carries the event's boxed online flag; only the status text changes,
                    // not its background.
                    boolean status = (boolean) msg.obj;
                    mTvStatus.setText(status ? "在线" : "离线");
                    break;
            }
        }
    };

    /**
     * Passes the car bean as a Serializable extra under the key initIntentAndView reads back.
     */
    public static void launch(Context context, AllCarBean.CarListBean carListBean) {
        Intent intent = new Intent(context, CarTrackingMapActivity.class);
        intent.putExtra("CAT_TRACKING_BEAN", carListBean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_tracking;
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, -1, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        Intent intent = getIntent();
        if (intent != null) {
            AllCarBean.CarListBean carListBean = (AllCarBean.CarListBean) intent.getSerializableExtra("CAT_TRACKING_BEAN");
            if (carListBean != null) {
                deviceNumber = carListBean.deviceNumber;

                setupMap(carListBean);
                showCarDetails(carListBean);
            }
        }
        // The adapter and banner are set up even when no bean arrived, because updateWarningBanner
        // always uses bannerAdapter.
        bannerAdapter = new WarningBannerAdapter(this, warningTexts);
        mBanner.setAdapter(bannerAdapter);
        mBanner.setLoopTime(BannerConfig.LOOP_TIME);
        // Subscribed last, so events arrive only after the map, marker and banner have been
        // prepared.
        subscribeAddressEvents();
    }

    @Override
    public void initData() {

    }

    public final void setupMap(AllCarBean.CarListBean carListBean) {
        aMap = mTrackingMap.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        // Pinch zoom scales around the gesture point rather than the map centre, and rotation is
        // locked.
        uiSettings.setGestureScaleByMapCenter(false);
        uiSettings.setRotateGesturesEnabled(false);
        if (carListBean.latest != null) {
            LatLng latLng = new LatLng(carListBean.latest.lat, carListBean.latest.lng);
            // Zoom 14 with no tilt or bearing; moveToPosition reuses the same camera for live
            // points.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 14, 0, 0));
            aMap.moveCamera(cameraUpdate);
            // carMarker is created here when the launch bean has a latest position; otherwise
            // moveToPosition adds a plain one.
            addCarMarker(carListBean);
        }
    }

    /**
     * Builds the icon by inflating custom_info_window, filling plate and status, then turning that
     * view into a bitmap with fromView. The icon is fixed at creation: live updates move the
     * marker but never redraw its label. carListBean.latest must be non-null, since the position
     * is read from it first.
     */
    public final void addCarMarker(AllCarBean.CarListBean carListBean) {
        LatLng latLng = new LatLng(carListBean.latest.lat, carListBean.latest.lng);
        View view = LayoutInflater.from(this).inflate(R.layout.custom_info_window, null);
        TextView textView = view.findViewById(R.id.tv_carNumber);
        TextView stateTv = view.findViewById(R.id.tv_state);
        textView.setText(carListBean.carPlate);
        ImageView carStatus = view.findViewById(R.id.fl_car_status);
        int online = carListBean.latest == null ? 0 : carListBean.latest.o;
        double speed = carListBean.latest == null ? 0 : carListBean.latest.sp;
        String statusStr;
        // Online with speed above zero shows driving, online at rest shows online, anything else
        // shows offline; for example o = 1, sp = 0 gives the green online style.
        if (online == 1) {
            if (speed > 0) {
                carStatus.setImageResource(R.mipmap.image_car_travel);
                stateTv.setBackgroundResource(R.drawable.shape_dart_blue_3_bg);
                statusStr = "行驶";
            } else {
                carStatus.setImageResource(R.mipmap.image_car_on_line);
                stateTv.setBackgroundResource(R.drawable.shape_green_3_bg);
                statusStr = "在线";
            }
        } else {
            carStatus.setImageResource(R.mipmap.image_car_off_line);
            stateTv.setBackgroundResource(R.drawable.shape_grey_3_bg);
            statusStr = "离线";
        }
        stateTv.setText("" + statusStr);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions
                .position(latLng)
                .visible(true)
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromView(view));
        carMarker = aMap.addMarker(markerOptions);
    }

    @Override
    public CarModel initViewModel() {
        return new CarModel(this);
    }

    /**
     * Uses carMarker from addCarMarker, or adds a plain marker when there is none. The camera
     * jumps to each new point without animation.
     */
    public final void moveToPosition(LatLng latLng) {
        if (carMarker == null) {
            carMarker = aMap.addMarker(new MarkerOptions().position(latLng).visible(true));
        }
        carMarker.setPosition(latLng);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 14, 0, 0));
        aMap.moveCamera(cameraUpdate);
        // Redraws from the whole trackPoints list, which already holds latLng.
        drawTrack(trackPoints);
    }

    // 将报警状态字符串逐位转换为数字
    public int[] parseStatusCodes(String status) {
        // One entry per character, each digit parsed on its own: "1010" gives {1, 0, 1, 0}; a
        // non-digit character throws NumberFormatException.
        int[] intStatus = new int[status.length()];
        for (int i = 0; i < status.length(); i++) {
            intStatus[i] = Integer.parseInt(Character.valueOf(status.charAt(i)).toString());
        }
        return intStatus;
    }

    /**
     * Maps positions 0 to 31 of the digit array to alarm labels in index order, so status needs at
     * least 32 entries. Position 20 takes its label from iof: 1 gives the leaving-fence text, any
     * other value the entering-fence text. Example: an array whose only 1 is at position 1 yields
     * just the speeding label.
     */
    public final void updateWarningBanner(int[] status, int iof) {
        // Cleared first so labels from the previous update never linger.
        warningTexts.clear();
        if (status[0] == 1) {
            warningTexts.add("紧急报警");
        }
        if (status[1] == 1) {
            warningTexts.add("超速报警");
        }
        if (status[2] == 1) {
            warningTexts.add("疲劳驾驶");
        }
        if (status[3] == 1) {
            warningTexts.add("危险预警");
        }
        if (status[4] == 1) {
            warningTexts.add("北斗模块故障");
        }
        if (status[5] == 1) {
            warningTexts.add("北斗天线未接或剪断");
        }
        if (status[6] == 1) {
            warningTexts.add("北斗天线短路");
        }
        if (status[7] == 1) {
            warningTexts.add("终端主电欠压");
        }
        if (status[8] == 1) {
            warningTexts.add("终端主电掉电");
        }
        if (status[9] == 1) {
            warningTexts.add("终端LCD或显示器故障");
        }
        if (status[10] == 1) {
            warningTexts.add("TTS 模块故障");
        }
        if (status[11] == 1) {
            warningTexts.add("摄像头故障");
        }
        if (status[12] == 1) {
            warningTexts.add("道路运输证IC卡模块故障");
        }
        if (status[13] == 1) {
            warningTexts.add("超速预警");
        }
        if (status[14] == 1) {
            warningTexts.add("疲劳驾驶预警");
        }
        if (status[15] == 1) {
            warningTexts.add("离开指定区域报警");
        }
        if (status[16] == 1) {
            warningTexts.add("路段阻塞报警");
        }
        if (status[17] == 1) {
            warningTexts.add("温度异常报警");
        }
        if (status[18] == 1) {
            warningTexts.add("当天累计驾驶超时");
        }
        if (status[19] == 1) {
            warningTexts.add("超时停车");
        }
        if (status[20] == 1) {
            String in = iof == 1 ? "出围栏" : "进围栏";
            warningTexts.add(in);
        }
        if (status[21] == 1) {
            warningTexts.add("进出路线");
        }
        if (status[22] == 1) {
            warningTexts.add("路段行驶时间不足/过长");
        }
        if (status[23] == 1) {
            warningTexts.add("路线偏离报警");
        }
        if (status[24] == 1) {
            warningTexts.add("车辆VSS故障");
        }
        if (status[25] == 1) {
            warningTexts.add("车辆油量异常");
        }
        if (status[26] == 1) {
            warningTexts.add("车辆被盗");
        }
        if (status[27] == 1) {
            warningTexts.add("车辆非法点火");
        }
        if (status[28] == 1) {
            warningTexts.add("车辆非法位移");
        }
        if (status[29] == 1) {
            warningTexts.add("碰撞预警");
        }
        if (status[30] == 1) {
            warningTexts.add("侧翻预警");
        }
        if (status[31] == 1) {
            warningTexts.add("非法开门报警");
        }
        // With labels, the row is shown and the banner restarted on the refilled list; with none
        // it is hidden.
        if (warningTexts.size() > 0) {
            ll_banner.setVisibility(View.VISIBLE);
            bannerAdapter.setDatas(warningTexts);
            bannerAdapter.notifyDataSetChanged();
            if (mBanner != null) {
                mBanner.start();
            }
        } else {
            ll_banner.setVisibility(View.GONE);
        }
    }

    /**
     * When latest is null only the plate is set and every other field keeps its layout text.
     */
    public final void showCarDetails(AllCarBean.CarListBean carListBean) {
        mTvNumber.setText(carListBean.carPlate);
        if (carListBean.latest != null) {
            mTvStatus.setText(carListBean.latest.o == 1 ? "在线" : "离线");
            mTvStatus.setBackgroundResource(carListBean.latest.o == 1 ? R.drawable.shape_green_3_bg : R.drawable.shape_grey_3_bg);
            mTvIsDriving.setText(carListBean.latest.sp > 0 ? "行驶" : "停止");
            mTvIsDriving.setBackgroundResource(carListBean.latest.sp > 0 ? R.drawable.shape_dart_blue_3_bg : R.drawable.shape_yellow_3_bg);
            mTvDrivingMiles.setText("今日里程：" + AppUtils.formatDecimal("0.00", carListBean.latest.dailyM) + "km");
            mTvLocation.setText(carListBean.latest.address);
            mTvDirection.setText(toDirection(carListBean.latest.d));
            // Speed is rounded to a whole number before formatting, so 42.6 becomes 43 before the
            // 0.00 pattern is applied.
            mTvSpeed.setText(AppUtils.formatDecimal("0.00", Math.round(carListBean.latest.sp)) + "km/h");
            mTvTemperature.setText("0℃");
            mTvOil.setText(AppUtils.formatDecimal("0.00", carListBean.latest.oil) + "L");
            mTvDailyMiles.setText(AppUtils.formatDecimal("0.00", carListBean.latest.dailyM) + "km");
            mTvMiles.setText(AppUtils.formatDecimal("0.00", carListBean.latest.m) + "km");
        }
    }

    /**
     * Refreshes the panel from a live update. mTvMiles and the status and driving backgrounds keep
     * their launch values.
     */
    public final void setTrackingInfo(TrackingBean.DataBean dataBean) {
        mTvStatus.setText(dataBean.on ? "在线" : "离线");
        mTvIsDriving.setText(dataBean.getSp() > 0 ? "行驶" : "停止");
        mTvDrivingMiles.setText("今日里程：" + AppUtils.formatDecimal("0.00", dataBean.getDailyM()) + "km");
        mTvLocation.setText(dataBean.getAddress());
        mTvDirection.setText(toDirection(dataBean.getD()));
        mTvSpeed.setText(AppUtils.formatDecimal("0.00", dataBean.getSp()) + "km/h");
        mTvTemperature.setText("0℃");
        mTvOil.setText(AppUtils.formatDecimal("0.00", dataBean.getOil()) + "L");
        mTvDailyMiles.setText(AppUtils.formatDecimal("0.00", dataBean.getDailyM()) + "km");
        mTvLocation.setText(dataBean.getAddress());
    }

    /**
     * Each call adds one more polyline through every point in latLngs.
     */
    public void drawTrack(List<LatLng> latLngs) {
        aMap.addPolyline(new PolylineOptions()
                .addAll(latLngs)
                .useGradient(true)
                .width(getResources().getDimension(R.dimen.dp_5))
                .lineCapType(PolylineOptions.LineCapType.LineCapArrow)
                .color(Color.argb(255, 30, 135, 255)));
    }

    // 将角度转换为方向文字
    public final String toDirection(int d) {
        String str;
        // Eight 45-degree sectors centred on the compass points, with 90f / 4 = 22.5 as the
        // half-width. North takes d above 337.5 or at most 22.5, so negative values and values
        // above 360 also land there. Example: d = 100 lies between 67.5 and 112.5 and gives due
        // east.
        if (d > (360f - 90f / 4) || d <= (90f / 4)) {
            str = "正北";
        } else if (d > (90f / 4) && d < (90f - 90f / 4)) {
            str = "东北";
        } else if (d > (90f - 90f / 4) && d < (90f + 90f / 4)) {
            str = "正东";
        } else if (d > (90f + 90f / 4) && d < (180f - 90f / 4)) {
            str = "东南";
        } else if (d > (180f - 90f / 4) && d < (180f + 90f / 4)) {
            str = "正南";
        } else if (d > (180f + 90f / 4) && d < (270f - 90f / 4)) {
            str = "西南";
        } else if (d > (270f - 90f / 4) && d < (270f + 90f / 4)) {
            str = "正西";
        } else if (d > (270f + 90f / 4) && d < (360f - 90f / 4)) {
            str = "西北";
        } else {
            str = "";
        }
        return str;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view renders only when these lifecycle calls are forwarded; each is guarded in
        // case the field has not been bound.
        if (mTrackingMap != null) {
            mTrackingMap.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTrackingMap != null) {
            mTrackingMap.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTrackingMap != null) {
            mTrackingMap.onDestroy();
        }
        if (mBanner != null) {
            // Stops the banner's loop when the screen goes away.
            mBanner.stop();
        }
    }

    public final void subscribeAddressEvents() {
        // Observed with this activity as lifecycle owner, so delivery follows the activity's
        // lifecycle and the observer is dropped with it.
        LiveEventBus.get("track_data", MessageEvent.class).observe(this, event -> {
            List<TrackingBean> trackingBeans = event.getTrackingBeans();
            if (trackingBeans != null) {
                // Uses only the first matching bean per event: a dn match sends a position update,
                // otherwise a number match sends a status-only update, and either one ends the
                // loop.
                for (TrackingBean trackingBean : trackingBeans) {
                    TrackingBean.DataBean dataBean = trackingBean.getData();
                    if (TextUtils.equals(dataBean.getDn(), deviceNumber)) {
                        // 更新车辆位置
                        Message message = messageHandler.obtainMessage();
                        message.what = 0;
                        message.obj = dataBean;
                        message.sendToTarget();
                        break;
                    } else if (TextUtils.equals(deviceNumber, dataBean.number)) {
                        Message message = messageHandler.obtainMessage();
                        message.what = 1;
                        message.obj = dataBean.on;
                        message.sendToTarget();
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTrackingMap != null) {
            mTrackingMap.onPause();
        }
    }

    @OnClick({R.id.ll_bottom})
    public void clickBottom() {

    }

}
