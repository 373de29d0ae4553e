/*
 * Connects IdentityVerificationActivity's annotated fields to views in its layout and routes
 * clicks on the two card images, the commit button and the scan-face row to its onClick. The
 * constructor does all lookups and listener setup. unbind reverses that once and clears every
 * reference so the views and activity can be released.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.ItemEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IdentityVerificationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    public IdentityVerificationActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    public View ivIdentityFrontView;
    public View ivIdentityBackView;
    public View tvCommitView;
    public View llScanFaceView;

    @UiThread
    public IdentityVerificationActivity_ViewBinding(final IdentityVerificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, using this text to name
        // the field and method in the error.
        view = Utils.findRequiredView(source, R.id.iv_identity_front, "field 'iv_identity_front' and method 'onClick'");
        target.iv_identity_front = Utils.castView(view, R.id.iv_identity_front, "field 'iv_identity_front'", ImageView.class);
        ivIdentityFrontView = view;
        // Every click is forwarded to the single onClick, which tells the views apart by id. The
        // debouncing listener suppresses repeated clicks arriving in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_identity_back, "field 'iv_identity_back' and method 'onClick'");
        target.iv_identity_back = Utils.castView(view, R.id.iv_identity_back, "field 'iv_identity_back'", ImageView.class);
        ivIdentityBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.identify_name = Utils.findRequiredViewAsType(source, R.id.identify_name, "field 'identify_name'", ItemEditText.class);
        target.identify_number = Utils.findRequiredViewAsType(source, R.id.identify_number, "field 'identify_number'", ItemEditText.class);
        target.identify_address = Utils.findRequiredViewAsType(source, R.id.identify_address, "field 'identify_address'", ItemEditText.class);
        target.reserve_phone = Utils.findRequiredViewAsType(source, R.id.reserve_phone, "field 'reserve_phone'", ItemEditText.class);
        target.tv_scan_face = Utils.findRequiredViewAsType(source, R.id.tv_scan_face, "field 'tv_scan_face'", TextView.class);
        // The commit button and scan-face row get a click listener but no field in the activity.
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_scan_face, "method 'onClick'");
        llScanFaceView = view;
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
        IdentityVerificationActivity target = this.target;
        // A second unbind call throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_identity_front = null;
        target.iv_identity_back = null;
        target.identify_name = null;
        target.identify_number = null;
        target.identify_address = null;
        target.reserve_phone = null;
        target.tv_scan_face = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // activity.
        ivIdentityFrontView.setOnClickListener(null);
        ivIdentityFrontView = null;
        ivIdentityBackView.setOnClickListener(null);
        ivIdentityBackView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
        llScanFaceView.setOnClickListener(null);
        llScanFaceView = null;
    }
}
