/*
 * Finds the fragment's RecyclerView and no-data layout by id in a source view and stores them in
 * its fields, throwing if either is missing or has the wrong type. unbind nulls both fields and
 * throws if it runs a second time.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

/**
 * @ClassName CarTeamFragment_ViewBinding
 */
public class CarTeamFragment_ViewBinding implements Unbinder {
  public CarTeamFragment target;

  @UiThread
  public CarTeamFragment_ViewBinding(CarTeamFragment target, View source) {
    this.target = target;

        target.mRvParent = Utils.findRequiredViewAsType(source, R.id.rv_parent, "field 'mRvParent'", RecyclerView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
      }

  @Override
  @CallSuper
  public void unbind() {
    CarTeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvParent = null;
    target.ll_no_data = null;

      }
}
