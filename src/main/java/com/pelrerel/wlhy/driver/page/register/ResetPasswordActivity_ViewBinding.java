/*
 * Connects ResetPasswordActivity to its layout. The constructor looks up the password field and
 * attaches a click listener to the complete button, and unbind undoes both. unbind may run only
 * once per binding, because a second call finds target already cleared and throws.
 */
package com.pelrerel.wlhy.driver.page.register;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.PasswordEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    public ResetPasswordActivity target;

    public View completeView;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
        this.target = target;

        // Throws if no view has this id or it is not a PasswordEditText; the description string
        // names the field in that error.
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", PasswordEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_complete, "method 'complete'");
        completeView = view;
        // The debouncing listener ignores repeat clicks in quick succession, so a double tap does
        // not start two reset requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.complete();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPassword = null;

        // The listener captured the activity, so detaching it stops the button from keeping the
        // activity reachable.
        completeView.setOnClickListener(null);
        completeView = null;
    }
}
