/*
 * Shows one vehicle on an AMap map together with a text panel for its plate, online status,
 * motion, daily mileage and address, and opens alarm, history and tracking screens from bottom
 * buttons. The vehicle travels as a serializable extra written by start; initIntentAndView reads
 * it and calls showCar, which runs setupMap for map settings, camera and marker, then
 * updateCarInfo for the panel. The camera and the marker both use the GPS position converted to
 * the map's coordinate system. The activity's lifecycle calls are forwarded to the MapView, which
 * needs them to draw and release its resources.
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
import com.amap.api.maps.model.MarkerOptions;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.AllCarBean;

import app.util.AppUtils;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

public class CarDetailMapActivity extends BaseActivity {
    @BindView(R.id.detail_map)
    public MapView detailMap;
    @BindView(R.id.tv_car_number)
    public TextView mTvCarNumber;
    @BindView(R.id.tv_status)
    public TextView mTvStatus;
    @BindView(R.id.tv_is_driving)
    public TextView mTvIsDrving;
    @BindView(R.id.tv_drive_miles)
    public TextView mTvDriveMiles;
    @BindView(R.id.tv_location)
    public TextView mTvLoction;

    /**
     * Vehicle read from the intent; it stays null when the extra is absent, and tracking checks
     * for that before use.
     */
    public AllCarBean.CarListBean carBean;
    /**
     * Assigned in setupMap; addCarMarker relies on it being set first.
     */
    public AMap aMap;

    /**
     * The extra key must match the one read back in initIntentAndView.
     */
    public static void start(Context context, AllCarBean.CarListBean carBean) {
        Intent intent = new Intent(context, CarDetailMapActivity.class);
        intent.putExtra("CAR_DETAIL_MAP_CAR_BEAN", carBean);
        context.startActivity(intent);
    }

    /**
     * Builds a marker whose icon is the inflated info-window layout rendered to a bitmap, so the
     * plate, state badge and car image are drawn into the icon. If conversion or inflation throws,
     * the error is printed and no marker is added.
     */
    public final void addCarMarker(AllCarBean.CarListBean carBean) {
        if (carBean.latest == null) return;
        try {
            // set convert gpsPoint to Amap Point
            CoordinateConverter converter = new CoordinateConverter(this);
            converter.from(CoordinateConverter.CoordType.GPS);

            // DPoint takes latitude first, then longitude.
            converter.coord(new DPoint(carBean.latest.lat, carBean.latest.lng));
            DPoint gpsPoint = converter.convert();
            LatLng currCarLatLng = new LatLng(gpsPoint.getLatitude(), gpsPoint.getLongitude());

            View windowView = LayoutInflater.from(this).inflate(R.layout.custom_info_window, null);
            TextView carNumberTv = windowView.findViewById(R.id.tv_carNumber);
            TextView tvState = windowView.findViewById(R.id.tv_state);
            carNumberTv.setText(carBean.carPlate);
            String stateStr;
            int mipmapId;
            int drawableId;
            ImageView carStatusImg = windowView.findViewById(R.id.fl_car_status);
            // Online state is tested before speed: o == 1 with sp > 0 gives the travel image and
            // dark-blue badge, o == 1 with sp 0 gives the online image and green badge, and any
            // other o gives the offline image and grey badge whatever the speed, so o = 0 with sp
            // = 35 still shows as offline.
            int onLine = (carBean.latest == null) ? 0 : carBean.latest.o;
            double sp = (carBean.latest == null) ? 0 : carBean.latest.sp;
            if (onLine == 1) {
                if (sp > 0) {
                    mipmapId = R.mipmap.image_car_travel;
                    drawableId = R.drawable.shape_dart_blue_3_bg;
                    stateStr = "\u884c\u9a76";
                } else {
                    mipmapId = R.mipmap.image_car_on_line;
                    drawableId = R.drawable.shape_green_3_bg;
                    stateStr = "\u5728\u7ebf";
                }
            } else {
                mipmapId = R.mipmap.image_car_off_line;
                drawableId = R.drawable.shape_grey_3_bg;
                stateStr = "\u79bb\u7ebf";
            }
            carStatusImg.setImageResource(mipmapId);
            tvState.setBackgroundResource(drawableId);
            tvState.setText(stateStr);

            MarkerOptions currCarCallout =
                    new MarkerOptions().position(currCarLatLng).
                                    visible(true).position(currCarLatLng).
                            icon(BitmapDescriptorFactory
                                    .fromView(windowView));
            aMap.addMarker(currCarCallout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the text panel; online status and motion appear as two separate badges here, unlike
     * the single combined state in the marker. Nothing is updated when there is no latest
     * position.
     */
    public final void updateCarInfo(AllCarBean.CarListBean carBean) {
        if (carBean.latest == null) return;
        mTvCarNumber.setText(carBean.carPlate);
        mTvStatus.setText(carBean.latest.o == 1 ? "\u5728\u7ebf" : "\u79bb\u7ebf");
        mTvStatus.setBackgroundResource(carBean.latest.o == 1 ? R
                .drawable.shape_green_3_bg : R.drawable.shape_grey_3_bg);
        mTvIsDrving.setText(carBean.latest.sp > 0 ? "\u884c\u9a76" : "\u505c\u6b62");
        mTvIsDrving.setBackgroundResource(carBean.latest.sp > 0 ? R
                .drawable.shape_dart_blue_3_bg : R.drawable.shape_yellow_3_bg);
        // Daily mileage is formatted with the pattern 0.00 plus a km suffix, so 12.5 is shown as
        // 12.50km.
        mTvDriveMiles.setText("\u4eca\u65e5\u91cc\u7a0b\uff1a" + AppUtils.formatDecimal("0.00",
                carBean.latest.dailyM) + "km");
        mTvLoction.setText(carBean.latest.address);
    }

    /**
     * UI settings are applied before the null check, so the map stays usable without a position;
     * only the camera move and the marker are skipped then.
     */
    public final void setupMap(AllCarBean.CarListBean carBean) {
        aMap = detailMap.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setGestureScaleByMapCenter(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        if (carBean == null || carBean.latest == null) return;
        // The raw GPS point is kept as the fallback centre if the conversion below throws.
        LatLng currPoint = new LatLng(carBean.latest.lat, carBean.latest.lng);
        try {
            // Centre on the same converted AMap coordinates that the marker uses.
            CoordinateConverter converter = new CoordinateConverter(this);
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(new DPoint(carBean.latest.lat, carBean.latest.lng));
            DPoint gpsPoint = converter.convert();
            currPoint = new LatLng(gpsPoint.getLatitude(), gpsPoint.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zoom 15 with no tilt or bearing, centred on the car.
        CameraUpdate camera = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(currPoint, 15, 0, 0));
        aMap.moveCamera(camera);
        addCarMarker(carBean);
    }

    /**
     * setupMap must run first because it assigns aMap.
     */
    public final void showCar(AllCarBean.CarListBean carBean) {
        setupMap(carBean);
        updateCarInfo(carBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_detail_map;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        Intent intent = getIntent();
        if (null != intent) {
            AllCarBean.CarListBean carBean = (AllCarBean.CarListBean)
                    intent.getSerializableExtra("CAR_DETAIL_MAP_CAR_BEAN");
            this.carBean = carBean;
            if (null != carBean) {
                showCar(carBean);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before it can draw; the null
        // check skips this when the view field was not bound.
        super.onCreate(savedInstanceState);

        if (null != detailMap) {
            detailMap.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != detailMap) {
            detailMap.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != detailMap) {
            detailMap.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != detailMap) {
            detailMap.onResume();
        }
    }

    @OnClick
    public void alarm() {
        // Opens the alarm screen without passing the current vehicle.
        CalculateAlarmActivity.start(this);
    }

    @OnClick
    public void history() {
        OneCarHistoryActivity.start(this, carBean);
    }

    @OnClick
    public void tracking() {
        // Returns without navigating when no vehicle was supplied.
        if (null == carBean) return;
        CarTrackingMapActivity.launch(this, carBean);
    }

    @OnClick
    public void accident() {
        // Shows a fixed toast at once instead of opening a screen.
        ToastUtils.getInstance().showToastNow("\u529f\u80fd\u52aa\u529b\u5f00\u53d1\u4e2d...");
    }

    @OnClick
    public void clickBottom(){

    }
}
