/*
 * Connects IndependentIssueActivity's list, tab labels and tab underline views to its fields, and
 * routes clicks on both tab rows to its onClick. The constructor performs every lookup; unbind
 * clears all of them exactly once.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IndependentIssueActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    public IndependentIssueActivity target;

    /**
     * The two tab rows have no fields in the activity, so they are held here only for listener
     * removal in unbind.
     */
    public View llNotActiveView;
    public View llActivatedView;

    @UiThread
    public IndependentIssueActivity_ViewBinding(final IndependentIssueActivity target, View source) {
        this.target = target;

        View view;
        target.rc_cards = Utils.findRequiredViewAsType(source, R.id.rc_cards, "field 'rc_cards'", RecyclerView.class);
        target.tv_not_active = Utils.findRequiredViewAsType(source, R.id.tv_not_active, "field 'tv_not_active'", TextView.class);
        target.tv_activated = Utils.findRequiredViewAsType(source, R.id.tv_activated, "field 'tv_activated'", TextView.class);
        // The underline views are bound as plain View because only their visibility is changed.
        target.vw_not_active = Utils.findRequiredView(source, R.id.vw_not_active, "field 'vw_not_active'");
        target.vw_activated = Utils.findRequiredView(source, R.id.vw_activated, "field 'vw_activated'");
        view = Utils.findRequiredView(source, R.id.ll_not_active, "method 'onClick'");
        llNotActiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.onClick(view1);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_activated, "method 'onClick'");
        llActivatedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.onClick(view1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndependentIssueActivity target = this.target;
        // Calling unbind twice throws rather than repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc_cards = null;
        target.tv_not_active = null;
        target.tv_activated = null;
        target.vw_not_active = null;
        target.vw_activated = null;

        // Removing the listeners drops the rows' references to the activity, so it can be
        // released.
        llNotActiveView.setOnClickListener(null);
        llNotActiveView = null;
        llActivatedView.setOnClickListener(null);
        llActivatedView = null;
    }
}
