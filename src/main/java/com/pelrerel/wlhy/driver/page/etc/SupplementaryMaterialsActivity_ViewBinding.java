/*
 * Binds SupplementaryMaterialsActivity to its layout by looking up the image grid and three text
 * views by id and storing them in the activity's fields. unbind() nulls those fields and throws if
 * it is called a second time. No click listeners are attached here; the activity sets its own
 * commit listener.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.Utils;

public class SupplementaryMaterialsActivity_ViewBinding implements Unbinder {
  private SupplementaryMaterialsActivity target;

  /**
   * Each lookup throws with the quoted description if the view is missing or has a different type.
   */
  @UiThread
  public SupplementaryMaterialsActivity_ViewBinding(SupplementaryMaterialsActivity target,
      View source) {
    this.target = target;

    target.rc_images = Utils.findRequiredViewAsType(source, R.id.rc_images, "field 'rc_images'", RecyclerView.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.tv_down_load = Utils.findRequiredViewAsType(source, R.id.tv_down_load, "field 'tv_down_load'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplementaryMaterialsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_images = null;
    target.tv_commit = null;
    target.tv_remake = null;
    target.tv_down_load = null;
  }
}
