/*
 * Butter Knife binding for PerfectPersonalInfoActivity. It fills the nickname field and province
 * label, then wires three click targets to chooseProvince, jump and complete: the province row,
 * the skip label and the complete button. The click views are kept in fields so that unbind can
 * detach their listeners. A second call to unbind throws.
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
import com.pelrerel.wlhy.driver.component.EditTextClear;

public class PerfectPersonalInfoActivity_ViewBinding implements Unbinder {
  public PerfectPersonalInfoActivity target;

  public View chooseProvinceView;

  public View jumpView;

  public View completeView;

  @UiThread
  public PerfectPersonalInfoActivity_ViewBinding(final PerfectPersonalInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'mEtUserName'", EditTextClear.class);
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
    // The clickable row ll_choose_province is a different view from the tv_province label that it
    // ends up updating.
    view = Utils.findRequiredView(source, R.id.ll_choose_province, "method 'chooseProvince'");
    chooseProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'jump'");
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
    // Like the other targets, the complete button is debounced, so rapid repeat taps collapse into
    // one call.
    view = Utils.findRequiredView(source, R.id.bt_complete, "method 'complete'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectPersonalInfoActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEtUserName = null;
    target.mTvProvince = null;

    // Each listener is detached before its reference is dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    chooseProvinceView.setOnClickListener(null);
    chooseProvinceView = null;
    jumpView.setOnClickListener(null);
    jumpView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
