/*
 * Looks up the required R.id.map view in the given root and assigns it to the fragment's mMapView
 * as a MapView; unbind nulls that field once.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pelrerel.wlhy.driver.R;

public class AllTrackingCarMapFragment_ViewBinding implements Unbinder {
  public AllTrackingCarMapFragment target;

  @UiThread
  public AllTrackingCarMapFragment_ViewBinding(AllTrackingCarMapFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTrackingCarMapFragment target = this.target;
    // This check makes a repeated unbind throw, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
