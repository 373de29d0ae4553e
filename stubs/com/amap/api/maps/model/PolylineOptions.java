/*
 * Stand-in for the AMap SDK (a map renderer, a location device and a navigator: its served jar holds Arm-only
 * native code that cannot run under Robolectric). Only the members the app calls; the map keeps its markers,
 * polylines and camera so that what the code did can be read back.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    public enum LineCapType {
        LineCapButt, LineCapSquare, LineCapArrow, LineCapRound
    }

    final List<LatLng> points = new ArrayList<>();
    float width = 10f;
    int color = 0xFF000000;
    LineCapType lineCapType = LineCapType.LineCapRound;
    boolean useGradient;

    public PolylineOptions add(LatLng... points) {
        for (LatLng p : points) this.points.add(p);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) this.points.add(p);
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions useGradient(boolean useGradient) {
        this.useGradient = useGradient;
        return this;
    }

    public PolylineOptions lineCapType(LineCapType type) {
        this.lineCapType = type;
        return this;
    }
}
