/*
 * Assigns and clears the seven view fields of a HomeTitleView from its inflated layout. It sets no
 * listeners, because the title view installs them itself through its setters.
 */
package com.pelrerel.wlhy.driver.page.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.Utils;

public class HomeTitleView_ViewBinding implements Unbinder {
  public HomeTitleView target;

  @UiThread
  public HomeTitleView_ViewBinding(HomeTitleView target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so the layout must
    // provide all seven ids with these types.
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mLLLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'mLLLocation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTitleView target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the title view's setters would reach null fields, so they must not be called once
    // the view is unbound.
    target.tv_weather = null;
    target.iv_scan = null;
    target.mIvShare = null;
    target.iv_message = null;
    target.iv_select = null;
    target.mTvLocation = null;
    target.mLLLocation = null;
  }
}
