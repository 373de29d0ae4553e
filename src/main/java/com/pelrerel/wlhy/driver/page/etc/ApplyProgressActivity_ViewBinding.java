/*
 * Binds the activity's RecyclerView, empty-state layout and message TextView from the inflated
 * view to its fields, and nulls them again on unbind. Each lookup fails with an error naming the
 * field if the view is missing or has the wrong type.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.Utils;

public class ApplyProgressActivity_ViewBinding implements Unbinder {
  public ApplyProgressActivity target;

  @UiThread
  public ApplyProgressActivity_ViewBinding(ApplyProgressActivity target, View source) {
    this.target = target;

    target.mRvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'mRvProgress'", RecyclerView.class);
    target.mIvNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mIvNoData'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyProgressActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProgress = null;
    target.mIvNoData = null;
    target.tv_message = null;
  }
}
