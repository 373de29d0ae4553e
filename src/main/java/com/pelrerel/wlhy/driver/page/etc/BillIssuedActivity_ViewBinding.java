/*
 * Connects the bill screen's views to BillIssuedActivity fields and routes its repay button to the
 * activity's click handler, then undoes that wiring. The constructor looks up each view in the
 * given root by id and assigns it to the matching field on the target. The repay button is kept in
 * this object so that unbind can detach its listener later. unbind may run only once, after the
 * constructor: it clears the stored target first, then nulls every view field and the button
 * reference.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.TitleCommonView;
import com.pelrerel.wlhy.driver.widget.MyTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BillIssuedActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind, and null afterwards; unbind checks it to detect a
     * repeated call.
     */
    public BillIssuedActivity target;

    /**
     * Kept here because the repay button has no field on the target, yet its listener must still
     * be removed in unbind.
     */
    public View viewBtnToRepay;

    @UiThread
    public BillIssuedActivity_ViewBinding(final BillIssuedActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the root view
        // or the view is not of the requested class. A layout change therefore fails here rather
        // than showing up later as a null field.
        target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleCommonView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", MyTextView.class);
        target.tv_total_name = Utils.findRequiredViewAsType(source, R.id.tv_total_name, "field 'tv_total_name'", TextView.class);
        target.tv_total1 = Utils.findRequiredViewAsType(source, R.id.tv_total1, "field 'tv_total1'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_capital = Utils.findRequiredViewAsType(source, R.id.tv_capital, "field 'tv_capital'", TextView.class);
        target.tv_service_fee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tv_service_fee'", TextView.class);
        target.tv_interest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tv_interest'", TextView.class);
        target.tv_delay_fee = Utils.findRequiredViewAsType(source, R.id.tv_delay_fee, "field 'tv_delay_fee'", TextView.class);
        target.tv_late_fee = Utils.findRequiredViewAsType(source, R.id.tv_late_fee, "field 'tv_late_fee'", TextView.class);
        target.tv_interest_name = Utils.findRequiredViewAsType(source, R.id.tv_interest_name, "field 'tv_interest_name'", TextView.class);
        target.tv_delay_fee_name = Utils.findRequiredViewAsType(source, R.id.tv_delay_fee_name, "field 'tv_delay_fee_name'", TextView.class);
        target.tv_late_fee_name = Utils.findRequiredViewAsType(source, R.id.tv_late_fee_name, "field 'tv_late_fee_name'", TextView.class);
        target.tv_bill_type = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tv_bill_type'", TextView.class);
        target.iv_bill_type = Utils.findRequiredViewAsType(source, R.id.iv_bill_type, "field 'iv_bill_type'", ImageView.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);

        viewBtnToRepay = Utils.findRequiredView(source, R.id.btn_to_repay, "method 'onClick'");
        // The debouncing listener drops quick repeat taps, so one tap on repay reaches onClick
        // once. The activity receives the button view and can branch on its id.
        viewBtnToRepay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        BillIssuedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_common = null;
        target.tv_total = null;
        target.tv_total_name = null;
        target.tv_total1 = null;
        target.tv_date = null;
        target.tv_capital = null;
        target.tv_service_fee = null;
        target.tv_interest = null;
        target.tv_delay_fee = null;
        target.tv_late_fee = null;
        target.tv_interest_name = null;
        target.tv_delay_fee_name = null;
        target.tv_late_fee_name = null;
        target.tv_bill_type = null;
        target.iv_bill_type = null;
        target.ll1 = null;

        // Detaching the listener drops the anonymous class's reference to the activity, which
        // nulling the fields above does not do.
        viewBtnToRepay.setOnClickListener(null);
        viewBtnToRepay = null;

    }

}
