/*
 * Stand-in for the AMap navigation SDK (a navigator with a renderer: its served jar holds Arm-only native code that
 * cannot run under Robolectric). Only the members the app calls.
 */
package com.amap.api.navi;

import com.amap.api.maps.AMapException;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigator: a listener added is told its init succeeded later on the main thread (as the SDK does),
 * calculateDriveRoute accepts one start and one end point and reports a route (kept as getNaviPath; or failure code 2
 * for missing points), startNavi guides along that route (and refuses with none calculated), stopNavi ends it.
 */
public class AMapNavi {
    private static AMapNavi instance;

    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private int emulatorSpeed;
    private boolean navigating;
    private int naviType = -1;
    private AMapNaviPath naviPath;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) listener.onInitNaviSuccess();
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void setUseInnerVoice(boolean useInnerVoice, boolean callbackText) {
    }

    public void setEmulatorNaviSpeed(int speed) {
        emulatorSpeed = speed;
    }

    public int getEmulatorNaviSpeed() {
        return emulatorSpeed;
    }

    public boolean startNavi(int type) {
        if (naviPath == null) return false;
        naviType = type;
        navigating = true;
        return true;
    }

    public int getNaviType() {
        return naviType;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        boolean ok = from != null && !from.isEmpty() && to != null && !to.isEmpty();
        naviPath = ok ? new AMapNaviPath(from.get(0), to.get(to.size() - 1)) : null;
        for (AMapNaviListener l : new ArrayList<>(listeners)) {
            if (ok) {
                l.onCalculateRouteSuccess(new int[]{12});
                l.onCalculateRouteSuccess(new AMapCalcRouteResult(0, new int[]{12}));
            } else {
                l.onCalculateRouteFailure(2);
                l.onCalculateRouteFailure(new AMapCalcRouteResult(2, new int[0]));
            }
        }
        return ok;
    }

    /** The route calculated last (null when it failed). */
    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    public void stopNavi() {
        navigating = false;
    }

    public boolean isNavigating() {
        return navigating;
    }
}
