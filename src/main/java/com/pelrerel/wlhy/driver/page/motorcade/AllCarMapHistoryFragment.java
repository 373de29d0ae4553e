/*
 * Shows every cached car as a marker on a map and opens a car and time picker when a marker is
 * tapped. After the view is created, the MapView is started, loading is shown and loadCars runs on
 * a background pool. loadCars posts the cached list to handler, which converts each car's last GPS
 * fix on its own thread and calls drawCarMarker. Each marker carries the car's list index as its
 * title, and onCarMarkerClick uses that index to look up carList. onLocationChanged keeps the
 * latest fix and, on the first successful one, zooms to it, toasts the address and marks the
 * device's own position; the remaining lifecycle methods forward to the MapView.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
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
import com.pelrerel.wlhy.driver.base.BaseFragment;
import com.pelrerel.wlhy.driver.bean.AllCarBean;

import app.model.car.CarModel;
import app.alarm.AlarmBasePresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AllCarMapHistoryFragment extends BaseFragment<AlarmBasePresenter> implements
        AMapLocationListener, AMap.OnMarkerClickListener {

    @BindView(R.id.map)
    public MapView mMapView;
    /**
     * Holds the last fix passed to onLocationChanged, including null and failed ones.
     */
    public AMapLocation location;
    public AMap map;
    /**
     * Cleared after the first successful fix, so the camera jump, the toast and the self marker
     * happen only once.
     */
    public boolean isFirstLocate = true;
    public LatLng currentLatLng;
    public CarModel cacheHelper = new CarModel(getContext());
    /**
     * Unbounded pool that here only runs loadCars, once per onViewCreated.
     */
    public Executor executor = Executors.newCachedThreadPool();
    /**
     * Assigned on the handler's thread from message 0. Marker titles are indexes into this list,
     * so replacing it with a list in a different order would make taps open the wrong car.
     */
    public List<AllCarBean.CarListBean> carList;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 0 carries the list from loadCars; other what values are ignored.
            if (msg.what == 0) {
                hideLoading();
                carList = (List<AllCarBean.CarListBean>) msg.obj;
                for (int i = 0; i < carList.size(); i++) {
                    AllCarBean.CarListBean carListBean = carList.get(i);
                    // Null cars and cars without a latest fix get no marker but keep their index
                    // i, so titles still match positions in carList.
                    if (carListBean != null) {
                        AllCarBean.CarListBean.LatestBean latest = carListBean.latest;
                        if (latest != null) {
                            double mLat = latest.lat;
                            double mLng = latest.lng;
                            try {
                                CoordinateConverter converter = new CoordinateConverter(getContext());
                                converter.from(CoordinateConverter.CoordType.GPS);
                                converter.coord(new DPoint(mLat, mLng));
                                DPoint dPoint = converter.convert();
                                LatLng latLng = new LatLng(dPoint.getLatitude(), dPoint.getLongitude());
                                drawCarMarker(carListBean, latLng, i);
                            } catch (Exception e) {
                                // A conversion failure skips only this car, and the loop goes on.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    };

    private void loadCars() {
        List<AllCarBean.CarListBean> car = cacheHelper.loadCarListCache(getContext(), "ALL_CAR");
        // A missing cache becomes an empty list, so the handler still hides loading and simply
        // draws nothing.
        if (car == null) {
            car = new ArrayList<>();
        }
        // Runs on the executor and hands the list to handler, whose thread draws the markers.
        handler.obtainMessage(0, car).sendToTarget();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_car_map;
    }

    @Override
    public void initView(View view) {
        initMap();
    }

    private boolean onCarMarkerClick(Marker marker) {
        String title = marker.getTitle();
        // The title is the index set in drawCarMarker; for example, "3" selects carList.get(3).
        AllCarBean.CarListBean carListBean = carList.get(Integer.valueOf(title));
        startActivity(new Intent(getContext(), ChooseTimeAndCarActivity.class)
                .putExtra("select_car",carListBean)
                .putExtra("show_search",true));
        // Returning true consumes the tap, so the map's default marker handling does not run.
        return true;
    }

    @Override
    public AlarmBasePresenter initViewModel() {
        return new AlarmBasePresenter(getContext());
    }

    /**
     * 初始化地图
     */
    public final void initMap() {
        if (null == map) {
            // The map is fetched once and reused by the drawing and location code.
            map = mMapView.getMap();
        }
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        // Starting view at fixed coordinates with a low zoom of 3.8, shown before any car is
        // drawn.
        LatLng currentLatLng = new LatLng(29.57, 106.55);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng,
                3.8f, 0, 0));
        map.moveCamera(cameraUpdate);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        this.location = aMapLocation;
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功
                aMapLocation.getLocationType();//获取当前定位结果来源
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
                aMapLocation.getAddress();//地址
                aMapLocation.getCountry();//国家信息
                aMapLocation.getProvince();//省信息
                aMapLocation.getCity();//城市信息
                aMapLocation.getDistrict();//城区信息
                aMapLocation.getStreet();//街道信息
                aMapLocation.getStreetNum();//街道门牌号信息
                aMapLocation.getCityCode();//城市编码
                aMapLocation.getAdCode();//地区编码
                // Updated on every successful fix, not only the first.
                currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                //如果是第一次定位成功
                if (isFirstLocate) {
                    // 设置缩放级别
                    map.moveCamera(CameraUpdateFactory.zoomTo(17));
                    // 将地图移动到定位点
                    map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                    // 获取定位信息
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(aMapLocation.getCountry() + aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum());
                    Toast.makeText(getContext().getApplicationContext(), buffer.toString(), Toast.LENGTH_LONG).show();
                    isFirstLocate = false;
                    // Adds a text-only marker at the fix, built from the same info window layout
                    // with the state label hidden.
                    addSelfMarker("自己的位置",currentLatLng);
                    Log.e("EditSafeArea", "定位后的布尔值：" + isFirstLocate);
                }
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                Toast.makeText(getContext().getApplicationContext(), "定位失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 在指定位置添加只显示文字的标记
     */
    public final void addSelfMarker(String carNumber, LatLng currentLatLng) {
        LatLng latLng=new LatLng(currentLatLng.latitude, currentLatLng.longitude);
        // Inflated without a parent; BitmapDescriptorFactory.fromView then turns the view into the
        // marker image.
        View vindow = LayoutInflater.from(getContext()).inflate(R.layout.custom_info_window, null);
        TextView tv_carNumber = vindow.findViewById(R.id.tv_carNumber);
        TextView tv_state = vindow.findViewById(R.id.tv_state);
        tv_carNumber.setText(carNumber);
        tv_state.setVisibility(View.GONE);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .visible(true)//是否显示
                .position(latLng)
                .icon(BitmapDescriptorFactory
                        .fromView(vindow))
                ;
        map.addMarker(markerOptions);
    }

    /**
     * 绘制车辆点
     */
    public final void drawCarMarker(AllCarBean.CarListBean car, LatLng latLng, int index) {
        View vindow = LayoutInflater.from(getContext()).inflate(R.layout.custom_info_window, null);
        TextView tv_carNumber = vindow.findViewById(R.id.tv_carNumber);
        TextView tv_state = vindow.findViewById(R.id.tv_state);
        tv_carNumber.setText(car.carPlate);
        ImageView iv_status = vindow.findViewById(R.id.fl_car_status);

        AllCarBean.CarListBean.LatestBean latest = car.latest;
        // A value of 1 counts as online and any other value as offline. An online car with speed
        // above 0.0 is shown as moving.
        int online = latest.o;
        double speed = latest.sp;
        if (online == 1) {
            //在线
            if (speed > 0.0) {
                //行驶的状态
                iv_status.setImageResource(R.mipmap.image_car_travel);
                tv_state.setBackgroundResource(R.drawable.shape_dart_blue_3_bg);
                tv_state.setText("行驶");
            } else {
                iv_status.setImageResource(R.mipmap.image_car_on_line);
                tv_state.setBackgroundResource(R.drawable.shape_green_3_bg);
                tv_state.setText("在线");
            }
        } else {
            iv_status.setImageResource(R.mipmap.image_car_off_line);
            tv_state.setBackgroundResource(R.drawable.shape_grey_3_bg);
            tv_state.setText("离线");
        }
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .title(index + "")
                .snippet("")
                .visible(true)//是否显示
                .draggable(false)
                .position(latLng)
                .icon(BitmapDescriptorFactory
                        .fromView(vindow))
                ;
        map.addMarker(markerOptions);
        // 标记的 title 是车辆在列表中的下标
        map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return onCarMarkerClick(marker);
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the saved state to the MapView; onSaveInstanceState stores the map's state into
        // outState for this.
        mMapView.onCreate(savedInstanceState);
        showLoading();
        // Cache loading runs off the calling thread, and the handler hides loading once the list
        // arrives.
        executor.execute(this::loadCars);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tied to the view's lifetime, since mMapView belongs to the fragment's view.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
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
}
