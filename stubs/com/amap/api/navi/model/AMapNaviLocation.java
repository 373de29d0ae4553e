/*
 * Stand-in for the AMap navigation SDK (a navigator with a renderer: its served jar holds Arm-only native code that
 * cannot run under Robolectric). Only the members the app calls.
 */
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
