/*
 * Looks up the views of a car-history screen in a source view and stores them in the activity's
 * fields. Taps on two of those views go to the activity's seeHistory and clickBottom methods
 * through debouncing listeners, which drop rapid repeat clicks. unbind reverses this: it nulls the
 * fields and detaches both listeners. It can run only once, since a second call finds target
 * already null and throws.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pelrerel.wlhy.driver.R;

/**
 * @ClassName CarHistoryActivity_ViewBinding
 */
public class CarHistoryActivity_ViewBinding implements Unbinder {
  public CarHistoryActivity target;

  /**
   * Kept so unbind can detach the click listener; bottomView is kept for the same reason.
   */
  public View seeHistoryView;

  public View bottomView;

  @UiThread
  public CarHistoryActivity_ViewBinding(final CarHistoryActivity target, View source) {
    this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong type, and
        // uses the quoted text to name the field in the message.
        target.mHistoryMap = Utils.findRequiredViewAsType(source, R.id.map_history, "field 'mHistoryMap'", MapView.class);
        target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvCarNumber'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvTotalMiles = Utils.findRequiredViewAsType(source, R.id.tv_total_miles, "field 'mTvTotalMiles'", TextView.class);
        target.mTvSped = Utils.findRequiredViewAsType(source, R.id.tv_sped, "field 'mTvSped'", TextView.class);
    seeHistoryView = Utils.findRequiredView(source, R.id.iv_see_history, "method 'seeHistory'");
    seeHistoryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.seeHistory();
      }
    });
    bottomView = Utils.findRequiredView(source, R.id.ll_bottom, "method 'clickBottom'");
    bottomView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickBottom();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryMap = null;
    target.mTvCarNumber = null;
    target.mTvTime = null;
    target.mTvTotalMiles = null;
    target.mTvSped = null;

    seeHistoryView.setOnClickListener(null);
    seeHistoryView = null;
    bottomView.setOnClickListener(null);
    bottomView = null;
  }
}
