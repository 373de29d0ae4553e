/*
 * Wires SecondActivationActivity's device list, scan text, status and progress views and two
 * layout containers for ButterKnife. Taps on tv_scan go to scan() and taps on ll_back go to
 * back(). Both listeners are debounced, so a second tap that follows too quickly is ignored. The
 * tapped views are kept in scanView and backView so unbind can detach their listeners after
 * clearing the target's fields, and calling unbind twice throws IllegalStateException.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class SecondActivationActivity_ViewBinding implements Unbinder {
	public SecondActivationActivity target;

	public View scanView;
	public View backView;

	@UiThread
	public SecondActivationActivity_ViewBinding(final SecondActivationActivity target, View source) {
		this.target = target;

		View view;
		target.rc_devices = Utils.findRequiredViewAsType(source, R.id.rc_devices, "field 'rc_devices'", RecyclerView.class);
		// tv_scan is looked up once and used both as the target's field and as the source of the
		// scan click.
		view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tv_scan' and method 'scan'");
		target.tv_scan = Utils.castView(view, R.id.tv_scan, "field 'tv_scan'", TextView.class);
		scanView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.scan();
			}
		});
		target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
		target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
		target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
		target.ll_scan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
		target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
		// ll_back only carries the back() listener, since the target has no field for it.
		view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SecondActivationActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rc_devices = null;
		target.tv_scan = null;
		target.tv_status = null;
		target.progressbar = null;
		target.tv_progress = null;
		target.ll_scan = null;
		target.ll_progress = null;

		// The listeners are removed after the fields are nulled, so neither view can call scan()
		// or back() on an unbound activity.
		scanView.setOnClickListener(null);
		scanView = null;
		backView.setOnClickListener(null);
		backView = null;
	}
}
