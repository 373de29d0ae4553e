/*
 * Attaches BillsActivity's list, refresh layout, date label and outstanding icon to its fields.
 * Taps on the date label and on the outstanding row go to the activity's onClick, which branches
 * on the view id. Both clickable views are kept in this object so that unbind can remove their
 * listeners. unbind may run once; after that the target and the stored views are cleared.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.SwipeToLoadLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BillsActivity_ViewBinding implements Unbinder {
    public BillsActivity target;

    public View viewTvDate;
    public View viewLlOutstanding;

    @UiThread
    public BillsActivity_ViewBinding(final BillsActivity target, View source) {
        this.target = target;

        target.rc_history_bill = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rc_history_bill'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);

        // The date label is both a field and a click source, so it is found once as a plain view
        // and then cast, not looked up twice.
        viewTvDate = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
        target.tv_date = Utils.castView(viewTvDate, R.id.tv_date, "field 'tv_date'", TextView.class);
        viewTvDate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.iv_outstanding = Utils.findRequiredViewAsType(source, R.id.iv_outstanding, "field 'iv_outstanding'", ImageView.class);

        // The outstanding row has no field on the target; this reference exists only so its
        // listener can be detached later.
        viewLlOutstanding = Utils.findRequiredView(source, R.id.ll_outstanding, "method 'onClick'");
        viewLlOutstanding.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        BillsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc_history_bill = null;
        target.mSwipeRefresh = null;
        target.tv_date = null;
        target.iv_outstanding = null;

        viewTvDate.setOnClickListener(null);
        viewTvDate = null;
        viewLlOutstanding.setOnClickListener(null);
        viewLlOutstanding = null;

    }

}
