/*
 * Binds the order-list screen's views and clicks onto a MyOrderActivity for ButterKnife. The
 * constructor looks up a ViewPager and five TextViews by id in the inflated source and stores them
 * on the activity. It routes clicks on those five views, and on the back view, to the activity's
 * single onClick through debouncing listeners. Each clicked view is also kept in a viewSource
 * field so unbind can detach its listener later. unbind clears the activity's fields and
 * listeners, and it can succeed only once: a second call throws because target has already been
 * set to null.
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

/**
 * @Description: 我的订单ViewBinding
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views. It is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    public MyOrderActivity target;

    /**
     * viewSource to viewSource4 hold the five TextViews in the order they are bound. They are kept
     * only so unbind can remove their click listeners.
     */
    public View viewSource;
    public View viewSource1;
    public View viewSource2;
    public View viewSource3;
    public View viewSource4;
    /**
     * Back view. It is bound for its click only, so this field is its sole reference and the
     * activity has no field for it.
     */
    public View viewSource5;

    @UiThread
    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife fails here with an error naming the quoted field if the id is absent or the
        // view is not a ViewPager.
        target.vp_order = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vp_order'", ViewPager.class);
        // One lookup serves both the field and the click wiring. The description string appears in
        // the error if the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
        target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
        viewSource = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier click is
        // still being handled, across all bound views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_unpaid, "field 'tv_unpaid' and method 'onClick'");
        target.tv_unpaid = Utils.castView(view, R.id.tv_unpaid, "field 'tv_unpaid'", TextView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_in_progress, "field 'tv_in_progress' and method 'onClick'");
        target.tv_in_progress = Utils.castView(view, R.id.tv_in_progress, "field 'tv_in_progress'", TextView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_completed, "field 'tv_completed' and method 'onClick'");
        target.tv_completed = Utils.castView(view, R.id.tv_completed, "field 'tv_completed'", TextView.class);
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        viewSource4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The back view gets a click listener only. Its description mentions just the method
        // because nothing is assigned to the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewSource5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local and nulls the field before clearing, so a second call reaches
        // the throw instead of clearing twice.
        MyOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp_order = null;
        target.tv_all = null;
        target.tv_unpaid = null;
        target.tv_in_progress = null;
        target.tv_completed = null;
        target.tv_cancel = null;

        // Every viewSource field was set by the constructor, so each listener can be removed
        // without a null check.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
        viewSource4.setOnClickListener(null);
        viewSource4 = null;
        viewSource5.setOnClickListener(null);
        viewSource5 = null;
    }
}
