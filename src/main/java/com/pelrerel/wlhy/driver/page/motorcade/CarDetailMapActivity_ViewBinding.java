/*
 * Looks up CarDetailMapActivity's map and text views in the source view and routes taps on five
 * containers to its click methods. Each container is kept in a field so unbind can detach its
 * listener; unbind also nulls the activity's view fields and can run only once.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.pelrerel.wlhy.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CarDetailMapActivity_ViewBinding implements Unbinder {
  public CarDetailMapActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  public View bottomView;

  public View alarmView;

  public View historyView;

  public View accidentView;

  public View trackingView;

  @UiThread
  public CarDetailMapActivity_ViewBinding(final CarDetailMapActivity target, View source) {
    this.target = target;

    // Temporary holder reused for each container before it is stored in its field and given a
    // listener.
    View view;
    target.detailMap = Utils.findRequiredViewAsType(source, R.id.detail_map, "field 'detailMap'", MapView.class);
    target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvCarNumber'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvIsDrving = Utils.findRequiredViewAsType(source, R.id.tv_is_driving, "field 'mTvIsDrving'", TextView.class);
    target.mTvDriveMiles = Utils.findRequiredViewAsType(source, R.id.tv_drive_miles, "field 'mTvDriveMiles'", TextView.class);
    target.mTvLoction = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLoction'", TextView.class);
    // Required lookup: a layout without this container fails at bind time, and the method name
    // appears in the error message.
    view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'clickBottom'");
    bottomView = view;
    // Butterknife's debouncing listener drops a click that comes in before the previous click has
    // been handled, which keeps a quick double tap from calling the method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBottom();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alarm, "method 'alarm'");
    alarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.alarm();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'history'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.history();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accident, "method 'accident'");
    accidentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.accident();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tracking, "method 'tracking'");
    trackingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tracking();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailMapActivity target = this.target;
    // Throws on a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailMap = null;
    target.mTvCarNumber = null;
    target.mTvStatus = null;
    target.mTvIsDrving = null;
    target.mTvDriveMiles = null;
    target.mTvLoction = null;

    // Removing the listeners stops the container views from holding the anonymous listeners, which
    // reference target.
    bottomView.setOnClickListener(null);
    bottomView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    accidentView.setOnClickListener(null);
    accidentView = null;
    trackingView.setOnClickListener(null);
    trackingView = null;
  }
}
