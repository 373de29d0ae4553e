/*
 * Shows one vehicle's track and trip statistics for a date range on an AMap map, and can animate a
 * marker along that track. initIntentAndView reads the vehicle and time range, centres the map and
 * places a start marker; initData then asks the presenter for history records. Loaded records go
 * to two background tasks on a cached pool: one computes distance and average speed, the other
 * converts GPS points to map coordinates. Both post their results to a handler, which fills the
 * text views or draws the polyline and stores trackPoints for playTrackAnimation.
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
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.AllCarBean;
import com.pelrerel.wlhy.driver.bean.CarHistoryBean;

import app.alarm.AlarmQueryPresenter;
import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CarHistoryActivity extends BaseActivity<AlarmQueryPresenter> {
    @BindView(R.id.map_history)
    public MapView mHistoryMap;
    @BindView(R.id.tv_car_number)
    public TextView mTvCarNumber;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.tv_total_miles)
    public TextView mTvTotalMiles;
    @BindView(R.id.tv_sped)
    public TextView mTvSped;

    /**
     * Empty defaults make requestHistory return early if the intent carried no vehicle.
     */
    public String deviceNumber = "";
    public String carPlate = "";
    /**
     * yyyy-MM-dd strings built from the intent's millisecond times, used both for the query and
     * for the time label.
     */
    public String startDate;
    public String endDate;

    /**
     * Set only by the handler once the converted track arrives; it is null until then, and
     * playTrackAnimation treats that as no track.
     */
    public List<LatLng> trackPoints;

    /**
     * Created on the first playback and reused on later ones; released in onDestroy.
     */
    public MovingPointOverlay movingOverlay;

    // Length of the queried period in hours
    public int durationHours = 1;

    /**
     * Assigned in initTrackMap; polyline drawing in the handler and track playback both need it.
     */
    public AMap aMap;

    /**
     * A cached pool lets the conversion task and the statistics task run at the same time, so
     * their messages may arrive in either order.
     */
    public Executor executor = Executors.newCachedThreadPool();
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // 0: "totalMiles/averageSpeed", 1: converted track points
            switch (msg.what) {
                case 0:
                    hideLoading();
                    // The payload is split at '/', so "30.0/50.0" is shown as 30.00km and
                    // 50.00km/h; both parts come from doubles, which contain no '/'.
                    String[] cars = ((String) msg.obj).split("/");
                    String totalMiles = cars[0];
                    String sp = cars[1];
                    totalMiles = AppUtils.formatDecimal("0.00", Double.valueOf(totalMiles));
                    sp = AppUtils.formatDecimal("0.00", Double.valueOf(sp));

                    mTvTotalMiles.setText(totalMiles + "km");
                    mTvSped.setText(sp + "km/h");
                    break;
                case 1:
                    // Posted for every list, so the loading also ends when too few points give
                    // no statistics.
                    hideLoading();
                    trackPoints = (List<LatLng>) msg.obj;
                    aMap.addPolyline(new PolylineOptions().
                            addAll(trackPoints).
                            width(getResources().getDimension(R.dimen.dp_5)).
                            useGradient(true).
                            color(Color.argb(255, 30, 135, 255)));
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * Times are in milliseconds; the keys must match those read in initIntentAndView.
     */
    public static void start(Context context, AllCarBean.CarListBean carBean,
                             long startTime, long endTime) {
        Intent intent = new Intent(context, CarHistoryActivity.class);
        intent.putExtra("CAR_HISTORY_BEAN", carBean);
        intent.putExtra("CAR_HISTORY_START_TIME", startTime);
        intent.putExtra("CAR_HISTORY_END_TIME", endTime);
        context.startActivity(intent);
    }

    /**
     * Opens the detail screen for the same vehicle and returns true so the map treats the click as
     * handled.
     */
    private boolean onMarkerClick(AllCarBean.CarListBean carBean, Marker marker) {
        CarDetailMapActivity.start(this, carBean);
        return true;
    }

    /**
     * Speed is tested before online state, unlike the detail screen: sp > 0 picks the travel image
     * and label even when o is not 1, then o == 1 means online and anything else offline. A null
     * carBean.latest throws here, and the caller's catch absorbs it.
     */
    public final void addStartMarker(AllCarBean.CarListBean carBean, LatLng startLatLng) {
        View windowView = LayoutInflater.from(this).inflate(R.layout.custom_info_window, null);
        TextView carNumberTv = windowView.findViewById(R.id.tv_carNumber);
        TextView tvState = windowView.findViewById(R.id.tv_state);
        carNumberTv.setText(carBean.carPlate);
        String stateStr;
        int mipmapId;
        int drawableId;
        ImageView carStatusImg = windowView.findViewById(R.id.fl_car_status);
        int onLine = carBean.latest.o;
        double sp = carBean.latest.sp;
        if (sp > 0) {
            mipmapId = R.mipmap.image_car_travel;
            drawableId = R.drawable.shape_dart_blue_3_bg;
            stateStr = "\u884c\u9a76";
        } else if (onLine == 1) {
            mipmapId = R.mipmap.image_car_on_line;
            drawableId = R.drawable.shape_green_3_bg;
            stateStr = "\u5728\u7ebf";
        } else {
            mipmapId = R.mipmap.image_car_off_line;
            drawableId = R.drawable.shape_grey_3_bg;
            stateStr = "\u79bb\u7ebf";
        }
        carStatusImg.setImageResource(mipmapId);
        tvState.setBackgroundResource(drawableId);
        tvState.setText(stateStr);

        MarkerOptions startMarker =
                new MarkerOptions().position(startLatLng).title("").
                        snippet("").visible(true).position(startLatLng).
                        icon(BitmapDescriptorFactory
                                .fromView(windowView));
        aMap.addMarker(startMarker);
        // Replaces any earlier marker-click listener on the map, so a click on any marker opens
        // the detail screen for this vehicle.
        aMap.setOnMarkerClickListener(marker -> {
            return onMarkerClick(carBean, marker);
        });
    }

    /**
     * Runs off the main thread; the result arrives at the handler as message 0.
     */
    public final void startStatsTask(List<CarHistoryBean> carHistoryBeans) {
        executor.execute(() -> computeStats(carHistoryBeans));
    }

    /**
     * The target list is created here and filled only by the background task, which then posts it
     * as message 1.
     */
    public final void startConvertTask(List<CarHistoryBean> carHistoryBeans) {
        List<LatLng> latLngs = new ArrayList<>();
        executor.execute(() -> convertToLatLng(carHistoryBeans, latLngs));
    }

    private void computeStats(List<CarHistoryBean> carHistoryBeans) {
        // With fewer than two records no distance can be taken, so no message 0 is sent and the
        // statistics views keep their previous text.
        if (null == carHistoryBeans || carHistoryBeans.size() < 2) return;
        // Distance is the last record's m minus the first record's, and speed is the plain mean of
        // every sp: three records with m 100, 115 and 130 and sp 40, 50 and 60 post "30.0/50.0".
        double totalMiles =
                carHistoryBeans.get(carHistoryBeans.size() - 1).getM() - carHistoryBeans.get(0).getM();
        double sp = 0;
        for (int i = 0; i < carHistoryBeans.size(); ++i) {
            sp = sp + carHistoryBeans.get(i).getSp();
        }
        sp /= carHistoryBeans.size();
        handler.obtainMessage(0, totalMiles + "/" + sp).sendToTarget();
    }

    private void convertToLatLng(List<CarHistoryBean> carHistoryBeans,
                                 List<LatLng> latLngs) {
        for (CarHistoryBean carHistoryBean : carHistoryBeans) {
            double lat = carHistoryBean.getLat();
            double lng = carHistoryBean.getLng();

            // A point that fails to convert is printed and skipped, so the track can hold fewer
            // points than there are records.
            try {
                // set convert gpsPoint to Amap Point
                CoordinateConverter converter = new CoordinateConverter(this);
                converter.from(CoordinateConverter.CoordType.GPS);
                converter.coord(new DPoint(lat, lng));
                DPoint gpsPoint = converter.convert();
                LatLng currLatLng = new LatLng(gpsPoint.getLatitude(), gpsPoint.getLongitude());
                latLngs.add(currLatLng);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        handler.obtainMessage(1, latLngs).sendToTarget();
    }

    /**
     * A null list ends here without posting any message, so nothing hides the loading indicator.
     */
    private void onHistoryLoaded(List<CarHistoryBean> carHistoryBeans) throws Exception {
        if (null == carHistoryBeans) return;
        startConvertTask(carHistoryBeans);
        startStatsTask(carHistoryBeans);
    }

    /**
     * Returns without a request when either the plate or the device number is empty; on failure
     * only the loading indicator is hidden, and success goes to onHistoryLoaded.
     */
    public final void requestHistory() {
        if (TextUtils.isEmpty(carPlate) || TextUtils.isEmpty(deviceNumber)) return;
        List<String> carPlates = new ArrayList<>();
        carPlates.add(carPlate);
        mViewModel.queryCarHistory(deviceNumber, carPlates, startDate, endDate,
                carHistoryBeans -> onHistoryLoaded(carHistoryBeans), new ApiCallback() {
                    @Override
                    public void onFail(ApiException error) {
                        super.onFail(error);
                        CarHistoryActivity.this.hideLoading();
                    }
                });
    }

    public final void initTrackMap(AllCarBean.CarListBean carBean) {
        // An exception, including one from a null latest position, skips the rotation setting, the
        // camera move and the start marker together.
        try {
            // Assigned first, so the track can still be drawn when the latest position is missing.
            aMap = mHistoryMap.getMap();
            // set convert gpsPoint to Amap Point
            CoordinateConverter converter = new CoordinateConverter(this);
            converter.from(CoordinateConverter.CoordType.GPS);

            converter.coord(new DPoint(carBean.latest.lat, carBean.latest.lng));
            DPoint gpsPoint = converter.convert();
            LatLng currCarLatLng = new LatLng(gpsPoint.getLatitude(), gpsPoint.getLongitude());

            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setRotateGesturesEnabled(false);
            // Zoom 10 with no tilt or bearing, a wider view than the detail screen uses.
            CameraUpdate camera = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(currCarLatLng, 10, 0, 0));
            aMap.moveCamera(camera);

            addStartMarker(carBean, currCarLatLng);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public AlarmQueryPresenter initViewModel() {
        return new AlarmQueryPresenter(this);
    }

    public void playTrackAnimation() {
        // Works on a copy, so the point overwritten below and the subList leave trackPoints
        // unchanged for the next playback.
        List<LatLng> latLngs = new ArrayList<>();
        if (null == trackPoints || trackPoints.isEmpty()) {
            // With no track yet, because loading has not finished or the list was empty, only a
            // toast is posted.
            ToastUtils.getInstance().postToast("\u672a\u627e\u5230\u5386\u53f2\u8f68\u8ff9");
            return;
        } else {
            latLngs.addAll(trackPoints);
        }
        final LatLng startLatLng = latLngs.get(0);
        CameraUpdate camera = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(startLatLng, 12, 0, 0));
        aMap.moveCamera(camera);
        // The moving marker and its overlay are built once; a replay sets new points on the same
        // overlay.
        if (movingOverlay == null) {
            Marker moveMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f));
            movingOverlay = new MovingPointOverlay(aMap, moveMarker);
        }

        // Move the marker along the track from the point nearest to the start
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngs, startLatLng);
        // The nearest index is overwritten with the start point and the list is cut from there, so
        // playback begins exactly at startLatLng.
        latLngs.set(pair.first, startLatLng);
        List<LatLng> subList = latLngs.subList(pair.first, latLngs.size());
        movingOverlay.setPoints(subList);
        // One total duration of 40 covers the whole path, however many points it has.
        movingOverlay.setTotalDuration(40);

        movingOverlay.startSmoothMove();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_history;
    }

    @Override
    public void initData() {
        // Loading is shown before the request and is hidden by either handler message or by the
        // failure callback.
        showLoading();
        requestHistory();
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        Intent intent = getIntent();
        if (null != intent) {
            long startTime = intent.getLongExtra("CAR_HISTORY_START_TIME", 0);
            long endTime = intent.getLongExtra("CAR_HISTORY_END_TIME", 0);
            // Whole hours, truncated toward zero: 7,200,000 ms gives 2 and 5,400,000 ms gives 1,
            // and missing extras default to 0, which gives 0.
            durationHours = (int) ((endTime - startTime) / 1000 / 60 / 60);
            // Only the date part of each time is kept for the query and the label.
            endDate = DateUtils.formatMillis("yyyy-MM-dd", endTime);
            startDate = DateUtils.formatMillis("yyyy-MM-dd", startTime);
            AllCarBean.CarListBean carBean = (AllCarBean.CarListBean)
                    intent.getSerializableExtra("CAR_HISTORY_BEAN");
            // Without a vehicle, the plate, the time label and the map setup are all skipped.
            if (null == carBean) return;
            carPlate = carBean.carPlate;
            deviceNumber = carBean.deviceNumber;
            mTvCarNumber.setText(carPlate);
            mTvTime.setText(startDate + "\u81f3" + endDate);
            initTrackMap(carBean);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No null check here, so mHistoryMap must already be bound when super.onCreate returns.
        mHistoryMap.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The overlay's listener is cleared and the overlay destroyed before the map view it draws
        // on.
        if (null != movingOverlay) {
            movingOverlay.setMoveListener(null);
            movingOverlay.destroy();
        }
        if (null != mHistoryMap) {
            mHistoryMap.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mHistoryMap.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mHistoryMap.onResume();
    }

    @OnClick
    public void seeHistory() {
        // Plays the track only once the history has loaded; before that it just shows the toast.
        playTrackAnimation();
    }

    @OnClick
    public void clickBottom() {

    }
}
