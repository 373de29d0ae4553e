/*
 * Stand-in for the AMap SDK (a map renderer, a location device and a navigator: its served jar holds Arm-only
 * native code that cannot run under Robolectric). Only the members the app calls.
 */
package com.amap.api.maps.utils.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/** Moves a marker along points; without a renderer the move ends at once on the last point. */
public class MovingPointOverlay {
    public interface MoveListener {
        void move(double distance);
    }

    private final Marker marker;
    private final List<LatLng> points = new ArrayList<>();
    private int totalDuration;
    private MoveListener moveListener;

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
        if (!points.isEmpty()) marker.setPosition(points.get(0));
    }

    public void setTotalDuration(int seconds) {
        totalDuration = seconds;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setMoveListener(MoveListener listener) {
        moveListener = listener;
    }

    public void startSmoothMove() {
        if (points.isEmpty()) return;
        marker.setPosition(points.get(points.size() - 1));
        if (moveListener != null) moveListener.move(0);
    }

    public void destroy() {
        points.clear();
    }
}
