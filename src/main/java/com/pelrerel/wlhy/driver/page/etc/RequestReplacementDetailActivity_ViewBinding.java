/*
 * Binds the views of the replacement-detail layout onto the fields of a
 * RequestReplacementDetailActivity and routes their clicks to it. The constructor looks up each
 * view by id in the given root and throws if one is absent or of the wrong type. Each clickable
 * view is also kept in a field of its own so its listener can be removed later. Every listener
 * forwards to the activity's single onClick, which has to tell the views apart by id. unbind
 * undoes all of it and can run only once per binding.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.InterceptLinearLayout;

public class RequestReplacementDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled here; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  public RequestReplacementDetailActivity target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners; the activity's own
   * fields are cleared separately.
   */
  public View etcView;

  public View obuView;

  public View reissueView;

  public View changeView;

  public View submitView;

  public View obuImageView;

  public View pictureView;

  @UiThread
  public RequestReplacementDetailActivity_ViewBinding(RequestReplacementDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when the id is missing from the
    // layout; castView then checks the type, so a tv_etc that is not a TextView fails here rather
    // than at first use.
    view = Utils.findRequiredView(source, R.id.tv_etc, "field 'tv_etc' and method 'onClick'");
    target.tv_etc = Utils.castView(view, R.id.tv_etc, "field 'tv_etc'", TextView.class);
    etcView = view;
    // After letting one click through, the debouncing listener ignores further clicks on debounced
    // views until the main thread handles the re-enable message it posts, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_obu, "field 'tv_obu' and method 'onClick'");
    target.tv_obu = Utils.castView(view, R.id.tv_obu, "field 'tv_obu'", TextView.class);
    obuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_tip and tv_status get no listener; findRequiredViewAsType does the lookup and the type
    // check in one call.
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reissue, "field 'tv_reissue' and method 'onClick'");
    target.tv_reissue = Utils.castView(view, R.id.tv_reissue, "field 'tv_reissue'", TextView.class);
    reissueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tv_change' and method 'onClick'");
    target.tv_change = Utils.castView(view, R.id.tv_change, "field 'tv_change'", TextView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_recovery_mode = Utils.findRequiredViewAsType(source, R.id.ll_recovery_mode, "field 'll_recovery_mode'", LinearLayout.class);
    target.ll_old_obu_pic = Utils.findRequiredViewAsType(source, R.id.ll_old_obu_pic, "field 'll_old_obu_pic'", LinearLayout.class);
    // ll_content must be the custom InterceptLinearLayout, not a plain LinearLayout, or the type
    // check throws.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", InterceptLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_obu, "field 'iv_obu' and method 'onClick'");
    target.iv_obu = Utils.castView(view, R.id.iv_obu, "field 'iv_obu'", ImageView.class);
    obuImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_picture, "field 'iv_picture' and method 'onClick'");
    target.iv_picture = Utils.castView(view, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestReplacementDetailActivity target = this.target;
    // A second call finds target already null and throws here instead of failing later on the
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the binding no longer holds the activity.
    this.target = null;

    target.tv_etc = null;
    target.tv_obu = null;
    target.tv_tip = null;
    target.tv_status = null;
    target.tv_reissue = null;
    target.tv_change = null;
    target.tv_submit = null;
    target.ll_recovery_mode = null;
    target.ll_old_obu_pic = null;
    target.ll_content = null;
    target.iv_obu = null;
    target.iv_picture = null;
    target.iv_status = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding the
    // activity after unbind.
    etcView.setOnClickListener(null);
    etcView = null;
    obuView.setOnClickListener(null);
    obuView = null;
    reissueView.setOnClickListener(null);
    reissueView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    obuImageView.setOnClickListener(null);
    obuImageView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
  }
}
