/*
 * Connects the ll_all_car, ll_online_car and ll_driving_car rows to allCar(), onlineCar() and
 * drivingCar(), which send indices 0, 1 and 2. Each lookup throws if its id is missing from
 * source, and each view is kept only so unbind() can detach it.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MotorcadeNavigationView_ViewBinding implements Unbinder {
  public MotorcadeNavigationView target;

  public View allCarView;

  public View onlineCarView;

  public View drivingCarView;

  @UiThread
  public MotorcadeNavigationView_ViewBinding(final MotorcadeNavigationView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_all_car, "method 'allCar'");
    allCarView = view;
    // Debouncing listener: a tap that arrives before the previous dispatch completes is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_car, "method 'onlineCar'");
    onlineCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onlineCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_driving_car, "method 'drivingCar'");
    drivingCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.drivingCar();
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    // Single use: target is cleared before the listeners, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Only the listeners are detached; the views are left in place.
    allCarView.setOnClickListener(null);
    allCarView = null;
    onlineCarView.setOnClickListener(null);
    onlineCarView = null;
    drivingCarView.setOnClickListener(null);
    drivingCarView = null;
  }
}
