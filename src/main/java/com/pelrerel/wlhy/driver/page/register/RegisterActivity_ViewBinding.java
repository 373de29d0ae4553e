/*
 * Butter Knife binding for RegisterActivity. The constructor fills the activity's seven view
 * fields from `source`. It wires four click targets: the get-code label, the show/hide icon, the
 * agreement label and the register button, which call getValidCode, showHidePassword, agreement
 * and register. unbind clears the fields and listeners and may run only once.
 */
package com.pelrerel.wlhy.driver.page.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.EditTextClear;

public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity target;

  /**
   * These four fields hold the click views only so that unbind can detach their listeners.
   */
  public View getValidCodeView;

  public View showHidePasswordView;

  public View agreementView;

  public View registerView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the layout lacks the id or the view has a
    // different type.
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditTextClear.class);
    target.mEtValidCode = Utils.findRequiredViewAsType(source, R.id.et_valid_code, "field 'mEtValidCode'", EditTextClear.class);
    // tv_get_valid_code is both a field and a click target, so one lookup is cast into the field
    // and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_get_valid_code, "field 'mTvGetValidCode' and method 'getValidCode'");
    target.mTvGetValidCode = Utils.castView(view, R.id.tv_get_valid_code, "field 'mTvGetValidCode'", TextView.class);
    getValidCodeView = view;
    // The debounced listener drops rapid repeat taps, on top of the activity's own `sending`
    // guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getValidCode();
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditTextClear.class);
    // The show/hide icon is likewise both the image whose drawable is swapped and the tap target
    // that toggles visibility.
    view = Utils.findRequiredView(source, R.id.iv_show_hide_password, "field 'mIvShowHidePassword' and method 'showHidePassword'");
    target.mIvShowHidePassword = Utils.castView(view, R.id.iv_show_hide_password, "field 'mIvShowHidePassword'", ImageView.class);
    showHidePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHidePassword();
      }
    });
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    // The agreement label is both a field and the tap target that opens the agreement page.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'agreement'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreement();
      }
    });
    // bt_register has no field in the activity; it is looked up only to attach the register
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the fields stops the activity from keeping references to the views after unbinding.
    target.mEtMobile = null;
    target.mEtValidCode = null;
    target.mTvGetValidCode = null;
    target.mEtPassword = null;
    target.mIvShowHidePassword = null;
    target.mCbAgree = null;
    target.mTvAgreement = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // the activity through the anonymous listeners.
    getValidCodeView.setOnClickListener(null);
    getValidCodeView = null;
    showHidePasswordView.setOnClickListener(null);
    showHidePasswordView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
