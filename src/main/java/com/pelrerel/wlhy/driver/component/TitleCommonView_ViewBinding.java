/*
 * Binds TitleCommonView's six child views and wires its back area to back(). It keeps a reference
 * to that view so the listener can be removed on unbind. The back area is looked up once and cast
 * to LinearLayout, so one lookup serves both the field and the click handler. unbind clears every
 * field and detaches the listener, and may be called only once.
 */
package com.pelrerel.wlhy.driver.component;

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

public class TitleCommonView_ViewBinding implements Unbinder {
  private TitleCommonView target;

  /**
   * Held separately so that unbind can detach the click listener even after the target's field has
   * been nulled.
   */
  private View llBackView;

  @UiThread
  public TitleCommonView_ViewBinding(TitleCommonView target) {
    this(target, target);
  }

  @UiThread
  public TitleCommonView_ViewBinding(TitleCommonView target, View source) {
    this.target = target;

    // The description names both the field and the method, so an error for a missing id reports
    // both uses.
    View llBackView = Utils.findRequiredView(source, R.id.ll_back, "field 'mLLBack' and method 'back'");
    target.mLLBack = Utils.castView(llBackView, R.id.ll_back, "field 'mLLBack'", LinearLayout.class);
    this.llBackView = llBackView;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled, so a quick double tap does not call back() twice.
    llBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvRight'", ImageView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTvRightText'", TextView.class);
    target.tv_right_title_black = Utils.findRequiredViewAsType(source, R.id.tv_right_title_black, "field 'tv_right_title_black'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleCommonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLBack = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRightText = null;
    target.tv_right_title_black = null;
    target.mViewLine = null;

    // Removes the anonymous listener, which holds target, so the view no longer calls back().
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
