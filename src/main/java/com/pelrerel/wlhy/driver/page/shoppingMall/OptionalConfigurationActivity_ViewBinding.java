/*
 * Binds rv_configuration from the inflated source onto OptionalConfigurationActivity and clears it
 * again on unbind. The binding fails if the id is missing or not a RecyclerView.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class OptionalConfigurationActivity_ViewBinding implements Unbinder {
  public OptionalConfigurationActivity target;

  @UiThread
  public OptionalConfigurationActivity_ViewBinding(OptionalConfigurationActivity target,
      View source) {
    this.target = target;

    target.rv_configuration = Utils.findRequiredViewAsType(source, R.id.rv_configuration, "field 'rv_configuration'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionalConfigurationActivity target = this.target;
    // target is nulled before the field is cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_configuration = null;
  }
}
