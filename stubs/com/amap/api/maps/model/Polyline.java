/*
 * Stand-in for the AMap SDK (a map renderer, a location device and a navigator: its served jar holds Arm-only
 * native code that cannot run under Robolectric). Only the members the app calls; the map keeps its markers,
 * polylines and camera so that what the code did can be read back.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final List<LatLng> points;
    private final int color;
    private final float width;

    public Polyline(PolylineOptions options) {
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
