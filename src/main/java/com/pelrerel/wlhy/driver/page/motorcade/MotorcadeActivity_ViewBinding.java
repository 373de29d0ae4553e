/*
 * Binds MotorcadeActivity's banner, navigation view, menu view, province label and content
 * container from a root view. It also sends taps on the search and back rows to the activity's
 * search() and back(). Each lookup throws if its id is missing from source or its view has the
 * wrong class, so the constructor needs the full layout in place. unbind() undoes this once: it
 * clears the activity's five view fields and detaches both click listeners.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;
import com.youth.banner.Banner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MotorcadeActivity_ViewBinding implements Unbinder {
  public MotorcadeActivity target;

  /**
   * Kept only so unbind() can remove the listener set on the search row.
   */
  public View searchView;

  public View backView;

  @UiThread
  public MotorcadeActivity_ViewBinding(final MotorcadeActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the error raised when the id is absent from source or
    // its view is not of the given class.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.motorcade_banner, "field 'mBanner'", Banner.class);
    target.mMotorcadeNavigationView = Utils.findRequiredViewAsType(source, R.id.view_motorcade_navigation, "field 'mMotorcadeNavigationView'", MotorcadeNavigationView.class);
    target.mMotorcadeMenuView = Utils.findRequiredViewAsType(source, R.id.view_motorcade_menu, "field 'mMotorcadeMenuView'", MotorcadeMenuView.class);
    target.mTVProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTVProvince'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'search'");
    searchView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // dispatched, so a quick double tap gives one search() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    MotorcadeActivity target = this.target;
    // A second unbind() fails here because the first call already nulled target, and target is
    // nulled before any other step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mMotorcadeNavigationView = null;
    target.mMotorcadeMenuView = null;
    target.mTVProvince = null;
    target.contentView = null;

    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
