/*
 * Binds PaymentSucceededActivity's content layout, car list and car heading by id, and routes
 * clicks on the order-details button and the back icon to its onClick through ButterKnife's
 * debouncing listener. Each view is required, so a layout without one of these ids fails at bind
 * time, with the quoted name in the error. unbind clears the activity's fields and both listeners,
 * and it may run only once.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 支付成功
 */
public class PaymentSucceededActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, marking the bindings as released.
   */
  public PaymentSucceededActivity target;

  /**
   * Kept so that unbind can remove the click listeners these views were given.
   */
  public View orderDetailsView;
  public View backView;

  @UiThread
  public PaymentSucceededActivity_ViewBinding(PaymentSucceededActivity activity, View view) {
    this.target = activity;

    activity.contentView = Utils.findRequiredViewAsType(view, R.id.content, "field 'contentView'", LinearLayout.class);
    activity.rc_cars = Utils.findRequiredViewAsType(view, R.id.rc_cars, "field 'rc_cars'", RecyclerView.class);
    activity.tv_car = Utils.findRequiredViewAsType(view, R.id.tv_car, "field 'tv_car'", TextView.class);

    orderDetailsView = Utils.findRequiredView(view, R.id.tv_order_details, "method 'onClick'");
    // Repeat clicks in quick succession are ignored, so a double tap opens the order details only
    // once.
    orderDetailsView.setOnClickListener(new DebouncingOnClickListener() {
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
    PaymentSucceededActivity activity = this.target;
    // A second unbind finds target already null and throws here instead of touching views that
    // were already released.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    activity.contentView = null;
    activity.rc_cars = null;
    activity.tv_car = null;

    this.orderDetailsView.setOnClickListener((View.OnClickListener) null);
    this.orderDetailsView = null;

    this.backView.setOnClickListener((View.OnClickListener) null);
    this.backView = null;
  }
}
