/*
 * Butter Knife binding for BillTitleActivity. It stores the RecyclerView found by id in mRvBill
 * and makes taps on the add button call toAddOrEdit through a debouncing listener. unbind clears
 * the field and the listener, and throws if called a second time.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class BillTitleActivity_ViewBinding implements Unbinder {
    public BillTitleActivity target;

    public View addBillView;

    @UiThread
    public BillTitleActivity_ViewBinding(final BillTitleActivity target, View source) {
        this.target = target;

        View view;
        target.mRvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'mRvBill'", RecyclerView.class);
        // The add button has no field of its own, so its view is kept only so that unbind can
        // remove the listener.
        view = Utils.findRequiredView(source, R.id.tv_add_bill, "method 'toAddOrEdit'");
        addBillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toAddOrEdit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BillTitleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvBill = null;

        addBillView.setOnClickListener(null);
        addBillView = null;
    }
}
