/*
 * Connects TrafficRecordActivity to its layout through Butterknife. The constructor looks up each
 * view by id under the given root, stores it in the activity's public fields, and attaches
 * debouncing click listeners that forward to target.onClick. It keeps its own reference to every
 * clickable view so that unbind can detach those listeners and clear the activity's fields. The
 * activity's view fields are null until this constructor has run, and unbind can succeed only
 * once.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.CalendarView;
import com.pelrerel.wlhy.driver.widget.MyLinearLayout;
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.SwipeToLoadLayout;

public class TrafficRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null and uses that to detect a second
   * call.
   */
  public TrafficRecordActivity target;

  public View sureView;

  public View sureBillView;

  public View timeView;

  public View carView;

  public View timeGoneView;

  public View carsGoneView;

  public View timeGone1View;

  public View dateView;

  public View clean1View;

  public View cleanView;

  @UiThread
  public TrafficRecordActivity_ViewBinding(final TrafficRecordActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a click listener.
    View view;
    // Butterknife throws an exception whose message includes the description string if the id is
    // missing or the view has a different type.
    target.rc_traffic_record = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rc_traffic_record'", RecyclerView.class);
    target.calendarview = Utils.findRequiredViewAsType(source, R.id.calendarview, "field 'calendarview'", CalendarView.class);
    target.calendarview1 = Utils.findRequiredViewAsType(source, R.id.calendarview1, "field 'calendarview1'", CalendarView.class);
    target.ll_calendarview = Utils.findRequiredViewAsType(source, R.id.ll_calendarview, "field 'll_calendarview'", MyLinearLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    // tv_sure is both a field and a click source, so it is found once, cast for the field and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    sureView = view;
    // Butterknife's debouncing listener ignores a click that comes before the previous one has
    // finished, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on; onClick chooses its action by the view's id.
        target.onClick(p0);
      }
    });
    target.tv_start_time1 = Utils.findRequiredViewAsType(source, R.id.tv_start_time1, "field 'tv_start_time1'", TextView.class);
    target.tv_end_time1 = Utils.findRequiredViewAsType(source, R.id.tv_end_time1, "field 'tv_end_time1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure1, "field 'tv_sure1' and method 'onClick'");
    target.tv_sure1 = Utils.castView(view, R.id.tv_sure1, "field 'tv_sure1'", TextView.class);
    sureBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
    target.tv_transaction_time = Utils.findRequiredViewAsType(source, R.id.tv_transaction_time, "field 'tv_transaction_time'", TextView.class);
    target.tv_bill_time = Utils.findRequiredViewAsType(source, R.id.tv_bill_time, "field 'tv_bill_time'", TextView.class);
    target.iv_time = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'iv_time'", ImageView.class);
    target.iv_date = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'iv_date'", ImageView.class);
    target.iv_car = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'iv_car'", ImageView.class);
    target.rc_cars = Utils.findRequiredViewAsType(source, R.id.rc_cars, "field 'rc_cars'", RecyclerView.class);
    target.ll_select_car = Utils.findRequiredViewAsType(source, R.id.ll_select_car, "field 'll_select_car'", MyLinearLayout.class);
    target.ll_calendarview1 = Utils.findRequiredViewAsType(source, R.id.ll_calendarview1, "field 'll_calendarview1'", MyLinearLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    // ll_time only needs a listener, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onClick'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car, "method 'onClick'");
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vw_time_gone, "method 'onClick'");
    timeGoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vw_cars_gone, "method 'onClick'");
    carsGoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vw_time_gone1, "method 'onClick'");
    timeGone1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onClick'");
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean1, "method 'onClick'");
    clean1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onClick'");
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrafficRecordActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the activity from holding views after unbinding.
    target.rc_traffic_record = null;
    target.calendarview = null;
    target.calendarview1 = null;
    target.ll_calendarview = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_sure = null;
    target.tv_start_time1 = null;
    target.tv_end_time1 = null;
    target.tv_sure1 = null;
    target.tv_car_number = null;
    target.tv_transaction_time = null;
    target.tv_bill_time = null;
    target.iv_time = null;
    target.iv_date = null;
    target.iv_car = null;
    target.rc_cars = null;
    target.ll_select_car = null;
    target.ll_calendarview1 = null;
    target.mSwipeRefresh = null;

    // Removing each listener stops the views from calling into the activity after unbinding.
    sureView.setOnClickListener(null);
    sureView = null;
    sureBillView.setOnClickListener(null);
    sureBillView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    carView.setOnClickListener(null);
    carView = null;
    timeGoneView.setOnClickListener(null);
    timeGoneView = null;
    carsGoneView.setOnClickListener(null);
    carsGoneView = null;
    timeGone1View.setOnClickListener(null);
    timeGone1View = null;
    dateView.setOnClickListener(null);
    dateView = null;
    clean1View.setOnClickListener(null);
    clean1View = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
  }
}
