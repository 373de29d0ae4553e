/*
 * Connects MyAccountActivity's four view fields to views found under a source view and sends
 * clicks on two more views to the activity's onClick, then undoes all of it in unbind. The
 * constructor needs a source whose layout holds all six ids; unbind may run once, and a second
 * call throws.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Written by hand the way butterknife-compiler 10.2.3 would generate it: MyAccountActivity's
 * fields, and tv_open_account and ll_open_tow_card routed to onClick.
 */
public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, and a null here means the bindings were
   * already cleared.
   */
  private MyAccountActivity target;

  /**
   * Kept so unbind can detach the click listener, since the activity holds no field for this view.
   */
  private View viewOpenAccount;

  private View viewOpenTowCard;

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView, so a layout mismatch shows up
    // at bind time.
    target.rc_banks = Utils.findRequiredViewAsType(source, R.id.rc_banks, "field 'rc_banks'", RecyclerView.class);
    target.sl_bank_info = Utils.findRequiredViewAsType(source, R.id.sl_bank_info, "field 'sl_bank_info'", ScrollView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_bank_info = Utils.findRequiredViewAsType(source, R.id.ll_bank_info, "field 'll_bank_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_open_account, "method 'onClick'");
    viewOpenAccount = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share onClick, so the activity must tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_tow_card, "method 'onClick'");
    viewOpenTowCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    target.rc_banks = null;
    target.sl_bank_info = null;
    target.ll_no_data = null;
    target.ll_bank_info = null;

    // Removing the listeners drops the views' reference to the anonymous classes, which hold the
    // activity.
    viewOpenAccount.setOnClickListener(null);
    viewOpenAccount = null;
    viewOpenTowCard.setOnClickListener(null);
    viewOpenTowCard = null;
  }
}
