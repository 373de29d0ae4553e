/*
 * Connects ApplyEtcActivity to its inflated layout. The constructor looks up the three view fields
 * by id with a type check, then attaches debouncing click listeners to five views that call the
 * activity's handler methods. Each clickable view is kept in a field so unbind can detach its
 * listener. unbind reverses all of this and may run only once.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class ApplyEtcActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind; a null value marks the bindings as released and makes a second
   * unbind throw.
   */
  public ApplyEtcActivity target;

  /**
   * This and the four view fields below are kept only so unbind can remove their listeners.
   */
  public View viewAgreement;

  public View viewBack;

  public View viewApply;

  public View viewCheckT1;

  public View viewCheckT7;

  @UiThread
  public ApplyEtcActivity_ViewBinding(final ApplyEtcActivity target, View source) {
    this.target = target;

    // Reused for each click target in turn; each view is saved in its own field before the next
    // lookup overwrites this local.
    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not the requested type. The
    // quoted text names the member in that error.
    target.mIvCheckT1 = Utils.findRequiredViewAsType(source, R.id.iv_check_T1, "field 'mIvCheckT1'", ImageView.class);
    target.mIvCheckT7 = Utils.findRequiredViewAsType(source, R.id.iv_check_T7, "field 'mIvCheckT7'", ImageView.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'agreement'");
    viewAgreement = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, so a quick double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_apply, "method 'applyEtc'");
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyEtc();
      }
    });
    // The whole cl_t1 row is the click target, not only the radio image inside it.
    view = Utils.findRequiredView(source, R.id.cl_t1, "method 'checkT1'");
    viewCheckT1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkT1();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_t7, "method 'checkT7'");
    viewCheckT7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkT7();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a repeated call hits the
    // null check even though the cleanup below still needs the activity.
    ApplyEtcActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCheckT1 = null;
    target.mIvCheckT7 = null;
    target.mCbAgree = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // activity through the anonymous listener class.
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewCheckT1.setOnClickListener(null);
    viewCheckT1 = null;
    viewCheckT7.setOnClickListener(null);
    viewCheckT7 = null;
  }
}
