/*
 * Binds the fragment's mMapView to the R.id.map view inside the given root, and the lookup fails
 * if that view is missing or is not a MapView; unbind later clears the field again.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pelrerel.wlhy.driver.R;

public class AllCarMapHistoryFragment_ViewBinding implements Unbinder {
  public AllCarMapHistoryFragment target;

  @UiThread
  public AllCarMapHistoryFragment_ViewBinding(AllCarMapHistoryFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCarMapHistoryFragment target = this.target;
    // The target reference is cleared before the field, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
