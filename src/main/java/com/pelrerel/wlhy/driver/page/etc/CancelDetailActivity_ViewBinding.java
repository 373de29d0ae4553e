/*
 * Binds CancelDetailActivity's views through ButterKnife. The constructor looks up each required
 * view by id in source, casts it and stores it in the activity's fields. It also wires tv_submit
 * to the activity's submit method through a debouncing click listener. unbind reverses this by
 * clearing those fields and the listener, and it may run only once per binding.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.MediumBoldTextView;

public class CancelDetailActivity_ViewBinding implements Unbinder {
  public CancelDetailActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's tv_submit field has
   * been cleared.
   */
  public View submitView;

  @UiThread
  public CancelDetailActivity_ViewBinding(final CancelDetailActivity target, View source) {
    this.target = target;

    View view;
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.tv_cancel_status = Utils.findRequiredViewAsType(source, R.id.tv_cancel_status, "field 'tv_cancel_status'", MediumBoldTextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_cancel_reason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'tv_cancel_reason'", TextView.class);
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    // Fetched untyped first because the same view both fills tv_submit and receives the click
    // listener. The description names both uses so the error raised for a missing id says what
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'submit'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    submitView = view;
    // The listener captures target, so it keeps the activity reachable from the view until unbind
    // removes it. Rapid repeat taps are dropped rather than each calling submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    target.rl_remake = Utils.findRequiredViewAsType(source, R.id.rl_remake, "field 'rl_remake'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_status = null;
    target.iv_picture = null;
    target.tv_cancel_status = null;
    target.tv_tip = null;
    target.tv_cancel_reason = null;
    target.tv_remake = null;
    target.tv_submit = null;
    target.rl_remake = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
