/*
 * Shows an AMap map with rotation gestures turned off, and once the map reports it has loaded,
 * centres it on a fixed coordinate at zoom 15. The activity forwards its create, resume, pause,
 * save-state and destroy callbacks to the MapView, which needs them to render and release its
 * resources.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;

import ui.statusbar.StatusBarUtils;

/**
 * 车辆轨迹页面
 */
public class CheckTrackingActivity extends BaseActivity {

    @BindView(R.id.map)
    public MapView mMapView;

    public AMap aMap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_tracking;
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, -1, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        initMap();
        setupViews();
    }

    @Override
    public void initData() {
    }

    public final void setupViews() {

    }

    /**
     * 初始化地图
     */
    public final void initMap() {
        // 初始化地图
        if (aMap == null) {
            // Fetched only once; a second initMap call keeps the existing map.
            aMap = mMapView.getMap();
        }

        // 禁止地图旋转手势
        aMap.getUiSettings().setRotateGesturesEnabled(false);

        // 地图加载成功后，移动到相应地点
        aMap.setOnMapLoadedListener(() -> moveToDefaultLocation());
    }

    /**
     * 将地图视角移动到默认地点
     */
    private void moveToDefaultLocation() {
        // Fixed default centre; the camera is moved there first and zoomed in a separate step.
        LatLng latLng = new LatLng(39.90403, 116.407525);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView needs this call before it can render; savedInstanceState is the bundle
        // onSaveInstanceState fills below.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The map is destroyed before the base class teardown runs.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
