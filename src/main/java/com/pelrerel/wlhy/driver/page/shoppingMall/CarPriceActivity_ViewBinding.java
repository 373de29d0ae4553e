/*
 * Binds CarPriceActivity's ViewPager and four tab labels, and sends debounced clicks on each label
 * to the activity's onClick. Each label is found once, cast to TextView for the activity field,
 * and also kept in its own View field. That lets unbind take the listener off after the activity
 * fields are cleared. unbind may run once; a second call throws.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class CarPriceActivity_ViewBinding implements Unbinder {
    public CarPriceActivity target;

    /**
     * One holder per clickable label, in tab order. Only unbind reads them.
     */
    public View viewFinancePlan;
    public View viewNoSubsidy;
    public View viewFixedSubsidy;
    public View viewNoInterest;

    @UiThread
    public CarPriceActivity_ViewBinding(final CarPriceActivity target, View source) {
        this.target = target;


        target.vp_car_price = Utils.findRequiredViewAsType(source, R.id.vp_car_price, "field 'vp_car_price'", ViewPager.class);
        View view;
        // The description names both the field and the method, so a missing id reports both uses.
        view = Utils.findRequiredView(source, R.id.tv_finance_plan, "field 'tv_finance_plan' and method 'onClick'");
        // The cast is checked separately, so a view of the wrong type is reported against the
        // field.
        target.tv_finance_plan = Utils.castView(view, R.id.tv_finance_plan, "field 'tv_finance_plan'", TextView.class);
        viewFinancePlan = view;
        // All four listeners call the same onClick, and the activity tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_subsidy, "field 'tv_no_subsidy' and method 'onClick'");
        target.tv_no_subsidy = Utils.castView(view, R.id.tv_no_subsidy, "field 'tv_no_subsidy'", TextView.class);
        viewNoSubsidy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fixed_subsidy, "field 'tv_fixed_subsidy' and method 'onClick'");
        target.tv_fixed_subsidy = Utils.castView(view, R.id.tv_fixed_subsidy, "field 'tv_fixed_subsidy'", TextView.class);
        viewFixedSubsidy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_interest, "field 'tv_no_interest' and method 'onClick'");
        target.tv_no_interest = Utils.castView(view, R.id.tv_no_interest, "field 'tv_no_interest'", TextView.class);
        viewNoInterest = view;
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
        CarPriceActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp_car_price = null;
        target.tv_finance_plan = null;
        target.tv_no_subsidy = null;
        target.tv_fixed_subsidy = null;
        target.tv_no_interest = null;

        // Listeners are removed in the order they were attached, and each holder is nulled right
        // after.
        viewFinancePlan.setOnClickListener(null);
        viewFinancePlan = null;
        viewNoSubsidy.setOnClickListener(null);
        viewNoSubsidy = null;
        viewFixedSubsidy.setOnClickListener(null);
        viewFixedSubsidy = null;
        viewNoInterest.setOnClickListener(null);
        viewNoInterest = null;
    }
}
