/*
 * ButterKnife binding that sets the fragment's mMapView from the view with id map and sets it back
 * to null on unbind.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pelrerel.wlhy.driver.R;

public class CarTeamStatusMapFragment_ViewBinding implements Unbinder {
  public CarTeamStatusMapFragment target;

  @UiThread
  public CarTeamStatusMapFragment_ViewBinding(CarTeamStatusMapFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a MapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTeamStatusMapFragment target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
