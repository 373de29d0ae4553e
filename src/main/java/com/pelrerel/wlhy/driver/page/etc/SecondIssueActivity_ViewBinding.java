/*
 * Connects SecondIssueActivity to its layout. The constructor looks up seven views by id, stores
 * them in the activity's fields, and wires the scan text and the back container to the activity's
 * scan() and back() methods. The two clicked views are also kept here so that unbind() can detach
 * their listeners and clear every reference. A second call to unbind() throws.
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

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SecondIssueActivity_ViewBinding implements Unbinder {
  private SecondIssueActivity activity;

  /**
   * Kept only so that unbind() can remove the click listener from the scan view.
   */
  private View scanView;

  private View backView;

  /**
   * Each lookup throws with the quoted description if the id is absent or the view has another
   * type, so a layout missing one of these views stops construction instead of leaving a null
   * field.
   */
  @UiThread
  public SecondIssueActivity_ViewBinding(SecondIssueActivity activity, View source) {
    this.activity = activity;
    activity.rc_devices = Utils.findRequiredViewAsType(source, R.id.rc_devices, "field 'rc_devices'", RecyclerView.class);
    View tv_scan;
    // The scan view is found once as a plain View because it is used both as a field, after the
    // cast below, and as a click target.
    tv_scan = Utils.findRequiredView(source, R.id.tv_scan, "field 'tv_scan' and method 'scan'");
    activity.tv_scan = Utils.castView(tv_scan, R.id.tv_scan, "field 'tv_scan'", TextView.class);
    scanView = tv_scan;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick burst of taps calls scan() only once.
    tv_scan.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.scan();
      }
    });
    activity.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    activity.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    activity.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    activity.ll_scan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
    activity.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    View ll_back;
    // The back container has no field on the activity and is bound only for its click.
    ll_back = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    backView = ll_back;
    ll_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondIssueActivity activity = this.activity;
    // this.activity is nulled on the first call, so this check makes a repeated unbind fail
    // loudly.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.rc_devices = null;
    activity.tv_scan = null;
    activity.tv_status = null;
    activity.progressbar = null;
    activity.tv_progress = null;
    activity.ll_scan = null;
    activity.ll_progress = null;

    scanView.setOnClickListener(null);
    scanView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
