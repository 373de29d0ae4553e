/*
 * Binds SettingActivity's switch view to its iv_switch field and routes clicks on it to setSwitch
 * through ButterKnife's debouncing listener. unbind clears the field and removes the listener, and
 * must follow the constructor exactly once.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  /**
   * The same view as target.iv_switch, kept here so unbind can remove the listener after the
   * activity's field is cleared.
   */
  public View viewSwitch;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the description names both if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'setSwitch'");
    target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSwitch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of touching cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_switch = null;

    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
  }
}
