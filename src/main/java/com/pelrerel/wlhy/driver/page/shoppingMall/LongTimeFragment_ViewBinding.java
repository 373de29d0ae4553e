/*
 * Assigns three required views from the source view to the fragment's fields: the RecyclerView
 * with id swipe_target to rc_cars, the SwipeToLoadLayout, and the no-data LinearLayout. unbind
 * nulls all three.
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

public class LongTimeFragment_ViewBinding implements Unbinder {
  public LongTimeFragment target;

  @UiThread
  public LongTimeFragment_ViewBinding(LongTimeFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has another type.
    target.rc_cars = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rc_cars'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind throw IllegalStateException rather than touch
    // the fragment again.
    LongTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_cars = null;
    target.mSwipeRefresh = null;
    target.ll_no_data = null;
  }
}
