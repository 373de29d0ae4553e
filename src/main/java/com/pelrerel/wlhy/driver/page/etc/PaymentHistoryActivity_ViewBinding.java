/*
 * Binds PaymentHistoryActivity's rc_repayment_history field to its RecyclerView for ButterKnife,
 * throwing if the view is missing or has another type. unbind clears that field and the stored
 * target, so a second unbind call throws IllegalStateException.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class PaymentHistoryActivity_ViewBinding implements Unbinder {
	public PaymentHistoryActivity target;

	@UiThread
	public PaymentHistoryActivity_ViewBinding(PaymentHistoryActivity target, View source) {
		this.target = target;

		target.rc_repayment_history = Utils.findRequiredViewAsType(source, R.id.rc_repayment_history, "field 'rc_repayment_history'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PaymentHistoryActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rc_repayment_history = null;
	}
}
