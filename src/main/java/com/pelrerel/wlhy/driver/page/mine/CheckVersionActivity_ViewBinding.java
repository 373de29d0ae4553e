/*
 * Connects CheckVersionActivity to its layout. The constructor looks up each required view by id,
 * casts it into the activity's fields, and sends clicks on the update button to upDate through a
 * debouncing listener. unbind undoes this by clearing the fields and the listener. It works once;
 * a second call throws IllegalStateException because target is already null.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckVersionActivity_ViewBinding implements Unbinder {
  public CheckVersionActivity target;

  /**
   * Kept so that unbind can still detach the click listener after the activity's mBtUpdate field
   * has been cleared.
   */
  public View updateButtonView;

  @UiThread
  public CheckVersionActivity_ViewBinding(CheckVersionActivity target, View source) {
    this.target = target;

    target.mTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mTvCurrentVersion'", TextView.class);
    target.mTvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'mTvNewVersion'", TextView.class);
    target.tv_banquan = Utils.findRequiredViewAsType(source, R.id.tv_banquan, "field 'tv_banquan'", TextView.class);
    View view;
    // The button is looked up once and used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.bt_update, "field 'mBtUpdate' and method 'upDate'");
    target.mBtUpdate = Utils.castView(view, R.id.bt_update, "field 'mBtUpdate'", Button.class);
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckVersionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCurrentVersion = null;
    target.mTvNewVersion = null;
    target.tv_banquan = null;
    target.mBtUpdate = null;

    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
  }
}
