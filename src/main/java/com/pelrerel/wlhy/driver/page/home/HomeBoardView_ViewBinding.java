/*
 * Connects three required views in a HomeBoardView to its tap methods and keeps references to them
 * so unbind can detach the listeners.
 */
package com.pelrerel.wlhy.driver.page.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeBoardView_ViewBinding implements Unbinder {
  public HomeBoardView target;

  public View motorManageView;
  public View storeOnLineView;
  public View etcView;

  @UiThread
  public HomeBoardView_ViewBinding(final HomeBoardView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and names the method in its message. The
    // listener is debounced, so a burst of rapid taps gives one call.
    motorManageView = view = Utils.findRequiredView(source, R.id.ll_motorcade_manage, "method 'motorManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.motorManage();
      }
    });
    storeOnLineView = view = Utils.findRequiredView(source, R.id.fl_store_on_line, "method 'storeOnLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.storeOnLine();
      }
    });
    etcView = view = Utils.findRequiredView(source, R.id.fl_etc, "method 'etc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners means the views no longer hold a reference back to the target.
    motorManageView.setOnClickListener(null);
    motorManageView = null;
    storeOnLineView.setOnClickListener(null);
    storeOnLineView = null;
    etcView.setOnClickListener(null);
    etcView = null;
  }
}
