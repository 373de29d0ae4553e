/*
 * Binds the head-photo screen's title, photo, tip, submit button, status label and opinion row to
 * the fields of UploadHeadstockPicturesActivity. Clicks go to two named methods: the photo to
 * toSelectPhoto and the submit button to toBle. A missing or mistyped view throws during
 * construction; unbind clears fields and listeners and throws if called again.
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
import com.pelrerel.wlhy.driver.component.TitleCommonView;

public class UploadHeadstockPicturesActivity_ViewBinding implements Unbinder {
  public UploadHeadstockPicturesActivity target;

  /**
   * Only the two clickable views are kept, so unbind can remove their listeners.
   */
  public View pictureView;

  public View sureView;

  @UiThread
  public UploadHeadstockPicturesActivity_ViewBinding(UploadHeadstockPicturesActivity target,
      View source) {
    this.target = target;

    View view;
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleCommonView.class);
    view = Utils.findRequiredView(source, R.id.iv_picture, "field 'iv_picture' and method 'toSelectPhoto'");
    target.iv_picture = Utils.castView(view, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    pictureView = view;
    // The listener is attached in every status; toSelectPhoto itself ignores the click when status
    // is 2.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelectPhoto();
      }
    });
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'toBle'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBle();
      }
    });
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.ll_audit_opinion = Utils.findRequiredViewAsType(source, R.id.ll_audit_opinion, "field 'll_audit_opinion'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadHeadstockPicturesActivity target = this.target;
    // target is nulled on the first unbind, so this check detects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_common = null;
    target.iv_picture = null;
    target.tv_tip = null;
    target.tv_sure = null;
    target.tv_status = null;
    target.ll_audit_opinion = null;

    pictureView.setOnClickListener(null);
    pictureView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
