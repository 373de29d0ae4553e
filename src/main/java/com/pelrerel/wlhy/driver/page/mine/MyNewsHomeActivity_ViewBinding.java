/*
 * Attaches five TextViews of a MyNewsHomeActivity to its fields, and routes clicks on the two
 * message rows to its onClick. unbind reverses this once. It nulls the fields, detaches both
 * listeners and drops the row references, and a second call throws IllegalStateException.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class MyNewsHomeActivity_ViewBinding implements Unbinder {

    public MyNewsHomeActivity target;

    /**
     * The clickable rows are kept here because unbind must remove their listeners. The activity
     * has no fields for them.
     */
    public View rlSystemMessage;
    public View rlEtcMessage;

    @UiThread
    public MyNewsHomeActivity_ViewBinding(final MyNewsHomeActivity target, View view) {
        this.target = target;

        target.tv_ect_message = Utils.findRequiredViewAsType(view, R.id.tv_ect_message, "field 'tv_ect_message'", TextView.class);
        target.tv_ecar_message = Utils.findRequiredViewAsType(view, R.id.tv_ecar_message, "field 'tv_ecar_message'", TextView.class);
        target.tv_etc_msg_time = Utils.findRequiredViewAsType(view, R.id.tv_etc_msg_time, "field 'tv_etc_msg_time'", TextView.class);
        target.tv_ecar_msg_time = Utils.findRequiredViewAsType(view, R.id.tv_ecar_msg_time, "field 'tv_ecar_msg_time'", TextView.class);
        target.tv_badge = Utils.findRequiredViewAsType(view, R.id.tv_badge, "field 'tv_badge'", TextView.class);

        // The quoted text names the target method for the error raised when the row is missing
        // from the layout.
        rlSystemMessage = Utils.findRequiredView(view, R.id.rl_system_message, "method 'onClick'");
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive while an earlier click
        // is still being handled. This keeps a quick double tap from opening the list twice.
        rlSystemMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both rows call the same onClick, which tells them apart by view id.
                target.onClick(v);
            }
        });

        rlEtcMessage = Utils.findRequiredView(view, R.id.rl_etc_message, "method 'onClick'");
        rlEtcMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyNewsHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_ect_message = null;
        target.tv_ecar_message = null;
        target.tv_etc_msg_time = null;
        target.tv_ecar_msg_time = null;
        target.tv_badge = null;

        // Detaching the listener first stops a later tap from calling onClick on an unbound
        // activity.
        rlSystemMessage.setOnClickListener(null);
        rlSystemMessage = null;

        rlEtcMessage.setOnClickListener(null);
        rlEtcMessage = null;
    }
}
