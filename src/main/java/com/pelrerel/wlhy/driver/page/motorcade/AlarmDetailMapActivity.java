/*
 * Shows one alarm record on a map screen: the car, alarm name, start time, duration and address as
 * text, an icon for the alarm code, and a marker at the alarm position. start puts the record into
 * the intent as a Serializable. initIntentAndView hides the navigation button and divider, reads
 * the record back and, when it is present, passes it to bindAlarmInfo. That method fills the text,
 * picks the header icon and calls drawAlarmPoint, which converts the GPS position, centres the
 * camera and hands off to addAlarmMarker. The lifecycle overrides forward create, resume, pause
 * and destroy to the MapView.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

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
import com.pelrerel.wlhy.driver.bean.AlarmDetailBean;

import java.io.Serializable;

import ui.statusbar.StatusBarUtils;

public class AlarmDetailMapActivity extends BaseActivity {
    @BindView(R.id.map_alarm_detail)
    public MapView mAlarmMap;
    @BindView(R.id.tv_carNumber)
    public TextView mTvCarNumber;
    @BindView(R.id.tv_alarmType)
    public TextView mTvAlarmType;
    @BindView(R.id.tv_alarm_startTime)
    public TextView mTvAlarmStartTime;
    @BindView(R.id.tv_duration_time)
    public TextView mTvDurationTime;
    @BindView(R.id.tv_location)
    public TextView mTvLocation;
    @BindView(R.id.iv_navigation)
    public ImageView mIvNavigation;
    /**
     * Map of mAlarmMap, assigned in drawAlarmPoint; addAlarmMarker relies on it being set first.
     */
    public AMap map;
    @BindView(R.id.iv_icon)
    public ImageView iv_icon;
    @BindView(R.id.view_line)
    public View mLine;


    /**
     * The record is stored under the key that initIntentAndView reads back.
     */
    public static void start(Context context, AlarmDetailBean.ContentBean serializableExtra) {
        Intent intent = new Intent(context, AlarmDetailMapActivity.class);
        intent.putExtra("SHOW_ALARM_MAP_DETAIL", serializableExtra);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_map_detail;
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        mIvNavigation.setVisibility(View.GONE);
        mLine.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializableExtra = intent.getSerializableExtra("SHOW_ALARM_MAP_DETAIL");
            // A missing extra casts to null and leaves every view with its layout defaults.
            AlarmDetailBean.ContentBean alarmBean = (AlarmDetailBean.ContentBean) serializableExtra;
            if (alarmBean != null) {
                bindAlarmInfo(alarmBean);
            }
        }
    }

    public final void bindAlarmInfo(AlarmDetailBean.ContentBean serializableExtra) {
        mTvCarNumber.setText(serializableExtra.getCarNumber());
        mTvAlarmType.setText(serializableExtra.getAlarmsName());
        mTvAlarmStartTime.setText(serializableExtra.getGpsTime());
        mTvDurationTime.setText(serializableExtra.getTimel());
        mTvLocation.setText(serializableExtra.getAddress());
        // Default icon for codes that match no case; the "1048576" case sets the same one. The
        // marker icons in addAlarmMarker come from a separate chain over the same codes, so a new
        // code needs a branch in both places.
        int resourceId = R.mipmap.icon_fence_speeding;
        String alarms = serializableExtra.getAlarms();
        // A null code is switched as an empty String, so it keeps the default icon.
        switch (alarms == null ? "" : alarms) {
            case "2":
                resourceId = R.mipmap.icon_speeding;
                break;
            case "4":
                resourceId = R.mipmap.icon_long_time_driving;
                break;
            case "524288":
                resourceId = R.mipmap.icon_long_idle;
                break;
            case "268435456":
                resourceId = R.mipmap.icon_illegal_move;
                break;
            case "8388608":
                resourceId = R.mipmap.icon_out_way;
                break;
            case "134217728":
                resourceId = R.mipmap.icon_illegal_start;
                break;
            case "1048576":
                resourceId = R.mipmap.icon_fence_speeding;
                break;
            default:
                break;
        }
        iv_icon.setImageResource(resourceId);
        drawAlarmPoint(serializableExtra);
    }

    public final void drawAlarmPoint(AlarmDetailBean.ContentBean serializableExtra) {
        try {
            String alarms = serializableExtra.getAlarms();
            CoordinateConverter converter = new CoordinateConverter(this);
            // CoordType.GPS 待转换坐标类型
            converter.from(CoordinateConverter.CoordType.GPS);
            // 待转换坐标
            converter.coord(new DPoint(serializableExtra.lat, serializableExtra.lng));
            // Converts the raw GPS position into the coordinate system the map draws in, so the
            // camera and the marker use the converted point.
            DPoint dPoint = converter.convert();
            LatLng latLng = new LatLng(dPoint.getLatitude(), dPoint.getLongitude());
            map = mAlarmMap.getMap();
            // Centres on the alarm point at zoom 15 with no tilt and no bearing.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng,
                    15, 0, 0));
            map.moveCamera(cameraUpdate);
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setRotateGesturesEnabled(false);
            // Rotation is disabled, and pinch zoom does not scale around the map centre.
            uiSettings.setGestureScaleByMapCenter(false);
            addAlarmMarker(alarms, latLng);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a single marker at currentLatLng and picks its drawable by alarm code. TextUtils.equals
     * also accepts a null code, which falls through to the default branch.
     */
    public void addAlarmMarker(String alarms, LatLng currentLatLng) {
        MarkerOptions markerOptions = new MarkerOptions()
                .position(currentLatLng).draggable(true);

        int resourceId;
        if (TextUtils.equals(alarms, "1048576")) {
            //围栏超速
            resourceId = R.drawable.ic_wei_lan_chao_shu;
        } else if (TextUtils.equals(alarms, "134217728")) {
            //非法点火
            resourceId = R.drawable.ic_fei_fa_dian_huo;
        } else if (TextUtils.equals(alarms, "2")) {
            //超速
            resourceId = R.drawable.ic_chaoshu;
        } else if (TextUtils.equals(alarms, "4")) {
            //超长驾驶
            resourceId = R.drawable.ic_chao_chang_jia_shi;
        } else if (TextUtils.equals(alarms, "524288")) {
            //超长怠速
            resourceId = R.drawable.ic_chao_chang_dai_shu;
        } else if (TextUtils.equals(alarms, "268435456")) {
            //非法移动
            resourceId = R.drawable.ic_fei_fa_wei_yi;
        } else if (TextUtils.equals(alarms, "8388608")) {
            //轨迹偏移
            resourceId = R.drawable.ic_lu_xian_pian_yi;
        } else {
            // 未知类型使用默认图标
            map.addMarker(markerOptions).showInfoWindow();
            // Unknown or null codes get the map's default marker image and skip the icon step
            // below.
            return;
        }
        markerOptions.icon(BitmapDescriptorFactory.fromResource(resourceId));

        Marker marker = map.addMarker(markerOptions);
        //刷新信息框
        marker.showInfoWindow();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwarding to the MapView needs mAlarmMap to be bound by the time super.onCreate
        // returns. The saved state is passed on to it.
        mAlarmMap.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map view along with the activity.
        if (mAlarmMap != null) {
            mAlarmMap.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mAlarmMap.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAlarmMap.onResume();
    }
}
