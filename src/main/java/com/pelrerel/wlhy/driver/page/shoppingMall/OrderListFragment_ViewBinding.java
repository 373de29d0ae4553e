/*
 * Binds OrderListFragment's RecyclerView, swipe layout and empty-state view by id when
 * constructed, and nulls those fields in unbind. Each lookup throws if its view is missing or of
 * the wrong type.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.SwipeToLoadLayout;

import butterknife.internal.Utils;

public class OrderListFragment_ViewBinding implements Unbinder {
    public OrderListFragment target;

    @UiThread
    public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
        this.target = target;

        target.rc_cars = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rc_cars'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes any second unbind call throw instead of
        // running again.
        this.target = null;

        target.rc_cars = null;
        target.mSwipeRefresh = null;
        target.ll_no_data = null;
    }
}
