/*
 * Fills ItemView's five bound fields from the views with matching ids and nulls them on unbind.
 * ButterKnife.bind(target, source) uses the (target, source) constructor. The four typed lookups
 * throw if an id is missing or the view is not the declared class. mLine only needs its id to
 * exist, since any View fits. unbind throws on a second call because it clears target first.
 */
package com.pelrerel.wlhy.driver.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.Utils;

public class ItemView_ViewBinding implements Unbinder {
  private ItemView target;

  @UiThread
  public ItemView_ViewBinding(ItemView target) {
    this(target, target);
  }

  @UiThread
  public ItemView_ViewBinding(ItemView target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.ivInto = Utils.findRequiredViewAsType(source, R.id.iv_into, "field 'ivInto'", ImageView.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", ImageView.class);
    target.mLine = Utils.findRequiredView(source, R.id.view_line, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvValue = null;
    target.ivInto = null;
    target.tv_icon = null;
    target.mLine = null;
  }
}
