/* Stand-in for Baidu's LocationClient (com.baidu.lbsyun:BaiduMapSDK_Location, not served by Maven Central; a device
 * service). Fixes come from the system LocationManager's last known location (GPS, then network), in the
 * coordinates the device reports (no datum shift); without one the result is TypeCriteriaException. Results are
 * delivered on the main thread while the client is started: once per start/restart, or every scan span (>= 1000 ms).
 * Members the app calls only. */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private int generation;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        schedule(++generation, 0);
    }

    public void restart() {
        stop();
        start();
    }

    public void stop() {
        started = false;
    }

    private void schedule(int gen, long delay) {
        handler.postDelayed(() -> {
            if (!started || (option.scanSpan >= 1000 && gen != generation)) return;
            BDLocation location = locate();
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                if (l != null) l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000 && gen == generation) schedule(gen, option.scanSpan);
        }, delay);
    }

    private BDLocation locate() {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (gps != null) return new BDLocation(BDLocation.TypeGpsLocation, gps.getLatitude(), gps.getLongitude());
            Location net = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (net != null) return new BDLocation(BDLocation.TypeNetWorkLocation, net.getLatitude(), net.getLongitude());
        } catch (RuntimeException e) {
            // no permission or no location service
        }
        return new BDLocation(BDLocation.TypeCriteriaException, 0, 0);
    }
}
