/*
 * Binds a login screen's views into the fields of a LoginActivity and sends their clicks to its
 * handlers, then undoes all of that in unbind. The constructor finds each view by resource id
 * under source and casts it to the field's type where the activity has a field for it. For each
 * clickable view it also keeps its own reference, so unbind can later detach that view's listener.
 * Most clicks go to target.onClick with the clicked view, so the activity must tell them apart by
 * id. The agreement text calls agreement() instead.
 */
package com.pelrerel.wlhy.driver.page.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets this to null, which marks the binding as
   * cleared.
   */
  public LoginActivity target;

  /**
   * Clickable views are held here as well as on the target, because unbind nulls the target's
   * fields before it detaches these listeners.
   */
  public View getValidCodeView;

  public View agreementView;

  public View forgetPasswordView;

  public View loginVerifyView;

  public View codeLoginView;

  public View loginButtonView;

  public View passwordShowView;

  public View phoneCloseView;

  public View passwordCloseView;

  /**
   * Runs on the UI thread; if source lacks any of these ids, the required lookup throws, naming
   * the quoted field or method in its message.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first so one object can be cast into the
    // target field, stored here and given a listener.
    View view;
    target.mEtUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'mEtUser'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtValidCode = Utils.findRequiredViewAsType(source, R.id.et_valid_code, "field 'mEtValidCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_valid_code, "field 'mTvGetValidCode' and method 'onClick'");
    target.mTvGetValidCode = Utils.castView(view, R.id.tv_get_valid_code, "field 'mTvGetValidCode'", TextView.class);
    getValidCodeView = view;
    // A debounced listener ignores a click on any debounced view until a runnable posted by the
    // previous accepted click has run on the main thread, so a double tap cannot log in or request
    // a code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'agreement'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    agreementView = view;
    // The only listener that calls agreement(), which takes no view, rather than onClick(view).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password' and method 'onClick'");
    target.tv_forget_password = Utils.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_verify, "field 'tv_login_verify' and method 'onClick'");
    target.tv_login_verify = Utils.castView(view, R.id.tv_login_verify, "field 'tv_login_verify'", TextView.class);
    loginVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tv_code_login' and method 'onClick'");
    target.tv_code_login = Utils.castView(view, R.id.tv_code_login, "field 'tv_code_login'", TextView.class);
    codeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get fields but no listeners, so they have nothing to detach in unbind.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onClick'");
    target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_show, "field 'iv_password_show' and method 'onClick'");
    target.iv_password_show = Utils.castView(view, R.id.iv_password_show, "field 'iv_password_show'", ImageView.class);
    passwordShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    // The two close icons have a click handler but no field on the target, so they are never cast,
    // and unbind has no target field to null for them.
    view = Utils.findRequiredView(source, R.id.iv_phone_close, "method 'onClick'");
    phoneCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_close, "method 'onClick'");
    passwordCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding; it clears the activity's view fields first and then
   * removes every listener attached above.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, so a later call fails at the guard even if one of them
    // throws.
    this.target = null;

    target.mEtUser = null;
    target.mEtPassword = null;
    target.mEtValidCode = null;
    target.mTvGetValidCode = null;
    target.tv_agreement = null;
    target.tv_forget_password = null;
    target.tv_login_verify = null;
    target.tv_code_login = null;
    target.tv_type = null;
    target.ll_code = null;
    target.ll_password = null;
    target.ll_layout = null;
    target.bt_login = null;
    target.iv_password_show = null;
    target.mCbAgree = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer reach the activity through them.
    getValidCodeView.setOnClickListener(null);
    getValidCodeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    loginVerifyView.setOnClickListener(null);
    loginVerifyView = null;
    codeLoginView.setOnClickListener(null);
    codeLoginView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    passwordShowView.setOnClickListener(null);
    passwordShowView = null;
    phoneCloseView.setOnClickListener(null);
    phoneCloseView = null;
    passwordCloseView.setOnClickListener(null);
    passwordCloseView = null;
  }
}
