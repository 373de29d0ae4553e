/*
 * Connects the views with ids iv_warn_statistics, iv_mileage_statistics, iv_tracking and
 * iv_history_track to warn(), mileage(), tracking() and historyTrack() on the target view. Each
 * lookup throws when its id is missing from source, so the menu layout must contain all four. Each
 * view is stored in a field only so unbind() can detach its listener. unbind() clears target
 * first, so a second call throws.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MotorcadeMenuView_ViewBinding implements Unbinder {
  public MotorcadeMenuView target;

  public View warnView;

  public View mileageView;

  public View trackingView;

  public View historyTrackView;

  @UiThread
  public MotorcadeMenuView_ViewBinding(final MotorcadeMenuView target, View source) {
    this.target = target;

    View view;
    // The quoted string names the method in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_warn_statistics, "method 'warn'");
    warnView = view;
    // Debouncing listener: a tap that arrives while a previous one is still being dispatched is
    // dropped, so quick taps cause one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.warn();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mileage_statistics, "method 'mileage'");
    mileageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mileage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tracking, "method 'tracking'");
    trackingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tracking();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history_track, "method 'historyTrack'");
    historyTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.historyTrack();
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Only the listeners are removed and the views stay in the layout; the target holds no bound
    // view fields, so there is nothing else to clear.
    warnView.setOnClickListener(null);
    warnView = null;
    mileageView.setOnClickListener(null);
    mileageView = null;
    trackingView.setOnClickListener(null);
    trackingView = null;
    historyTrackView.setOnClickListener(null);
    historyTrackView = null;
  }
}
