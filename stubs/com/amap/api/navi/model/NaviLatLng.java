/*
 * Stand-in for the AMap navigation SDK (a navigator with a renderer: its served jar holds Arm-only native code that
 * cannot run under Robolectric). Only the members the app calls.
 */
package com.amap.api.navi.model;

public class NaviLatLng {
    private final double latitude;
    private final double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
