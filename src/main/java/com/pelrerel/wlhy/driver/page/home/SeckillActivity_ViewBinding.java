/*
 * Connects SeckillActivity to its layout: it fills the contentView and rc_old_cars fields and
 * forwards clicks on the back and call views to the activity's onClick. unbind may run only once;
 * it nulls those fields and removes both listeners through the stored views.
 */
package com.pelrerel.wlhy.driver.page.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SeckillActivity_ViewBinding implements Unbinder {
  public SeckillActivity target;

  public View viewBack;

  public View viewCall;

  @UiThread
  public SeckillActivity_ViewBinding(final SeckillActivity target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
    // rc_old_cars must be a RecyclerView in the layout, or the lookup throws with the field name
    // in the message. initIntentAndView relies on this field being set.
    target.rc_old_cars = Utils.findRequiredViewAsType(source, R.id.rc_old_cars, "field 'rc_old_cars'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener drops repeat clicks that arrive before the first is handled, so a
    // double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'onClick'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillActivity target = this.target;
    // A repeat call throws instead of acting on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.rc_old_cars = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
  }
}
