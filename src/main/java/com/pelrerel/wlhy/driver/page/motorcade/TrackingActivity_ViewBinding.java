/*
 * Copies TrackingActivity's container, no-data view, search field and result list from the
 * inflated layout into its fields and sends clicks on ll_back to back(). The findRequired calls
 * throw if an id is absent or its view has the wrong type, so the activity fields are non-null
 * once binding finishes. unbind reverses all of this and may be called only once.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.EditTextClear;

public class TrackingActivity_ViewBinding implements Unbinder {
  public TrackingActivity target;

  /**
   * Kept so unbind can detach the listener, since the activity has no field for this view.
   */
  public View viewBack;

  @UiThread
  public TrackingActivity_ViewBinding(final TrackingActivity target, View source) {
    this.target = target;

    View view;
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.mLLNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_container, "field 'mLLNoData'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditTextClear.class);
    target.mRvTracking = Utils.findRequiredViewAsType(source, R.id.rv_tracking, "field 'mRvTracking'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    viewBack = view;
    // Debouncing drops a click that arrives right after another one, so a double tap calls back()
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackingActivity target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.mLLNoData = null;
    target.mEtSearch = null;
    target.mRvTracking = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
