/*
 * Connects TrafficRecordDetailActivity's public view fields to views under the given layout root,
 * and later releases them. The constructor looks up each required id and writes the typed view
 * into the matching field; unbind() nulls those fields. A binding can be released once, and a
 * second unbind() throws IllegalStateException.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class TrafficRecordDetailActivity_ViewBinding implements Unbinder {
  public TrafficRecordDetailActivity target;

  @UiThread
  public TrafficRecordDetailActivity_ViewBinding(TrafficRecordDetailActivity target, View source) {
    this.target = target;

    // Each lookup carries a description naming its field, so a failure for a missing view or a
    // view of the wrong type points at the field concerned.
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
    target.tv_bill_date = Utils.findRequiredViewAsType(source, R.id.tv_bill_date, "field 'tv_bill_date'", TextView.class);
    target.tv_transaction_time = Utils.findRequiredViewAsType(source, R.id.tv_transaction_time, "field 'tv_transaction_time'", TextView.class);
    target.tv_start_station = Utils.findRequiredViewAsType(source, R.id.tv_start_station, "field 'tv_start_station'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_station = Utils.findRequiredViewAsType(source, R.id.tv_end_station, "field 'tv_end_station'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before the fields, so a repeated unbind() finds null and throws
    // instead of running the clearing twice.
    TrafficRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so they cannot be used
    // after unbinding.
    target.tv_amount = null;
    target.tv_car_number = null;
    target.tv_bill_date = null;
    target.tv_transaction_time = null;
    target.tv_start_station = null;
    target.tv_start_time = null;
    target.tv_end_station = null;
    target.tv_end_time = null;
    target.contentView = null;
  }
}
