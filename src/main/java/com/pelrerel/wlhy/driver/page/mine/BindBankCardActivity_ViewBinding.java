/*
 * Binds BindBankCardActivity's five annotated views from the inflated layout and forwards clicks
 * on the send-code text and the submit button to its onClick through debouncing listeners,
 * following ButterKnife's binding contract. Lookups fail in the constructor if a required id is
 * missing. unbind may run once: it nulls the activity's view fields, detaches both listeners and
 * clears the kept views, and a second call throws IllegalStateException.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindBankCardActivity_ViewBinding implements Unbinder {
  public BindBankCardActivity target;

  /**
   * These two fields keep the clickable views so their listeners can be removed even after the
   * activity fields are cleared.
   */
  public View viewBtn;

  public View viewSendCode;

  @UiThread
  public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.tv_card_number = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tv_card_number'", TextView.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onClick'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the views are cleared marks the binding as spent for the check above.
    this.target = null;

    target.tv_card_number = null;
    target.et_phone_number = null;
    target.et_code = null;
    target.tv_send_code = null;
    target.tv_btn = null;

    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
