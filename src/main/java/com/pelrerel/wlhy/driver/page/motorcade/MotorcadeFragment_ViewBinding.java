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
 * Wires the fragment's five views and its search click. Unlike the activity binding, this one has
 * no back click.
 */
public class MotorcadeFragment_ViewBinding implements Unbinder {
  public MotorcadeFragment target;

  public View searchView;

  @UiThread
  public MotorcadeFragment_ViewBinding(MotorcadeFragment target, View source) {
    this.target = target;

    View view;
    target.mBanner = c_2.c(source, R.id.motorcade_banner, "field 'mBanner'", Banner.class);
    target.mMotorcadeNavigationView = c_2.c(source, R.id.view_motorcade_navigation, "field 'mMotorcadeNavigationView'", MotorcadeNavigationView.class);
    target.mMotorcadeMenuView = c_2.c(source, R.id.view_motorcade_menu, "field 'mMotorcadeMenuView'", MotorcadeMenuView.class);
    target.mTVProvince = c_2.c(source, R.id.tv_province, "field 'mTVProvince'", TextView.class);
    target.contentView = c_2.c(source, R.id.content, "field 'contentView'", LinearLayout.class);
    view = c_2.b(source, R.id.ll_search, "method 'search'");
    // Kept in a field so unbind() can remove the listener later.
    searchView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before it is cleared, so its fields can still be nulled. A
    // second unbind() throws.
    MotorcadeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mMotorcadeNavigationView = null;
    target.mMotorcadeMenuView = null;
    target.mTVProvince = null;
    target.contentView = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
