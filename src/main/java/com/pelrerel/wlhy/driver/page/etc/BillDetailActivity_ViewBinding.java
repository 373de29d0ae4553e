/*
 * Assigns BillDetailActivity's ten view fields from the layout by id, with a type check on each,
 * and nulls them all in unbind, which throws if run twice. No click listeners are set here because
 * the activity attaches its own in initIntentAndView, so unbind leaves those listeners in place.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.MyTextView;

public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * A null value means unbind has already run; the guard in unbind relies on that.
   */
  public BillDetailActivity target;

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
    this.target = target;

    // The view with the tv_amount id must be a MyTextView, or this lookup fails.
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", MyTextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_late_fee = Utils.findRequiredViewAsType(source, R.id.tv_late_fee, "field 'tv_late_fee'", TextView.class);
    target.tv_repaid = Utils.findRequiredViewAsType(source, R.id.tv_repaid, "field 'tv_repaid'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.btn_to_repay = Utils.findRequiredViewAsType(source, R.id.btn_to_repay, "field 'btn_to_repay'", TextView.class);
    target.iv_settlementState = Utils.findRequiredViewAsType(source, R.id.iv_settlementState, "field 'iv_settlementState'", ImageView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.rc_bills = Utils.findRequiredViewAsType(source, R.id.rc_bills, "field 'rc_bills'", RecyclerView.class);
    // contentView is the container that addStatusBarPlaceholder inserts into, so this assignment
    // must happen before initIntentAndView runs.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before the view fields are released, so a repeated unbind throws
    // instead of running again.
    BillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_amount = null;
    target.tv_total = null;
    target.tv_late_fee = null;
    target.tv_repaid = null;
    target.tv_date = null;
    target.btn_to_repay = null;
    target.iv_settlementState = null;
    target.ll_back = null;
    target.rc_bills = null;
    target.contentView = null;
  }
}
