/*
 * Wires a TitleSearchView to its layout: the constructor looks up the search field, the right-hand
 * icon and the back area by id under a source view, stores two of them on the target, and routes
 * clicks on the icon and the back area to the target's setRightListener and back methods. unbind
 * undoes all of this and may be called only once.
 */
package com.pelrerel.wlhy.driver.component;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TitleSearchView_ViewBinding implements Unbinder {
  private TitleSearchView target;

  private View viewIvRight;

  private View viewLlBack;

  @UiThread
  public TitleSearchView_ViewBinding(TitleSearchView target) {
    // The target view itself serves as the root that is searched for the child ids.
    this(target, target);
  }

  @UiThread
  public TitleSearchView_ViewBinding(final TitleSearchView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not an EditTextClear, so
    // a layout without et_search fails here.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditTextClear.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'setRightListener'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    viewIvRight = view;
    // The debouncing listener drops a second click that arrives while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setRightListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleSearchView target = this.target;
    // A second unbind call lands here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mEtSearch = null;
    target.mIvRight = null;

    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
