package com.pelrerel.wlhy.driver.page.motorcade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;
import com.youth.banner.Banner;

import d.c.b_2;
import d.c.c_2;

/**
 * Wires MotorcadeActivity's five views and its search and back clicks from the given root view.
 * unbind() undoes all of this.
 */
public class MotorcadeActivity_ViewBinding implements Unbinder {
  public MotorcadeActivity target;

  public View searchView;

  public View backView;

  @UiThread
  public MotorcadeActivity_ViewBinding(final MotorcadeActivity target, View source) {
    this.target = target;

    View view;
    target.mBanner = c_2.c(source, R.id.motorcade_banner, "field 'mBanner'", Banner.class);
    target.mMotorcadeNavigationView = c_2.c(source, R.id.view_motorcade_navigation, "field 'mMotorcadeNavigationView'", MotorcadeNavigationView.class);
    target.mMotorcadeMenuView = c_2.c(source, R.id.view_motorcade_menu, "field 'mMotorcadeMenuView'", MotorcadeMenuView.class);
    target.mTVProvince = c_2.c(source, R.id.tv_province, "field 'mTVProvince'", TextView.class);
    target.contentView = c_2.c(source, R.id.content, "field 'contentView'", LinearLayout.class);
    view = c_2.b(source, R.id.ll_search, "method 'search'");
    // Kept in a field so unbind() can remove this view's click listener later.
    searchView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    view = c_2.b(source, R.id.ll_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before it is cleared, so the fields can still be nulled. A
    // second unbind() throws because target is already null.
    MotorcadeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mMotorcadeNavigationView = null;
    target.mMotorcadeMenuView = null;
    target.mTVProvince = null;
    target.contentView = null;

    // Listeners are removed from the stored views, since the activity fields above no longer reach
    // them.
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
