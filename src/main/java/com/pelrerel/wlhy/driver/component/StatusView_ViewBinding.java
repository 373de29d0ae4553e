/*
 * Fills StatusView's tip and retry fields from its inflated layout and nulls them on unbind.
 * StatusView reaches this through ButterKnife.bind before it installs the retry listener, which
 * needs mBtnRetry to be set.
 */
package com.pelrerel.wlhy.driver.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class StatusView_ViewBinding implements Unbinder {
  private StatusView target;

  @UiThread
  public StatusView_ViewBinding(StatusView target) {
    this(target, target);
  }

  @UiThread
  public StatusView_ViewBinding(StatusView target, View source) {
    this.target = target;

    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mBtnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mBtnRetry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusView target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTip = null;
    target.mBtnRetry = null;
  }
}
