/*
 * Connects ImagePageView's two view fields to the views found by id, and clears them again on
 * unbind. ButterKnife.bind(target, source) reaches this class through its (target, source)
 * constructor. findRequiredViewAsType throws when an id is missing or the view has the wrong type,
 * naming the field in the message.
 */
package com.pelrerel.wlhy.driver.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.Utils;

public class ImagePageView_ViewBinding implements Unbinder {
  private ImagePageView target;

  @UiThread
  public ImagePageView_ViewBinding(ImagePageView target) {
    this(target, target);
  }

  @UiThread
  public ImagePageView_ViewBinding(ImagePageView target, View source) {
    this.target = target;

    target.vp_image = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'vp_image'", ViewPager.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePageView target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_image = null;
    target.tv_index = null;
  }
}
