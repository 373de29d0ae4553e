/*
 * Wires the views of AlarmDetailMapActivity. The constructor looks up each required view by id in
 * source and assigns it to the matching field, and unbind sets those fields back to null. The
 * target reference is cleared first, so a second unbind throws IllegalStateException.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.pelrerel.wlhy.driver.R;

import butterknife.internal.Utils;

public class AlarmDetailMapActivity_ViewBinding implements Unbinder {
  public AlarmDetailMapActivity target;

  @UiThread
  public AlarmDetailMapActivity_ViewBinding(AlarmDetailMapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class. The
    // quoted names are used in that error.
    target.mAlarmMap = Utils.findRequiredViewAsType(source, R.id.map_alarm_detail, "field 'mAlarmMap'", MapView.class);
    target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_carNumber, "field 'mTvCarNumber'", TextView.class);
    target.mTvAlarmType = Utils.findRequiredViewAsType(source, R.id.tv_alarmType, "field 'mTvAlarmType'", TextView.class);
    target.mTvAlarmStartTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_startTime, "field 'mTvAlarmStartTime'", TextView.class);
    target.mTvDurationTime = Utils.findRequiredViewAsType(source, R.id.tv_duration_time, "field 'mTvDurationTime'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mIvNavigation = Utils.findRequiredViewAsType(source, R.id.iv_navigation, "field 'mIvNavigation'", ImageView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    // view_line only needs to be a View, so it is looked up without a class check.
    target.mLine = Utils.findRequiredView(source, R.id.view_line, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmDetailMapActivity target = this.target;
    // The null check guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlarmMap = null;
    target.mTvCarNumber = null;
    target.mTvAlarmType = null;
    target.mTvAlarmStartTime = null;
    target.mTvDurationTime = null;
    target.mTvLocation = null;
    target.mIvNavigation = null;
    target.iv_icon = null;
    target.mLine = null;
  }
}
