/*
 * Shows a fleet's cars as status markers on an AMap map. A car list from the newInstance
 * arguments, or later from showCars, is copied into carList. Each car with a latest position
 * becomes a marker whose icon is drawn from an inflated layout with the plate, a status image and
 * a status label. Tapping a marker opens CarDetailMapActivity for that marker's car. MapView
 * lifecycle calls are forwarded from the fragment's own, and aMap is fetched in initMap and
 * dropped when the view is destroyed.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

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

import app.alarm.AlarmBasePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarTeamStatusMapFragment extends BaseFragment<AlarmBasePresenter> {

    /**
     * Cars currently drawn; each entry with a non-null latest has one marker. It is emptied
     * together with the map before a new list is added.
     */
    public List<AllCarBean.CarListBean> carList = new ArrayList<>();

    /**
     * The list must be Serializable at runtime (for example an ArrayList) or the cast throws
     * ClassCastException; onViewCreated reads it back under the same key.
     */
    public static CarTeamStatusMapFragment newInstance(List<AllCarBean.CarListBean> list) {
        CarTeamStatusMapFragment fragment = new CarTeamStatusMapFragment();
        Bundle args = new Bundle();
        args.putSerializable("car_list", (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.map)
    public MapView mMapView;
    /**
     * Null until initMap runs and again after onDestroyView; adding or clearing markers needs it
     * set.
     */
    public AMap aMap;


    @Override
    public AlarmBasePresenter initViewModel() {
        return new AlarmBasePresenter(getContext());
    }

    /**
     * Replaces the shown cars: old entries and markers are cleared only when carList is non-empty,
     * then markers are added for the new list. A null list throws on addAll; null beans or beans
     * with a null latest stay in carList but get no marker.
     */
    public void showCars(List<AllCarBean.CarListBean> list) {
        if (carList.size() > 0) {
            carList.clear();
            aMap.clear(true);
        }
        carList.addAll(list);
        for (int i = 0; i < carList.size(); i++) {
            AllCarBean.CarListBean bean = carList.get(i);
            if (null == bean) continue;;
            AllCarBean.CarListBean.LatestBean latest = bean.latest;
            if (null == latest) continue;
            double lat = latest.lat;
            double lng = latest.lng;
            LatLng latLng = new LatLng(lat, lng);

            addCarMarker(bean, latLng);
        }
    }

    /**
     * Needs mMapView to be bound. Rotation is turned off only when aMap is first fetched for a
     * view; every call moves the camera back to the fixed point at zoom level 3.5 with no tilt or
     * bearing.
     */
    public final void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            if (uiSettings != null) {
                uiSettings.setRotateGesturesEnabled(false);
            }
        }
        LatLng latLng = new LatLng(29.57,106.55);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 3.5f, 0, 0));
        aMap.moveCamera(cameraUpdate);
    }

    /**
     * Status comes from latest.o and latest.sp. o == 1 with sp > 0 gives the moving label on blue,
     * o == 1 with sp 0 gives the online label on green, and any other o, including a null latest
     * read as 0, gives the offline label on grey. For example o = 1, sp = 0 yields the green
     * online marker.
     */
    public final void addCarMarker(AllCarBean.CarListBean bean, LatLng latLng) {
        View view = LayoutInflater.from(getFragmentContext()).inflate(R.layout.custom_info_window, null);
        TextView tv_carNumber = ((TextView) view.findViewById(R.id.tv_carNumber));
        TextView tv_state = ((TextView) view.findViewById(R.id.tv_state));
        tv_carNumber.setText(bean.carPlate);
        ImageView fl_car_status = view.findViewById(R.id.fl_car_status);
        String states;
        int o = bean.latest == null ? 0 : bean.latest.o;
        double sp = bean.latest == null ? 0 : bean.latest.sp;
        if (o == 1) {
            if (sp > 0) {
                states = "行驶";
                fl_car_status.setImageResource(R.mipmap.image_car_travel);
                tv_state.setBackgroundResource(R.drawable.shape_dart_blue_3_bg);
            } else { //车速为0 在线
                states = "在线";
                fl_car_status.setImageResource(R.mipmap.image_car_on_line);
                tv_state.setBackgroundResource(R.drawable.shape_green_3_bg);
            }
        }else {
            fl_car_status.setImageResource(R.mipmap.image_car_off_line);
            states = "离线";
            tv_state.setBackgroundResource(R.drawable.shape_grey_3_bg);
        }
        tv_state.setText(states);
        // The marker icon is a bitmap made from the inflated layout by fromView.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .title("")
                .snippet("")
                .position(latLng)
                .visible(true)
                .icon(BitmapDescriptorFactory.fromView(view));
        Marker marker = aMap.addMarker(markerOptions);
        // the map has a single click listener, so each marker carries its own car
        marker.setObject(bean);
        // Each call replaces the map's previous listener; the captured bean is used only for a
        // marker with no car object. openCarDetail returns true, which consumes the click.
        aMap.setOnMarkerClickListener(m -> openCarDetail(
                m.getObject() instanceof AllCarBean.CarListBean ? (AllCarBean.CarListBean) m.getObject() : bean, m));
    }

    private boolean openCarDetail(AllCarBean.CarListBean bean, Marker m) {
        CarDetailMapActivity.start(getContext(), bean);
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_status_map;
    }

    @Override
    public void initView(View rootView) {
        Log.i("test", "=====rootView======");
        initMap();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // AMap's MapView needs onCreate with the saved state before use, and the onResume,
        // onPause, onSaveInstanceState and onDestroy forwarding below.
        mMapView.onCreate(savedInstanceState);
        // Same rebuild as showCars, using the list stored by newInstance; the unchecked cast
        // assumes the stored value holds CarListBean items.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (carList.size() > 0) {
                carList.clear();
                aMap.clear(true);
            }
            List<AllCarBean.CarListBean> list = (List<AllCarBean.CarListBean>) bundle.getSerializable("car_list");
            carList.addAll(list);
            for (int i = 0; i < carList.size(); i++) {
                AllCarBean.CarListBean bean = carList.get(i);
                if (null == bean) continue;;
                AllCarBean.CarListBean.LatestBean latest = bean.latest;
                if (null == latest) continue;
                double lat = latest.lat;
                double lng = latest.lng;
                LatLng latLng = new LatLng(lat, lng);

                addCarMarker(bean, latLng);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mMapView) mMapView.onDestroy();
        // Dropped so initMap fetches a new AMap for the next view.
        aMap = null;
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
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mMapView.onSaveInstanceState(bundle);
    }

}
