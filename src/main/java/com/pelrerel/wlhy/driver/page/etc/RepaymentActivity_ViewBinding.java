/*
 * Wires RepaymentActivity's six view fields to their views for ButterKnife and routes clicks on
 * the all-choice icon and the repay button to its onClick. Both listeners are
 * DebouncingOnClickListener instances, which ignore a repeat click that follows too quickly, so a
 * fast double tap on repay is handled once. The two clickable views are kept in fields so unbind
 * can detach their listeners. unbind also nulls the target's view fields and its own references,
 * and a second call throws because target is already null.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class RepaymentActivity_ViewBinding implements Unbinder {
	public RepaymentActivity target;

	public View allChoiceView;
	public View toRepayView;

	@UiThread
	public RepaymentActivity_ViewBinding(final RepaymentActivity target, View source) {
		this.target = target;

		View view;
		target.rc_images = Utils.findRequiredViewAsType(source, R.id.rc_images, "field 'rc_images'", RecyclerView.class);
		target.rc_bills = Utils.findRequiredViewAsType(source, R.id.rc_bills, "field 'rc_bills'", RecyclerView.class);
		// iv_all_choice is both a field and a click source, so it is found once and then cast to
		// ImageView.
		view = Utils.findRequiredView(source, R.id.iv_all_choice, "field 'iv_all_choice' and method 'onClick'");
		target.iv_all_choice = Utils.castView(view, R.id.iv_all_choice, "field 'iv_all_choice'", ImageView.class);
		allChoiceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tv_bill_num = Utils.findRequiredViewAsType(source, R.id.tv_bill_num, "field 'tv_bill_num'", TextView.class);
		target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
		target.et_remake = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'et_remake'", EditText.class);
		// btn_to_repay has no field on the target; it is looked up only so the click listener can
		// be attached.
		view = Utils.findRequiredView(source, R.id.btn_to_repay, "method 'onClick'");
		toRepayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		RepaymentActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rc_images = null;
		target.rc_bills = null;
		target.iv_all_choice = null;
		target.tv_bill_num = null;
		target.tv_amount = null;
		target.et_remake = null;

		// Detaching the listeners stops late clicks from reaching an activity whose view fields
		// are already null.
		allChoiceView.setOnClickListener(null);
		allChoiceView = null;
		toRepayView.setOnClickListener(null);
		toRepayView = null;
	}
}
