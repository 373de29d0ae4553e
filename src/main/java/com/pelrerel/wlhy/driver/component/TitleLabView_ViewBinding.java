/*
 * Binds TitleLabView's title and label TextViews and attaches a debounced click listener to the
 * back area that calls back(). The view has no field for the back area, so the binding keeps its
 * own reference to remove the listener in unbind. unbind throws if called twice.
 */
package com.pelrerel.wlhy.driver.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class TitleLabView_ViewBinding implements Unbinder {
  private TitleLabView target;

  private View llBackView;

  @UiThread
  public TitleLabView_ViewBinding(TitleLabView target) {
    this(target, target);
  }

  @UiThread
  public TitleLabView_ViewBinding(TitleLabView target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTitleLab = Utils.findRequiredViewAsType(source, R.id.tv_title_lab, "field 'mTvTitleLab'", TextView.class);
    // Looked up only for the click handler; a missing id fails with the method description.
    View llBackView = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    this.llBackView = llBackView;
    llBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleLabView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTitleLab = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
