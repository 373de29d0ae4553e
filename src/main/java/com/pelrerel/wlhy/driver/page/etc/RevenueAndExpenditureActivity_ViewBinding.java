/*
 * Binds RevenueAndExpenditureActivity's tab, amount and divider views to its fields, and routes
 * clicks from the three tabs and the date view to the activity's onClick. Lookups throw on a
 * missing or mistyped view, so a layout that drops any of these ids fails as soon as the screen is
 * built. unbind clears the activity's fields and the listeners once; a second call throws.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.MediumBoldTextView;

public class RevenueAndExpenditureActivity_ViewBinding implements Unbinder {
  public RevenueAndExpenditureActivity target;

  /**
   * Kept so unbind can remove the listener from each clickable view.
   */
  public View allView;

  public View expenditureView;

  public View revenueView;

  /**
   * tv_date has no field in the activity, so this reference is the only handle on it and is needed
   * to detach its listener.
   */
  public View dateView;

  @UiThread
  public RevenueAndExpenditureActivity_ViewBinding(RevenueAndExpenditureActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", MediumBoldTextView.class);
    allView = view;
    // Each listener passes the clicked view itself, so the switch on getId in onClick picks the
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expenditure, "field 'tv_expenditure' and method 'onClick'");
    target.tv_expenditure = Utils.castView(view, R.id.tv_expenditure, "field 'tv_expenditure'", MediumBoldTextView.class);
    expenditureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_revenue, "field 'tv_revenue' and method 'onClick'");
    target.tv_revenue = Utils.castView(view, R.id.tv_revenue, "field 'tv_revenue'", MediumBoldTextView.class);
    revenueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_revenue_num = Utils.findRequiredViewAsType(source, R.id.tv_revenue_num, "field 'tv_revenue_num'", TextView.class);
    target.tv_expenditure_num = Utils.findRequiredViewAsType(source, R.id.tv_expenditure_num, "field 'tv_expenditure_num'", TextView.class);
    target.tv_partition = Utils.findRequiredViewAsType(source, R.id.tv_partition, "field 'tv_partition'", TextView.class);
    // No castView follows here because no typed field is assigned; the view is bound only for its
    // click.
    view = Utils.findRequiredView(source, R.id.tv_date, "method 'onClick'");
    dateView = view;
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
    RevenueAndExpenditureActivity target = this.target;
    // Guards against a double unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_all = null;
    target.tv_expenditure = null;
    target.tv_revenue = null;
    target.tv_revenue_num = null;
    target.tv_expenditure_num = null;
    target.tv_partition = null;

    allView.setOnClickListener(null);
    allView = null;
    expenditureView.setOnClickListener(null);
    expenditureView = null;
    revenueView.setOnClickListener(null);
    revenueView = null;
    dateView.setOnClickListener(null);
    dateView = null;
  }
}
