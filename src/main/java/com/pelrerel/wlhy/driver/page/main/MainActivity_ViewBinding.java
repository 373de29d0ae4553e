/*
 * Butter Knife view binding for MainActivity: the constructor looks up the bottom navigation bar
 * and the pager by id in the given root view and assigns them to the activity's fields, and unbind
 * sets both fields back to null.
 */
package com.pelrerel.wlhy.driver.page.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.BottomNavigationView;
import com.pelrerel.wlhy.driver.component.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or has another type, and the quoted field name
    // appears in that error.
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.view_bottom_navigation, "field 'mBottomNavigationView'", BottomNavigationView.class);
    target.mNoScrollViewPager = Utils.findRequiredViewAsType(source, R.id.vp_no_scroll, "field 'mNoScrollViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavigationView = null;
    target.mNoScrollViewPager = null;
  }
}
