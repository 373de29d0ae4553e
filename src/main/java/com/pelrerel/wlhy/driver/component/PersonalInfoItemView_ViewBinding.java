/*
 * Looks up each required child of PersonalInfoItemView by id, assigns it to the matching public
 * field, and clears those fields again on unbind. ButterKnife.bind(this, this) in the view's
 * constructor leads here with the view as both target and source, so the fields are filled before
 * initView runs.
 */
package com.pelrerel.wlhy.driver.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class PersonalInfoItemView_ViewBinding implements Unbinder {
  private PersonalInfoItemView target;

  @UiThread
  public PersonalInfoItemView_ViewBinding(PersonalInfoItemView target) {
    this(target, target);
  }

  @UiThread
  public PersonalInfoItemView_ViewBinding(PersonalInfoItemView target, View source) {
    this.target = target;

    // Fails, using the quoted description in its message, if the id is missing from the inflated
    // layout or the view is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.ivInto = Utils.findRequiredViewAsType(source, R.id.iv_into, "field 'ivInto'", ImageView.class);
    target.mLine = Utils.findRequiredView(source, R.id.view_line, "field 'mLine'");
    target.tv_must = Utils.findRequiredViewAsType(source, R.id.tv_must, "field 'tv_must'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoItemView target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvValue = null;
    target.ivInto = null;
    target.mLine = null;
    target.tv_must = null;
  }
}
