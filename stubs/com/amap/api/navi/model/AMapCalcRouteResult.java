/*
 * Stand-in for the AMap navigation SDK (a navigator with a renderer: its served jar holds Arm-only native code that
 * cannot run under Robolectric). Only the members the app calls.
 */
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private final int errorCode;
    private final int[] routeIds;

    public AMapCalcRouteResult(int errorCode, int[] routeIds) {
        this.errorCode = errorCode;
        this.routeIds = routeIds;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int[] getRouteid() {
        return routeIds;
    }
}
