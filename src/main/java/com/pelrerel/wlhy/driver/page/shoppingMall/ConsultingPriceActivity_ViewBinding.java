/*
 * Binds the activity's contentView field to the required LinearLayout with id content inside the
 * source view, and unbind clears that field again.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class ConsultingPriceActivity_ViewBinding implements Unbinder {
  public ConsultingPriceActivity target;

  @UiThread
  public ConsultingPriceActivity_ViewBinding(ConsultingPriceActivity target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the field means a second unbind call finds null and throws, so each
    // binding can be released only once.
    ConsultingPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
  }
}
