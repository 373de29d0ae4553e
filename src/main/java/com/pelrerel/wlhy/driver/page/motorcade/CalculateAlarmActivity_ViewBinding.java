/*
 * Connects CalculateAlarmActivity's eight view fields to the views of its layout and routes clicks
 * on the two date TextViews to startTime and endTime. The constructor keeps the two clicked views
 * so that unbind can detach their listeners. unbind then nulls the fields and the target, so a
 * second call throws.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.pelrerel.wlhy.driver.R;

public class CalculateAlarmActivity_ViewBinding implements Unbinder {
  public CalculateAlarmActivity target;

  public View startTimeView;

  public View endTimeView;

  @UiThread
  public CalculateAlarmActivity_ViewBinding(final CalculateAlarmActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must keep all eight ids.
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'mTvStartTime' and method 'startTime'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'mTvStartTime'", TextView.class);
    startTimeView = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap opens a single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'mTvEndTime' and method 'endTime'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'mTvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endTime();
      }
    });
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_percentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tv_percentage'", TextView.class);
    target.mRvAlarm = Utils.findRequiredViewAsType(source, R.id.rv_alarm, "field 'mRvAlarm'", RecyclerView.class);
    target.ll_item_data = Utils.findRequiredViewAsType(source, R.id.ll_item_data, "field 'll_item_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculateAlarmActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPieChart = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.tv_count = null;
    target.tv_name = null;
    target.tv_percentage = null;
    target.mRvAlarm = null;
    target.ll_item_data = null;

    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
