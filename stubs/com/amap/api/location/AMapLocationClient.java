/*
 * Stand-in for the AMap SDK (a map renderer, a location device and a navigator: its served jar holds Arm-only
 * native code that cannot run under Robolectric). Only the members the app calls.
 */
package com.amap.api.location;

import android.content.Context;

/**
 * The location device: it reports the position last set with setLastKnownLocation (none: error 12, as a device
 * without a fix or permission would) to its listener when started.
 */
public class AMapLocationClient {
    private static AMapLocation lastKnown;

    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    /** What the device reports from now on. */
    public static void setLastKnownLocation(AMapLocation location) {
        lastKnown = location;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnown;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        if (listener == null) return;
        AMapLocation fix = lastKnown;
        if (fix == null) {
            fix = new AMapLocation("none");
            fix.setErrorCode(12);
            fix.setErrorInfo("缺少定位权限");
        }
        listener.onLocationChanged(fix);
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
