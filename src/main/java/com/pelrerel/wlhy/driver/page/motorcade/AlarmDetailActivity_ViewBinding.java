/*
 * Binds the total-count view of AlarmDetailActivity on top of the list bindings the superclass
 * sets up, and clears it again on unbind.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseListActivity_ViewBinding;

import butterknife.internal.Utils;

public class AlarmDetailActivity_ViewBinding extends BaseListActivity_ViewBinding {
  public AlarmDetailActivity target2;

  @UiThread
  public AlarmDetailActivity_ViewBinding(AlarmDetailActivity target2, View source) {
    super(target2, source);
    this.target2 = target2;

    target2.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
  }

  @Override
  public void unbind() {
    AlarmDetailActivity target2 = this.target2;
    // A second unbind throws instead of clearing twice. This class's field is cleared before the
    // superclass releases its own.
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target2.mTvTotalCount = null;

    super.unbind();
  }
}
