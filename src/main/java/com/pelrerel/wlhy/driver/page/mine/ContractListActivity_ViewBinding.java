/*
 * Fills ContractListActivity's list, empty-state and title fields from the layout by id, and each
 * lookup requires the view to exist with the expected type. No click listeners are set here.
 * unbind clears the fields and the target, and a second call throws IllegalStateException.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.TitleCommonView;

import butterknife.internal.Utils;

public class ContractListActivity_ViewBinding implements Unbinder {
  public ContractListActivity target;

  @UiThread
  public ContractListActivity_ViewBinding(ContractListActivity target, View source) {
    this.target = target;

    target.mRvContract = Utils.findRequiredViewAsType(source, R.id.rv_contract, "field 'mRvContract'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitleView'", TitleCommonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractListActivity target = this.target;
    // Reading target first makes a repeated unbind fail at once instead of writing to an activity
    // that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContract = null;
    target.ll_no_data = null;
    target.mTitleView = null;
  }
}
