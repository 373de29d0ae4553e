/*
 * Binds MotorcadeFragment's banner, navigation view, menu view, province label and content
 * container from the fragment's root view. It also sends taps on the search row to search(). Each
 * lookup throws if its id is missing or its view has the wrong class, so the fragment layout must
 * contain all six ids. unbind() may run only once; it nulls the five view fields, which is why the
 * fragment null-checks mBanner in onPause and onResume.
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

public class MotorcadeFragment_ViewBinding implements Unbinder {
  public MotorcadeFragment target;

  public View searchView;

  @UiThread
  public MotorcadeFragment_ViewBinding(MotorcadeFragment target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.motorcade_banner, "field 'mBanner'", Banner.class);
    target.mMotorcadeNavigationView = Utils.findRequiredViewAsType(source, R.id.view_motorcade_navigation, "field 'mMotorcadeNavigationView'", MotorcadeNavigationView.class);
    target.mMotorcadeMenuView = Utils.findRequiredViewAsType(source, R.id.view_motorcade_menu, "field 'mMotorcadeMenuView'", MotorcadeMenuView.class);
    target.mTVProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTVProvince'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'search'");
    searchView = view;
    // Debounced, so a burst of taps yields one search() call, and search() itself still returns
    // early without a token.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    MotorcadeFragment target = this.target;
    // target is nulled first, so a repeated unbind() fails here with IllegalStateException.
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
