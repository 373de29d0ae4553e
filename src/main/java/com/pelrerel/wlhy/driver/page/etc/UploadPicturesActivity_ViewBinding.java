/*
 * Attaches UploadPicturesActivity to its layout. It finds iv_picture, stores it in the activity's
 * field, and sends clicks on that view to toSelectPhoto() and clicks on tv_sure to toBle(), each
 * through a debouncing listener. Both clicked views are kept so unbind() can detach their
 * listeners, and a second unbind() throws.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class UploadPicturesActivity_ViewBinding implements Unbinder {
  public UploadPicturesActivity target;

  public View pictureView;

  public View sureView;

  @UiThread
  public UploadPicturesActivity_ViewBinding(UploadPicturesActivity target, View source) {
    this.target = target;

    View view;
    // The same view is both a bound field and a click target, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_picture, "field 'iv_picture' and method 'toSelectPhoto'");
    target.iv_picture = Utils.castView(view, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSelectPhoto();
      }
    });
    // tv_sure has only a click handler and no field, so just the view reference is kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'toBle'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPicturesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_picture = null;

    // Removing the listeners stops clicks from reaching the activity once its fields are cleared.
    pictureView.setOnClickListener(null);
    pictureView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
