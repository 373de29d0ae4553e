/*
 * Connects BankInfoActivity's annotated fields and click handler to the inflated layout, following
 * ButterKnife's binding contract. The constructor looks up each view by id in source, failing if a
 * required view is absent, and stores it in the activity's field. Clicks on the unbind text, the
 * eye icon and the back row are routed into target.onClick through a debouncing listener. unbind
 * undoes this once, clearing the fields and listeners; a second call throws.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BankInfoActivity_ViewBinding implements Unbinder {
  public BankInfoActivity target;

  /**
   * The clickable views are kept here, apart from the activity fields, so unbind can remove their
   * listeners after those fields are nulled.
   */
  public View viewUnbind;

  public View viewCardNumber;

  public View viewBack;

  @UiThread
  public BankInfoActivity_ViewBinding(final BankInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_bank_card_number = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_number, "field 'tv_bank_card_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unbind, "field 'tv_unbind' and method 'onClick'");
    target.tv_unbind = Utils.castView(view, R.id.tv_unbind, "field 'tv_unbind'", TextView.class);
    viewUnbind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_view_card_number, "field 'iv_view_card_number' and method 'onClick'");
    target.iv_view_card_number = Utils.castView(view, R.id.iv_view_card_number, "field 'iv_view_card_number'", ImageView.class);
    viewCardNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
    // The back row has no field in the activity; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the IllegalStateException above.
    this.target = null;

    target.tv_bank_card_number = null;
    target.tv_unbind = null;
    target.iv_view_card_number = null;
    target.contentView = null;

    viewUnbind.setOnClickListener(null);
    viewUnbind = null;
    viewCardNumber.setOnClickListener(null);
    viewCardNumber = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
