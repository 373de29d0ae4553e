/*
 * Looks up the container and the number text in MapMarkView by id and nulls both fields on unbind.
 * ButterKnife.bind(target, source) calls the (target, source) constructor, whose lookups throw if
 * an id is missing or the view has another class. The one-argument form searches the target
 * itself, and a second unbind throws.
 */
package com.pelrerel.wlhy.driver.component;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.Utils;

public class MapMarkView_ViewBinding implements Unbinder {
  private MapMarkView target;

  @UiThread
  public MapMarkView_ViewBinding(MapMarkView target) {
    this(target, target);
  }

  @UiThread
  public MapMarkView_ViewBinding(MapMarkView target, View source) {
    this.target = target;

    target.mRlMarkContainer = Utils.findRequiredViewAsType(source, R.id.rl_mark_container, "field 'mRlMarkContainer'", RelativeLayout.class);
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvCarNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapMarkView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlMarkContainer = null;
    target.mTvCarNum = null;
  }
}
