/*
 * Butter Knife binding for ForgetPasswordActivity. The constructor looks up the required views in
 * `source`, stores them in the activity's fields and routes taps on tv_code to sendVerifyCode.
 * unbind reverses this and may run only once.
 */
package com.pelrerel.wlhy.driver.page.register;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

import me.leefeng.libverify.VerificationView;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  public ForgetPasswordActivity target;

  /**
   * The click view is kept so that unbind can detach its listener.
   */
  public View tvCodeView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'sendVerifyCode'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not call
    // sendVerifyCode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVerifyCode();
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", VerificationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_code = null;
    target.tv_phone = null;
    target.et_code = null;

    // The listener is cleared before the reference is dropped, so the view no longer holds the
    // activity through the anonymous listener.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
  }
}
