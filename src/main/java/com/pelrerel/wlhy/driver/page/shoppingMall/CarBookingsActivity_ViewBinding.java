/*
 * Connects a CarBookingsActivity to its inflated layout. The constructor looks up eight views by
 * id and stores them in the activity's fields. It also attaches debounced click listeners to the
 * bookings and back views, and both forward to the activity's onClick. The two clickable views are
 * kept in fields of this binding so unbind can detach their listeners later. Construction is
 * marked for the UI thread, and unbind may run only once per binding, because a second call finds
 * target already null and throws.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.AmountView;
import com.pelrerel.wlhy.driver.widget.MyImageView;

public class CarBookingsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that is how a repeated unbind is detected.
     */
    public CarBookingsActivity target;

    /**
     * Held only so unbind can remove the listener attached in the constructor. Neither clickable
     * view is written into the activity.
     */
    public View viewBack;
    public View viewBookings;

    @UiThread
    public CarBookingsActivity_ViewBinding(final CarBookingsActivity target, View source) {
        this.target = target;


        // Each lookup throws with a message naming the field if the id is absent or the view has
        // another type, so the layout must contain all of these ids.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_guide_price = Utils.findRequiredViewAsType(source, R.id.tv_guide_price, "field 'tv_guide_price'", TextView.class);
        target.tv_earnestMoney = Utils.findRequiredViewAsType(source, R.id.tv_earnestMoney, "field 'tv_earnestMoney'", TextView.class);
        target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
        target.tv_actual_payment = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment, "field 'tv_actual_payment'", TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", MyImageView.class);
        target.amount_view = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amount_view'", AmountView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_bookings, "method 'onClick'");
        viewBookings = view;
        // Butter Knife's debouncing listener ignores further clicks until the current one has been
        // handled on the main thread, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarBookingsActivity target = this.target;
        // Fails fast on a second unbind instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_guide_price = null;
        target.tv_earnestMoney = null;
        target.tv_order_price = null;
        target.tv_actual_payment = null;
        target.tv_total = null;
        target.iv_picture = null;
        target.amount_view = null;

        // Removing the listeners drops the anonymous listener objects, which capture the activity.
        viewBookings.setOnClickListener(null);
        viewBookings = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
