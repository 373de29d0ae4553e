/*
 * Binds HistoryBillActivity's list and swipe layout by id in the constructor and clears both
 * fields in unbind. Each lookup throws if its view is missing, and a second unbind throws
 * IllegalStateException.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.SwipeToLoadLayout;

public class HistoryBillActivity_ViewBinding implements Unbinder {
    public HistoryBillActivity target;

    @UiThread
    public HistoryBillActivity_ViewBinding(HistoryBillActivity target, View source) {
        this.target = target;

        target.rc_history_bill = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rc_history_bill'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HistoryBillActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeated unbind fail at the check above.
        this.target = null;

        target.rc_history_bill = null;
        target.mSwipeRefresh = null;
    }
}
