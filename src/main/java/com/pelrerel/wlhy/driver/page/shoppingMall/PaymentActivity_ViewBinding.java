/*
 * Binds PaymentActivity's five display views by id and routes clicks on the two payment rows, the
 * pay button and the back icon to its onClick through ButterKnife's debouncing listener. Every
 * view is required, so a layout missing any of these ids fails at bind time, with the quoted field
 * or method name in the error. unbind undoes all of this once: it nulls the activity's fields,
 * detaches the listeners, and throws if called again.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 支付
 */
public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that the bindings were released.
   */
  public PaymentActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  public View wxPayView;
  public View alipayView;
  public View payView;
  public View backView;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity activity, View view) {
    this.target = activity;

    activity.tv_total = Utils.findRequiredViewAsType(view, R.id.tv_total, "field 'tv_total'", TextView.class);
    activity.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    activity.tv_order_number = Utils.findRequiredViewAsType(view, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    activity.iv_wxpay = Utils.findRequiredViewAsType(view, R.id.iv_wxpay, "field 'iv_wxpay'", ImageView.class);
    activity.iv_alipay = Utils.findRequiredViewAsType(view, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);

    wxPayView = Utils.findRequiredView(view, R.id.ll_wxpay, "method 'onClick'");
    // The debouncing listener ignores repeat clicks in quick succession before forwarding to the
    // activity, so a fast double tap on a row or the pay button is handled once.
    wxPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });

    alipayView = Utils.findRequiredView(view, R.id.ll_alipay, "method 'onClick'");
    alipayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });

    payView = Utils.findRequiredView(view, R.id.tv_pay, "method 'onClick'");
    payView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });

    backView = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity activity = this.target;
    // target is null only after an earlier unbind, so a second call fails here before touching any
    // view.
    if (activity == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    activity.tv_total = null;
    activity.tv_name = null;
    activity.tv_order_number = null;
    activity.iv_wxpay = null;
    activity.iv_alipay = null;

    this.wxPayView.setOnClickListener((View.OnClickListener) null);
    this.wxPayView = null;

    this.alipayView.setOnClickListener((View.OnClickListener) null);
    this.alipayView = null;

    this.payView.setOnClickListener((View.OnClickListener) null);
    this.payView = null;

    this.backView.setOnClickListener((View.OnClickListener) null);
    this.backView = null;
  }
}
