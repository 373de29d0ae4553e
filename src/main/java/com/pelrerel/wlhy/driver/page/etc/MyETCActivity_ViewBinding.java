/*
 * Connects MyETCActivity's view fields to the views under a root view and sends taps on the bill
 * view to the activity. The constructor must run before the activity reads any of these fields: it
 * looks up each id, assigns the field, and attaches a debounced listener to tv_to_bill that
 * forwards to target.onClick. unbind reverses this by clearing every field and the listener, and
 * it may run only once for each binding.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.GradationScrollView;

public class MyETCActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; unbind sets it to null, which also marks the
   * binding as already cleared.
   */
  public MyETCActivity target;

  /**
   * Kept here because the activity has no field for this view, yet unbind still has to remove its
   * listener.
   */
  public View toBillView;

  @UiThread
  public MyETCActivity_ViewBinding(final MyETCActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is missing or the view is not of the given
    // class, and the quoted text names the field in the error.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
    target.rc_my_card = Utils.findRequiredViewAsType(source, R.id.rc_my_card, "field 'rc_my_card'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.vw_line = Utils.findRequiredView(source, R.id.vw_line, "field 'vw_line'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_card_amount = Utils.findRequiredViewAsType(source, R.id.tv_card_amount, "field 'tv_card_amount'", TextView.class);
    target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.tv_bank_card_number = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_number, "field 'tv_bank_card_number'", TextView.class);
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", GradationScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_to_bill, "method 'onClick'");
    toBillView = view;
    // Debouncing drops taps that arrive while an earlier tap is still being handled, so a quick
    // double tap reaches onClick only once.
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
    MyETCActivity target = this.target;
    // A second unbind call ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.rc_my_card = null;
    target.tv_title = null;
    target.vw_line = null;
    target.tv_name = null;
    target.tv_card_amount = null;
    target.tv_id_card = null;
    target.tv_phone_number = null;
    target.tv_bank_card_number = null;
    target.iv_state = null;
    target.iv_back = null;
    target.rl_bg = null;
    target.ll_title = null;
    target.scrollView = null;

    // Removing the listener first drops the listener's reference to the activity before the view
    // reference itself is released.
    toBillView.setOnClickListener(null);
    toBillView = null;
  }
}
