/*
 * Connects SetPasswordActivity to its layout. The constructor assigns the three EditText fields
 * directly. For the three views that are both fields and click targets, it looks each view up
 * once, casts it into the activity field and keeps it. The three click-only views are looked up
 * and kept the same way. Each of the six listeners forwards the clicked view to onClick, which
 * branches on its id. unbind nulls the six activity fields, detaches all six listeners and may run
 * only once.
 */
package com.pelrerel.wlhy.driver.page.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    public SetPasswordActivity target;

    /**
     * These six references exist so unbind can detach each listener; the activity never reads
     * them.
     */
    public View getValidCodeView;
    public View passwordShowView;
    public View passwordShow1View;
    public View setPasswordView;
    public View passwordCloseView;
    public View passwordClose1View;

    @UiThread
    public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
        this.target = target;

        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.et_password1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'et_password1'", EditText.class);
        target.et_valid_code = Utils.findRequiredViewAsType(source, R.id.et_valid_code, "field 'et_valid_code'", EditText.class);
        View view;
        // The view is found once as a plain View and then checked as a TextView, so a single
        // lookup serves both the field and the listener; the description covers both uses for the
        // error message.
        view = Utils.findRequiredView(source, R.id.tv_get_valid_code, "field 'mTvGetValidCode' and method 'onClick'");
        target.mTvGetValidCode = Utils.castView(view, R.id.tv_get_valid_code, "field 'mTvGetValidCode'", TextView.class);
        getValidCodeView = view;
        // The debouncing listener ignores repeat clicks in quick succession, so a double tap does
        // not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_password_show, "field 'iv_password_show' and method 'onClick'");
        target.iv_password_show = Utils.castView(view, R.id.iv_password_show, "field 'iv_password_show'", ImageView.class);
        passwordShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_password_show1, "field 'iv_password_show1' and method 'onClick'");
        target.iv_password_show1 = Utils.castView(view, R.id.iv_password_show1, "field 'iv_password_show1'", ImageView.class);
        passwordShow1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_set_password has no matching activity field, so only a listener is attached and the
        // view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_set_password, "method 'onClick'");
        setPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two close icons likewise have only listeners and no activity fields.
        view = Utils.findRequiredView(source, R.id.iv_password_close, "method 'onClick'");
        passwordCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_password_close1, "method 'onClick'");
        passwordClose1View = view;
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
        SetPasswordActivity target = this.target;
        // Clearing target first makes any later call to unbind fail here instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_password = null;
        target.et_password1 = null;
        target.et_valid_code = null;
        target.mTvGetValidCode = null;
        target.iv_password_show = null;
        target.iv_password_show1 = null;

        // Each listener captured the activity, so they are detached to stop the views from keeping
        // it reachable.
        getValidCodeView.setOnClickListener(null);
        getValidCodeView = null;
        passwordShowView.setOnClickListener(null);
        passwordShowView = null;
        passwordShow1View.setOnClickListener(null);
        passwordShow1View = null;
        setPasswordView.setOnClickListener(null);
        setPasswordView = null;
        passwordCloseView.setOnClickListener(null);
        passwordCloseView = null;
        passwordClose1View.setOnClickListener(null);
        passwordClose1View = null;
    }
}
