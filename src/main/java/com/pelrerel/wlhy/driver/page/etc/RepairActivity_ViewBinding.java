/*
 * Binds RepairActivity's views through ButterKnife. The constructor finds each required view in
 * source by id, assigns it to the activity's fields, and attaches debouncing click listeners that
 * call the activity's scan and back methods. The two clickable views are also held in scanView and
 * backView, so unbind can detach their listeners after clearing the fields. unbind throws if
 * called twice.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class RepairActivity_ViewBinding implements Unbinder {
  public RepairActivity target;

  public View backView;

  public View scanView;

  @UiThread
  public RepairActivity_ViewBinding(final RepairActivity target, View source) {
    this.target = target;

    View view;
    target.rc_devices = Utils.findRequiredViewAsType(source, R.id.rc_devices, "field 'rc_devices'", RecyclerView.class);
    // tv_scan is both a field and a click target, so it is fetched once untyped, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tv_scan' and method 'scan'");
    target.tv_scan = Utils.castView(view, R.id.tv_scan, "field 'tv_scan'", TextView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scan();
      }
    });
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.ll_scan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    // ll_back is used only for its click, so no activity field receives it and only backView keeps
    // a reference.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairActivity target = this.target;
    // The first unbind nulls target, so a repeated call is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_devices = null;
    target.tv_scan = null;
    target.tv_status = null;
    target.progressbar = null;
    target.tv_progress = null;
    target.ll_scan = null;
    target.ll_progress = null;

    // Both anonymous listeners capture the activity, so removing them stops the views from holding
    // it after unbind.
    scanView.setOnClickListener(null);
    scanView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
