/*
 * Finds the required RecyclerView with id rv_configuration in the source view and assigns it to
 * the activity's field of the same name; unbind nulls that field.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class DetailedConfigurationActivity_ViewBinding implements Unbinder {
  public DetailedConfigurationActivity target;

  @UiThread
  public DetailedConfigurationActivity_ViewBinding(DetailedConfigurationActivity target,
      View source) {
    this.target = target;

    target.rv_configuration = Utils.findRequiredViewAsType(source, R.id.rv_configuration, "field 'rv_configuration'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the field, so any later unbind throws IllegalStateException
    // instead of clearing twice.
    DetailedConfigurationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_configuration = null;
  }
}
