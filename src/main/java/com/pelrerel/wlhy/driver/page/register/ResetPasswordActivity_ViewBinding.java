package com.pelrerel.wlhy.driver.page.register;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.PasswordEditText;

import d.c.b_2;
import d.c.c_2;

/**
 * Holds the target and the clicked view so that unbind() can clear both of them.
 */
public class ResetPasswordActivity_ViewBinding implements Unbinder {
    public ResetPasswordActivity target;

    public View completeView;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
        this.target = target;

        target.mEtPassword = c_2.c(source, R.id.et_password, "field 'mEtPassword'", PasswordEditText.class);
        View view;
        view = c_2.b(source, R.id.bt_complete, "method 'complete'");
        completeView = view;
        view.setOnClickListener(new b_2() {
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
        // Calling unbind() a second time throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPassword = null;

        // Clearing the listener means the button no longer keeps the activity reachable.
        completeView.setOnClickListener(null);
        completeView = null;
    }
}
