/*
 * Binds the views of the RequestReplacementActivity layout into that activity's fields, and sends
 * clicks on seven of them to the activity's single onClick method. The constructor looks up each
 * required view by id inside source, casts it to the field's declared type and assigns it to
 * target. For each clickable view it also keeps the plain View in a field of this class, so unbind
 * can detach the listener later. unbind is meant to run once after construction: it clears target,
 * nulls every bound field on the activity and removes all seven listeners.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.MediumBoldTextView;

public class RequestReplacementActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; a null value means the bindings have already
   * been cleared.
   */
  public RequestReplacementActivity target;

  /**
   * These View fields exist only so unbind can remove click listeners after the matching activity
   * fields have been nulled.
   */
  public View rlReissueView;

  public View rlChangeView;

  public View tvEtcView;

  public View tvObuView;

  public View ivObuView;

  public View ivPictureView;

  public View tvSubmitView;

  @UiThread
  public RequestReplacementActivity_ViewBinding(final RequestReplacementActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife uses the description string in the error thrown when the id is absent from
    // source. It names both a field and a method because this view fills rl_reissue and also
    // triggers onClick.
    view = Utils.findRequiredView(source, R.id.rl_reissue, "field 'rl_reissue' and method 'onClick'");
    target.rl_reissue = Utils.castView(view, R.id.rl_reissue, "field 'rl_reissue'", RelativeLayout.class);
    rlReissueView = view;
    // A DebouncingOnClickListener collapses rapid repeated taps into one doClick call, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, so that method must tell the views
        // apart by their id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change, "field 'rl_change' and method 'onClick'");
    target.rl_change = Utils.castView(view, R.id.rl_change, "field 'rl_change'", RelativeLayout.class);
    rlChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are looked up and cast in one call and get no listener.
    target.tv_title_tip = Utils.findRequiredViewAsType(source, R.id.tv_title_tip, "field 'tv_title_tip'", TextView.class);
    target.tv_reissue = Utils.findRequiredViewAsType(source, R.id.tv_reissue, "field 'tv_reissue'", MediumBoldTextView.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", MediumBoldTextView.class);
    target.iv_reissue = Utils.findRequiredViewAsType(source, R.id.iv_reissue, "field 'iv_reissue'", ImageView.class);
    target.iv_change = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'iv_change'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_etc, "field 'tv_etc' and method 'onClick'");
    target.tv_etc = Utils.castView(view, R.id.tv_etc, "field 'tv_etc'", TextView.class);
    tvEtcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_obu, "field 'tv_obu' and method 'onClick'");
    target.tv_obu = Utils.castView(view, R.id.tv_obu, "field 'tv_obu'", TextView.class);
    tvObuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.ll_recovery_mode = Utils.findRequiredViewAsType(source, R.id.ll_recovery_mode, "field 'll_recovery_mode'", LinearLayout.class);
    target.ll_old_obu_pic = Utils.findRequiredViewAsType(source, R.id.ll_old_obu_pic, "field 'll_old_obu_pic'", LinearLayout.class);
    target.ll_reissue_tips = Utils.findRequiredViewAsType(source, R.id.ll_reissue_tips, "field 'll_reissue_tips'", LinearLayout.class);
    target.ll_change_tips = Utils.findRequiredViewAsType(source, R.id.ll_change_tips, "field 'll_change_tips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_obu, "field 'iv_obu' and method 'onClick'");
    target.iv_obu = Utils.castView(view, R.id.iv_obu, "field 'iv_obu'", ImageView.class);
    ivObuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_picture, "field 'iv_picture' and method 'onClick'");
    target.iv_picture = Utils.castView(view, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    ivPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_submit only gets a listener here and is not assigned to any activity field, so the
    // activity cannot reach it through this binding.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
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
    // target is copied to a local first because the field is cleared before the activity's fields
    // are nulled.
    RequestReplacementActivity target = this.target;
    // A second unbind call fails here instead of dereferencing a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding on to its views after unbinding.
    target.rl_reissue = null;
    target.rl_change = null;
    target.tv_title_tip = null;
    target.tv_reissue = null;
    target.tv_change = null;
    target.iv_reissue = null;
    target.iv_change = null;
    target.tv_etc = null;
    target.tv_obu = null;
    target.tv_tip = null;
    target.ll_recovery_mode = null;
    target.ll_old_obu_pic = null;
    target.ll_reissue_tips = null;
    target.ll_change_tips = null;
    target.iv_obu = null;
    target.iv_picture = null;

    // Each listener captures target, so removing it stops a detached view from calling back into
    // the activity.
    rlReissueView.setOnClickListener(null);
    rlReissueView = null;
    rlChangeView.setOnClickListener(null);
    rlChangeView = null;
    tvEtcView.setOnClickListener(null);
    tvEtcView = null;
    tvObuView.setOnClickListener(null);
    tvObuView = null;
    ivObuView.setOnClickListener(null);
    ivObuView = null;
    ivPictureView.setOnClickListener(null);
    ivPictureView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
