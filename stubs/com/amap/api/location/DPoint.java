/*
 * Stand-in for the AMap SDK (a map renderer, a location device and a navigator: its served jar holds Arm-only
 * native code that cannot run under Robolectric). Only the members the app calls.
 */
package com.amap.api.location;

public class DPoint {
    private double latitude;
    private double longitude;

    public DPoint() {
    }

    public DPoint(double latitude, double longitude) {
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
