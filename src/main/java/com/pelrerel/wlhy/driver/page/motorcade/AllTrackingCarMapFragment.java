/*
 * Shows every fleet car on an AMap map, together with the phone's own position. Once the view
 * exists, a pooled thread reads the cached car list and posts it to the handler. The handler
 * converts each car's GPS point to map coordinates and draws a marker whose title is the car's
 * index in carList. Tapping a car marker looks that index up and opens a dialog whose confirm
 * button launches tracking for that car. A location client started in initView feeds
 * onLocationChanged, where the first good fix zooms to the phone and adds its marker;
 * onDestroyView stops location and releases the map.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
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
import com.pelrerel.wlhy.driver.ECarApplication;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseFragment;
import com.pelrerel.wlhy.driver.bean.AllCarBean.CarListBean;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;

import app.alarm.AlarmBasePresenter;
import app.model.car.CarModel;
import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Description 整个车队的车辆位置追踪界面
 */
public class AllTrackingCarMapFragment extends BaseFragment<AlarmBasePresenter> implements AMapLocationListener, AMap.OnMarkerClickListener{
    public LatLng myLatLng;
    public boolean firstLocation=true;
    public AMapLocation location;
    private AMapLocationClient locationClient;

    //汽车缓存类
    public CarModel carCache=new CarModel(getContext());
    /**
     * Set only by the handler when the list arrives; marker titles index into it, so it must keep
     * the same order while those markers stay on the map.
     */
    public List<CarListBean> carList;
    /**
     * Last dialog built by showCarDialog; both dialog buttons dismiss through this field, so a
     * newer dialog replaces the reference to an older one.
     */
    public BaseDialog dialog;

    /**
     * Cached pool: each loadCarList call runs on a reused or newly created worker thread, so the
     * cache read stays off the thread that draws markers.
     */
    public Executor executor = Executors.newCachedThreadPool();
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://车辆列表加载完成
                    List<CarListBean> carLists = (List<CarListBean>) msg.obj;
                    carList=carLists;
                    // i is the position in carList, not a count of drawn markers. A null item or
                    // one without latest is skipped, but later cars keep their own index. Example:
                    // with three cars where car 1 has no latest, markers get titles "0" and "2",
                    // and tapping "2" opens carList.get(2).
                    for (int i=0;i<carList.size();i++){
                        CarListBean item = carList.get(i);
                        if (item!=null) {
                            if (item.latest != null) {
                                double lat = item.latest.lat;
                                double lng = item.latest.lng;

                                // A failed conversion skips only this car; the loop goes on with
                                // the next one.
                                try {
                                    CoordinateConverter converter = new CoordinateConverter(getContext());
                                    // Raw positions are GPS coordinates and are converted to the
                                    // map's own system before the marker is placed, the same way
                                    // setupMapForCar does.
                                    converter.from(CoordinateConverter.CoordType.GPS);
                                    converter.coord(new DPoint(lat, lng));
                                    DPoint desLatLng = converter.convert();
                                    LatLng latLng = new LatLng(desLatLng.getLatitude(), desLatLng.getLongitude());
                                    drawCarMarker(item,latLng,i);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };
    public AMap aMap;
    @BindView(R.id.map)
    public MapView mMapView = null;

    /**
     * The title is the carList index written by drawCarMarker. carList must still be the list
     * those markers came from. The phone's own marker has no title: it is no car and opens nothing.
     */
    private boolean showCarDialogForMarker(Marker marker) {
        String index = marker.getTitle();
        if (index == null) {
            return false;
        }
        // Integer.valueOf parses the decimal title back to the index; returning true marks the tap
        // as handled.
        showCarDialog(carList.get(Integer.valueOf(index)));
        return true;
    }

    private void loadCarList() {
        //获取车辆列表并显示

        List<CarListBean> cacheLists = carCache.loadCarListCache(ECarApplication.getAppContext(),"ALL_CAR");
        // A missing cache becomes an empty list, so the handler still gets a list and simply draws
        // no cars.
        if(cacheLists==null) {
            cacheLists = new ArrayList<>();
        }
        // Sends message what 0 with the list as obj; this runs on the executor thread, so the
        // drawing happens later on the handler's thread.
        handler.obtainMessage(0,cacheLists)
                .sendToTarget();
    }

    @Override
    public AlarmBasePresenter initViewModel() {
        return new AlarmBasePresenter(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_car_map;
    }

    @Override
    public void initData() {
    }
    /**
     * Centers on the car at zoom 12, converted from GPS like the fleet markers.
     */
    public void setupMapForCar(CarListBean car) {
        // Fetches the map again and turns off center-pinned scaling, the scale bar and rotation
        // before moving the camera.
        aMap = mMapView.getMap();
        UiSettings settings=aMap.getUiSettings();
        settings.setGestureScaleByMapCenter(false);
        settings.setScaleControlsEnabled(false);
        settings.setRotateGesturesEnabled(false);
        // Without a latest position the camera stays where it is.
        if (car.latest!=null) {
            LatLng mLatLng = new LatLng(car.latest.lat, car.latest.lng);
            // If conversion throws, mLatLng keeps the unconverted GPS point and the camera still
            // moves there.
            try {
                CoordinateConverter converter = new CoordinateConverter(getContext());
                converter.from(CoordinateConverter.CoordType.GPS);
                converter.coord(new DPoint(car.latest.lat, car.latest.lng));
                DPoint desLatLng = converter.convert();
                mLatLng = new LatLng(desLatLng.getLatitude(), desLatLng.getLongitude());
            } catch (Exception e) {
                e.printStackTrace();
            }
            CameraUpdate mUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatLng, 12f, 0, 0));
            aMap.moveCamera(mUpdate);
        }

    }

    public final void initMapCamera() {
//设置中心点
        if (aMap == null) {
            aMap = mMapView.getMap();
            UiSettings mUiSettings = aMap.getUiSettings();
            if (mUiSettings != null) {
                mUiSettings.setRotateGesturesEnabled(false);

            }
        }

        // Fixed start point at zoom 3.8, a wide view that stays until the first location fix moves
        // the camera.
        LatLng mLatLng = new LatLng(29.57, 106.55);
        CameraUpdate mUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatLng, 3.8f, 0, 0));
        aMap.moveCamera(mUpdate);
    }

