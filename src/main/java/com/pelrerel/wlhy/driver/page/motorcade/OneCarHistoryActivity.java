/*
 * Shows one vehicle's latest position on an AMap map and opens the time-and-car chooser for that
 * vehicle. The vehicle arrives as a serializable extra. It is read in initIntentAndView, then
 * passed to showCarLocation, which centres the camera and calls addCarMarker to draw a
 * status-coloured marker. Tapping the marker or the choose-time view starts
 * ChooseTimeAndCarActivity with the same vehicle. The MapView must receive each activity lifecycle
 * callback, so the overridden lifecycle methods forward them.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.AllCarBean;

import ui.statusbar.StatusBarUtils;

/**
 * 查看一辆车的车辆历史
 */
public class OneCarHistoryActivity extends BaseActivity {

    @BindView(R.id.map_history)
    public MapView mMapHistory;

    /**
     * Taken from mMapHistory in showCarLocation; addCarMarker depends on it, so that method must
     * run only after showCarLocation has set this field.
     */
    public AMap aMap;
    /**
     * Read from the intent and reused by the marker click and chooseTime, which both send it on as
     * "select_car".
     */
    public AllCarBean.CarListBean car;

    /**
     * The extra key "one_car" must match the key that initIntentAndView reads with
     * getSerializableExtra.
     */
    public static void start(Context context, AllCarBean.CarListBean car) {
        Intent intent = new Intent(context, OneCarHistoryActivity.class);
        intent.putExtra("one_car", car);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_car_history;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);

        Intent intent = getIntent();
        if (intent != null) {
            // Null when the extra is absent; showCarLocation then sets up the map without adding a
            // camera move or a marker.
            car = (AllCarBean.CarListBean) intent.getSerializableExtra("one_car");
            showCarLocation(car);
        }
    }

    //展示车辆位置
    public final void showCarLocation(AllCarBean.CarListBean c) {
        // UI settings are applied before the null checks, so the map is configured even when there
        // is no position to show.
        aMap = mMapHistory.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        // With false, pinch zoom scales around the gesture point instead of the map centre.
        uiSettings.setGestureScaleByMapCenter(false);
        uiSettings.setScaleControlsEnabled(false);//设置是否显示比例尺控件
        uiSettings.setRotateGesturesEnabled(false);  //地图旋转手势

        if (c == null || c.latest == null)
            return;
        // Raw GPS coordinates stay as the fallback if conversion throws, so the camera still
        // moves, though possibly slightly off.
        LatLng latLng = new LatLng(c.latest.lat, c.latest.lng);
        try {
            CoordinateConverter converter = new CoordinateConverter(this);
            // Converts GPS (WGS-84) input into AMap's own coordinate system so the point lines up
            // with the map tiles.
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(new DPoint(c.latest.lat, c.latest.lng));
            DPoint converted = converter.convert();
            latLng = new LatLng(converted.getLatitude(), converted.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zoom level 15 with tilt 0 and bearing 0 gives a flat, north-up street-level view.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 0));
        aMap.moveCamera(cameraUpdate);
        addCarMarker(c);
    }


    //添加车辆标记
    public final void addCarMarker(AllCarBean.CarListBean car) {
        // The caller has already rejected a null car, so only the position needs checking here.
        if (car.latest == null)
            return;

        try {
            CoordinateConverter coordinateConverter = new CoordinateConverter(this);
            coordinateConverter.from(CoordinateConverter.CoordType.GPS);
            coordinateConverter.coord(new DPoint(car.latest.lat, car.latest.lng));
            DPoint latlonDouble = coordinateConverter.convert();
            LatLng convertLatlon = new LatLng(latlonDouble.getLatitude(), latlonDouble.getLongitude());

            // Inflated without a parent because the view is only rendered into a bitmap for the
            // marker icon; it is never attached to the hierarchy.
            View markerView = LayoutInflater.from(this).inflate(R.layout.custom_info_window, null);
            TextView tvCar = markerView.findViewById(R.id.tv_carNumber);
            TextView tvState = markerView.findViewById(R.id.tv_state);  //状态

            tvCar.setText(car.carPlate);
            ImageView imState = markerView.findViewById(R.id.fl_car_status);

            int onlineStatus = car.latest == null ? 0 : car.latest.o;
            double speed = car.latest == null ? 0 : car.latest.sp;

            //车辆状态：1为在线，在线且速度大于0为行驶，其余为离线
            String spState = "离线";
            if (onlineStatus == 1) {
                if (speed > 0) {
                    spState = "行驶";
                    imState.setImageResource(R.mipmap.image_car_travel);
                    tvState.setBackgroundResource(R.drawable.shape_dart_blue_3_bg);
                } else {
                    spState = "在线";
                    imState.setImageResource(R.mipmap.image_car_on_line);
                    tvState.setBackgroundResource(R.drawable.shape_green_3_bg);
                }
            } else {
                imState.setImageResource(R.mipmap.image_car_off_line);
                tvState.setBackgroundResource(R.drawable.shape_grey_3_bg);
            }
            tvState.setText(spState);

            // fromView takes a snapshot of markerView, so all text and background changes must be
            // made before this call.
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(convertLatlon)
                    .visible(true)
                    .position(convertLatlon)
                    .icon(BitmapDescriptorFactory.fromView(markerView));
            aMap.addMarker(markerOptions);
            // Any exception above means no marker is added and this listener is not registered.
            aMap.setOnMarkerClickListener(marker -> openChooseTimeAndCar(marker));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the activity's car field, not the tapped marker, because only one marker is ever added.
     */
    private boolean openChooseTimeAndCar(Marker marker) {
        if (car != null) {
            startActivity(new Intent(this, ChooseTimeAndCarActivity.class)
                    .putExtra("select_car", car)
                    .putExtra("show_search", false));
        }

        // Returning true consumes the tap, so AMap does not run its default marker handling.
        return true;
    }

    /**
     * AMap's MapView needs onCreate, onResume, onPause and onDestroy forwarded to it; each null
     * check skips forwarding if the view was never bound.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != mMapHistory) {
            mMapHistory.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mMapHistory) {
            mMapHistory.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mMapHistory) {
            mMapHistory.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mMapHistory) {
            mMapHistory.onDestroy();
        }
    }

    /**
     * The view binding attaches this to R.id.tv_choose_time; it does nothing while car is null.
     */
    @OnClick
    public void chooseTime() {
        if (car != null) {
            startActivity(new Intent(this, ChooseTimeAndCarActivity.class)
                    .putExtra("select_car", car)
                    .putExtra("show_search", false));
        }
    }
}
