/*
 * Assigns ItemEditText's four bound fields from the views with matching ids and sets them back to
 * null on unbind. ButterKnife.bind(target, source) reaches it through the (target, source)
 * constructor; the one-argument form searches the target itself. findRequiredViewAsType and
 * findRequiredView throw when an id is absent, and the typed form also throws when the view's
 * class does not match.
 */
package com.pelrerel.wlhy.driver.component;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.Utils;

public class ItemEditText_ViewBinding implements Unbinder {
  private ItemEditText target;

  @UiThread
  public ItemEditText_ViewBinding(ItemEditText target) {
    this(target, target);
  }

  @UiThread
  public ItemEditText_ViewBinding(ItemEditText target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tv_must = Utils.findRequiredViewAsType(source, R.id.tv_must, "field 'tv_must'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemEditText target = this.target;
    // target is cleared first, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.tv_must = null;
    target.mEtContent = null;
    target.viewLine = null;
  }
}