    @Override
    public void initView(View source) {
        // Sets aMap before location starts, so onLocationChanged has a map to move.
        initMapCamera();
        // the phone's own position comes to onLocationChanged
        try {
            // Creating or starting the client can throw; the error is only printed, and the
            // fragment then runs without the phone's position or self marker.
            locationClient = new AMapLocationClient(getContext());
            locationClient.setLocationListener(this);
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The MapView must get onCreate with the saved state before it draws; resume, pause and
        // save are forwarded the same way further down.
        mMapView.onCreate(savedInstanceState);
        // The cache read runs off the calling thread, and its result comes back through handler.
        executor.execute(this::loadCarList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stop, then destroy, then null, so a repeated call skips the client.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        //销毁地图
        if(mMapView!=null) {
            mMapView.onDestroy();
        }
        // Cleared so that a later initMapCamera fetches the map from the new view instead of
        // reusing the destroyed one.
        aMap = null;
    }

    /**
     * 响应定位服务
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Stored even when null or failed, so location is the latest callback, not the latest good
        // fix.
        location = aMapLocation;
        if (aMapLocation != null) {
            // Error code 0 means success; any other code goes to the error branch below.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                aMapLocation.getLocationType();//获取当前定位结果来源
                double  latitude = aMapLocation.getLatitude();//获取纬度
                double longitude = aMapLocation.getLongitude();//获取经度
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

                // Updated on every good fix, while the camera and self marker change only on the
                // first one.
                myLatLng=new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());


                // firstLocation is cleared only here, so failed fixes leave it true and the next
                // good fix still centers the map.
                if (firstLocation){
                    //将地图移动到定位点
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                    StringBuffer stringBuffer = new StringBuffer();
                    // Parts are joined with no separator; a null part appears as the text null.
                    stringBuffer.append(aMapLocation.getCountry() + ""
                            + aMapLocation.getProvince() + ""
                            + aMapLocation.getCity() + ""
                            + aMapLocation.getDistrict() + ""
                            + aMapLocation.getStreet() + ""
                            + aMapLocation.getStreetNum());
                    Toast.makeText(getContext().getApplicationContext(),stringBuffer.toString(), Toast.LENGTH_LONG).show();
                    firstLocation=false;
                    // Added once; later fixes do not move this marker.
                    addSelfMarker("自己的位置",myLatLng);
                    Log.e("EditSafeArea","定位后的布尔值："+firstLocation);
                }

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError","location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                Toast.makeText(getContext().getApplicationContext(),"定位失败", Toast.LENGTH_LONG).show();
            }
        }
    }


    public final void addSelfMarker(String txt,LatLng latLng) {
        LatLng lat=  new LatLng(latLng.latitude, latLng.longitude);


        // Uses the same layout as the car markers, with the state label hidden so only the text
        // shows.
        View infoWindowView=  LayoutInflater.from(getContext()).inflate(R.layout.custom_info_window,null);
        TextView carNum = infoWindowView.findViewById(R.id.tv_carNumber);
        TextView tvSTate = infoWindowView.findViewById(R.id.tv_state);
        tvSTate.setVisibility(View.GONE);

        carNum.setText(txt);

        // No title is set, so showCarDialogForMarker returns false for this marker and opens no
        // dialog; fromView renders the view into the icon as it is now.
        MarkerOptions m=new MarkerOptions()
                .position(lat)
                .visible(true)
                .position(lat)
                .icon(BitmapDescriptorFactory.fromView(infoWindowView));

        aMap.addMarker(m);


    }

    public final void drawCarMarker(CarListBean car, LatLng lat,int idx) {

        View infoWindowView = LayoutInflater.from(getContext()).inflate(R.layout.custom_info_window, null);
        TextView carNum = infoWindowView.findViewById(R.id.tv_carNumber);
        TextView tvSTate = infoWindowView.findViewById(R.id.tv_state);
        carNum.setText(car.carPlate);
        //设置状态背景颜色和状态文字描述
        //获取车辆状态值，1在线，0离线
        ImageView carStatus = infoWindowView.findViewById(R.id.fl_car_status);
        // A car with no latest position counts as offline, with status 0 and speed 0.
        int status = car.latest == null ? 0 : car.latest.o;
        //获取车辆速度  当车辆状态为在线的时候 再根据 速度判断是行驶还是驻车
        double speed = car.latest == null ? 0.0 : car.latest.sp;
        String statusTxt = null;
        // Online with speed above 0 means driving (blue); online at 0 means online (green); any
        // status other than 1 means offline (grey). Example: o = 1 and sp = 0.0 gives 在线 on a
        // green background.
        if (status == 1) {
            if (speed > 0) {
                carStatus.setImageResource(R.mipmap.image_car_travel);
                tvSTate.setBackgroundResource(R.drawable.shape_dart_blue_3_bg);
                statusTxt = "行驶";

            } else {
                carStatus.setImageResource(R.mipmap.image_car_on_line);

                tvSTate.setBackgroundResource(R.drawable.shape_green_3_bg);
                statusTxt = "在线";
            }

        } else {
            carStatus.setImageResource(R.mipmap.image_car_off_line);
            tvSTate.setBackgroundResource(R.drawable.shape_grey_3_bg);
            statusTxt = "离线";
        }
        tvSTate.setText(statusTxt);


        // The title holds the carList index as text, e.g. idx 4 gives "4"; the click listener
        // parses it back.
        MarkerOptions m = new MarkerOptions()

                .position(lat)
                .title(idx+"")
                .snippet("")
                .visible(true)
                .position(lat)
                .icon(BitmapDescriptorFactory.fromView(infoWindowView));

        aMap.addMarker(m);

        // Set again for every car, each time to a lambda with the same behavior, so marker taps go
        // to showCarDialogForMarker rather than to onMarkerClick.
        aMap.setOnMarkerClickListener(marker -> showCarDialogForMarker(marker));

    }

    /**
     * Builds a centered, cancelable dialog at 60% of the screen width in dp; the car is captured
     * by the confirm handler.
     */
    public final void showCarDialog(CarListBean car) {
        //车辆追踪弹窗

        BaseDialog.Builder builder = new BaseDialog.Builder(getContext())
                .setCanCancelable(true)
                .setGravity(Gravity.CENTER)
                .widthDp(AppUtils.getScreenWidthDp(getContext())*0.6)
                .setContentView(R.layout.dialog_tracking_car)
                .setOnClickListener(R.id.tv_cancel, this::onCancelClick)
                .setOnClickListener(R.id.tv_sure, (v) -> onTrackClick(car, v))

                ;
        // The title view is looked up on the builder before build, so the plate is set before the
        // dialog shows.
        TextView carNumber = (TextView) builder.findViewsById(R.id.tv_title);
        carNumber.setText(car.carPlate);
        // Stored so the button handlers can dismiss it.
        this.dialog = builder.build();
        dialog.show();
    }

    /**
     * Dismisses the dialog first, then opens the tracking screen for the car captured when the
     * dialog was built.
     */
    private void onTrackClick(CarListBean car, View v) {
        dialog.dismiss();
        CarTrackingMapActivity.launch(getContext(),car);
    }

    private void onCancelClick(View v) {
        dialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在fragment执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在fragment执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //在fragment执行onSaveInstanceState时执行mMapView. onSaveInstanceState (outState) ，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * drawCarMarker registers a lambda, not this instance; returning false here lets AMap apply
     * its default tap handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
