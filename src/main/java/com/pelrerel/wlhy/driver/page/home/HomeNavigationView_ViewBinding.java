/*
 * Sets and clears the one RecyclerView field of a HomeNavigationView from its inflated layout.
 */
package com.pelrerel.wlhy.driver.page.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.Utils;

public class HomeNavigationView_ViewBinding implements Unbinder {
  public HomeNavigationView target;

  @UiThread
  public HomeNavigationView_ViewBinding(HomeNavigationView target, View source) {
    this.target = target;

    // Throws when rv_navigation is missing or is not a RecyclerView.
    target.mRvNavigation = Utils.findRequiredViewAsType(source, R.id.rv_navigation, "field 'mRvNavigation'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNavigationView target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvNavigation = null;
  }
}
