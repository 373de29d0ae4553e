/*
 * Stand-in for the Baidu location SDK's LocationClient (the SDK is not served here; a location device).
 * The device reports the position the host set on it (setDevicePosition; none by default): start() delivers it to
 * the registered listeners on the main thread as a GPS fix (61), or a failure (62) with a diagnostic message when
 * the device has no position or the privacy agreement (setAgreePrivacy, done by ECarApplication.initSdks) is missing.
 * A scan span of 1000 ms or more repeats the report until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static boolean agreePrivacy;
    private static BDLocation devicePosition;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    /** The position the device reports (bd09ll), or clears it with null address and NaN coordinates. */
    public static void setDevicePosition(double latitude, double longitude, String address) {
        devicePosition = Double.isNaN(latitude) ? null : new BDLocation(BDLocation.TypeGpsLocation, latitude, longitude, address);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(this::report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void restart() {
        stop();
        start();
    }

    public boolean isStarted() {
        return started;
    }

    private void report() {
        if (!started) return;
        BDLocation position = agreePrivacy ? devicePosition : null;
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            if (position != null) {
                l.onReceiveLocation(position);
            } else {
                l.onReceiveLocation(new BDLocation(BDLocation.TypeCriteriaException, 0, 0, null));
                l.onLocDiagnosticMessage(BDLocation.TypeCriteriaException, 0,
                        agreePrivacy ? "no position on this device" : "location privacy not agreed");
            }
        }
        if (started && option.scanSpan >= 1000) handler.postDelayed(this::report, option.scanSpan);
    }
}
