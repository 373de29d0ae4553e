/*
 * Binds the mileage screen's bar chart, line chart and list views from a source view onto the
 * activity's fields, and clears those fields again on unbind. The constructor must run before the
 * activity touches any of the three fields.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.pelrerel.wlhy.driver.R;

import butterknife.internal.Utils;

public class CalculateMileageActivity_ViewBinding implements Unbinder {
  public CalculateMileageActivity target;

  @UiThread
  public CalculateMileageActivity_ViewBinding(CalculateMileageActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so the layout must contain all three views.
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mBarChart'", BarChart.class);
    target.line_chart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'line_chart'", LineChart.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculateMileageActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarChart = null;
    target.line_chart = null;
    target.mRvList = null;
  }
}
