/*
 * Connects OpenEtcCardProgressActivity's list, no-data view and message view to the views under a
 * root view, with no click listeners. The constructor must run before the activity uses these
 * fields, and unbind clears all three fields and may run only once.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class OpenEtcCardProgressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  public OpenEtcCardProgressActivity target;

  @UiThread
  public OpenEtcCardProgressActivity_ViewBinding(OpenEtcCardProgressActivity target, View source) {
    this.target = target;

    target.mRvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'mRvProgress'", RecyclerView.class);
    target.mIvNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mIvNoData'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenEtcCardProgressActivity target = this.target;
    // Reached when unbind is called a second time on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProgress = null;
    target.mIvNoData = null;
    target.tv_message = null;
  }
}
