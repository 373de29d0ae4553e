/*
 * Runs turn-by-turn drive guidance from a start point to a destination taken from the launching
 * Intent, using the AMap navigation SDK. initIntentAndView turns the extras into one start and one
 * end NaviLatLng, and onActivityCreate binds the AMapNaviView and registers this activity as the
 * navigation listener. The SDK then calls onInitNaviSuccess, which requests a drive route, and
 * onCalculateRouteSuccess with the route result, which starts guidance. View lifecycle calls are
 * forwarded from onPause, onResume and onDestroy, and cancelling navigation finishes the activity.
 * Nearly all other SDK callbacks are left empty.
 */
package com.pelrerel.wlhy.driver.page;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends BaseActivity implements AMapNaviViewListener, AMapNaviListener {

    public AMapNaviView naviView;
    public AMapNavi aMapNavi;
    public NaviLatLng startLatLng, endLatLng;
    /**
     * Each list holds the single point added by initIntentAndView and is passed unchanged to
     * calculateDriveRoute, so both must be filled before onInitNaviSuccess fires. Calling
     * initIntentAndView again appends a second point rather than replacing the first.
     */
    public List<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
    public List<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation;
    }

    @Override
    public void initIntentAndView() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing start extra defaults to 0, so the start becomes latitude 0, longitude 0
            // rather than raising an error.
            double startLat = intent.getDoubleExtra("startLat", 0);
            double startLng = intent.getDoubleExtra("startLng", 0);
            // The destination arrives as strings while the start arrives as doubles.
            // Double.parseDouble throws NullPointerException if an extra is absent and
            // NumberFormatException if it is not numeric, so callers must pass both as decimal
            // text such as "30.5".
            String lat = intent.getStringExtra("lat");
            String lng = intent.getStringExtra("lng");


            startLatLng = new NaviLatLng(startLat, startLng);
            startPoints.add(startLatLng);
            endLatLng = new NaviLatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            endPoints.add(endLatLng);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        naviView = findViewById(R.id.aNavigationView);
        // Passing savedInstanceState here pairs with the onPause, onResume and onDestroy
        // forwarding further down.
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);

        try {
            // The application context is passed rather than this activity, so this call gives the
            // navigation object no reference to the activity.
            aMapNavi = AMapNavi.getInstance(getApplicationContext());
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // The listener is registered here so that init and route callbacks reach this activity.
        aMapNavi.addAMapNaviListener(this);
        aMapNavi.setUseInnerVoice(true, true);
        //设置模拟导航速度带参，aMapNavi.setEmulatorNaviSpeed（int speed）；参数的速度值为km/h;
        aMapNavi.setEmulatorNaviSpeed(60);
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {
        // Waypoints are null, so the route runs directly from the one start point to the one end
        // point; the last argument is passed to the SDK unchanged.
        aMapNavi.calculateDriveRoute(startPoints, endPoints, null, 10);
        Log.e("nav", "导航创建成功");
    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    /**
     * Both route-failure callbacks are empty, so a failed calculation shows no message and
     * startNavi is never called.
     */
    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviCancel() {
        // Cancelling from the navigation view closes the screen; onDestroy then stops navigation
        // and detaches the listener.
        finish();
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    /**
     * This array variant does nothing; guidance is started only by the AMapCalcRouteResult variant
     * below.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        // Guidance starts on the route just calculated.
        aMapNavi.startNavi(1);
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // super runs before the view is paused, and onResume follows the same order, so
        // BaseActivity's handling comes before the view's.
        naviView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // AMapNavi is obtained through getInstance, so stopping it and removing this listener stop
        // guidance and keep it from calling back into this destroyed activity.
        naviView.onDestroy();
        aMapNavi.stopNavi();
        aMapNavi.removeAMapNaviListener(this);

    }

}
