/*
 * Stand-in for the AMap SDK (a map renderer, a location device and a navigator: its served jar holds Arm-only
 * native code that cannot run under Robolectric). Only the members the app calls; the map keeps its markers,
 * polylines and camera so that what the code did can be read back.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A change of the camera, applied to the current position by AMap.moveCamera. */
public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current);
}
