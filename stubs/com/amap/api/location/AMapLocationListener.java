/*
 * Stand-in for the AMap SDK (a map renderer, a location device and a navigator: its served jar holds Arm-only
 * native code that cannot run under Robolectric). Only the members the app calls.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
