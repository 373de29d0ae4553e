/*
 * Connects VerifyActivity to its layout. The constructor binds four views into the activity, and
 * for tv_verify it also attaches a click listener that calls next. unbind nulls those four fields,
 * detaches the listener and may run only once per binding.
 */
package com.pelrerel.wlhy.driver.page.register;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VerifyActivity_ViewBinding implements Unbinder {
    public VerifyActivity target;

    public View verifyView;

    @UiThread
    public VerifyActivity_ViewBinding(VerifyActivity target, View source) {
        this.target = target;

        View view;
        // tv_verify is both a field and the click target, so one lookup is cast into the field and
        // also kept as verifyView.
        view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tv_verify' and method 'next'");
        target.tv_verify = Utils.castView(view, R.id.tv_verify, "field 'tv_verify'", TextView.class);
        verifyView = view;
        // The debouncing listener ignores repeat clicks in quick succession, so a double tap does
        // not open SetPasswordActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next();
            }
        });
        // These three views carry no listener and are only assigned; each lookup throws if its id
        // is missing or has the wrong type.
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
        target.et_user = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'et_user'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyActivity target = this.target;
        // Clearing target first makes a second call to unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_verify = null;
        target.tv_phone = null;
        target.ll_phone = null;
        target.et_user = null;

        // The listener captured the activity, so detaching it stops the button from keeping the
        // activity reachable.
        verifyView.setOnClickListener(null);
        verifyView = null;
    }
}
