/*
 * Binds an OrderDetailsActivity to its inflated layout. The constructor looks up each required
 * view under source, stores it in the activity's matching field, and attaches debounced click
 * listeners that all forward to the activity's single onClick method. The five clickable views are
 * also kept in this binding's own fields so that unbind can detach their listeners. unbind clears
 * the activity's view fields and these references, and it can run only once.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.MyImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect that the bindings
     * were already cleared.
     */
    public OrderDetailsActivity target;

    /**
     * These five views are held only so that unbind can remove their click listeners. Of them,
     * only tv_again is also stored on the activity.
     */
    public View tvAgainView;
    public View tvPayView;
    public View tvCancelView;
    public View ivBackView;
    public View llToDetailView;

    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        // Reused as a temporary for each clickable view, so every listener is attached to the view
        // found just before it.
        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class. The quoted description appears in that error message.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sales_volume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tv_sales_volume'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
        target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
        target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
        target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
        target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
        target.tv_actual_payment = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment, "field 'tv_actual_payment'", TextView.class);
        target.tv_cancel_reason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'tv_cancel_reason'", TextView.class);
        // tv_again is both a field and a click target, so it is found untyped first and then cast.
        // This lets the same view instance get the listener.
        view = Utils.findRequiredView(source, R.id.tv_again, "field 'tv_again' and method 'onClick'");
        target.tv_again = Utils.castView(view, R.id.tv_again, "field 'tv_again'", TextView.class);
        tvAgainView = view;
        // ButterKnife's debouncing listener drops a click that comes too soon after an earlier
        // click on any debounced view. doClick runs only for clicks that get through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All five listeners call the same onClick with the clicked view, so the activity
                // must tell the buttons apart by view id.
                target.onClick(clicked);
            }
        });
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.ll_pay_type = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'll_pay_type'", LinearLayout.class);
        target.ll_pay_time = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'll_pay_time'", LinearLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.ll_no_pay = Utils.findRequiredViewAsType(source, R.id.ll_no_pay, "field 'll_no_pay'", LinearLayout.class);
        target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", MyImageView.class);
        // tv_pay, tv_cancel, iv_back and ll_to_detail are only click targets and get no activity
        // field.
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
        tvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_to_detail, "method 'onClick'");
        llToDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reading target into a local and then nulling the field makes a second unbind call fail
        // with IllegalStateException instead of repeating the work.
        OrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.tv_status = null;
        target.tv_name = null;
        target.tv_sales_volume = null;
        target.tv_price = null;
        target.tv_order_number = null;
        target.tv_order_time = null;
        target.tv_pay_type = null;
        target.tv_pay_time = null;
        target.tv_order_price = null;
        target.tv_total = null;
        target.tv_count_down = null;
        target.tv_actual_payment = null;
        target.tv_cancel_reason = null;
        target.tv_again = null;
        target.tv_num = null;
        target.ll_pay_type = null;
        target.ll_pay_time = null;
        target.ll_bottom = null;
        target.ll_no_pay = null;
        target.iv_picture = null;

        // Removing each listener drops the anonymous listener's reference to the activity before
        // the view reference is released.
        tvAgainView.setOnClickListener(null);
        tvAgainView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llToDetailView.setOnClickListener(null);
        llToDetailView = null;
    }
}
