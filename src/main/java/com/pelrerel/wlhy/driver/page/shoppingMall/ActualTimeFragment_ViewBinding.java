/*
 * Binds the fragment's RecyclerView, refresh layout and no-data panel from the inflated root by
 * resource id, and nulls them again in unbind. Each required lookup throws if the id is missing or
 * the view has a different type, and the message names the field.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.SwipeToLoadLayout;

public class ActualTimeFragment_ViewBinding implements Unbinder {
  public ActualTimeFragment target;

  @UiThread
  public ActualTimeFragment_ViewBinding(ActualTimeFragment target, View source) {
    this.target = target;

    target.rc_cars = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rc_cars'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActualTimeFragment target = this.target;
    // The target is captured and then cleared first, so a second unbind call fails here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_cars = null;
    target.mSwipeRefresh = null;
    target.ll_no_data = null;
  }
}
