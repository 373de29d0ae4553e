/*
 * Attaches UploadVoucherActivity to its layout. It fills the grid, the four text fields and the
 * repay button from views under the root, and sends debounced clicks on btn_to_repay to
 * onClick(View) with the clicked view. The button view is kept so unbind() can remove its
 * listener; unbind() nulls every bound field and throws if it is called a second time.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class UploadVoucherActivity_ViewBinding implements Unbinder {
  public UploadVoucherActivity target;

  public View btn_to_repayView;

  @UiThread
  public UploadVoucherActivity_ViewBinding(UploadVoucherActivity target, View source) {
    this.target = target;

    View view;
    target.rc_images = Utils.findRequiredViewAsType(source, R.id.rc_images, "field 'rc_images'", RecyclerView.class);
    target.tv_bill_date = Utils.findRequiredViewAsType(source, R.id.tv_bill_date, "field 'tv_bill_date'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.tv_return_date = Utils.findRequiredViewAsType(source, R.id.tv_return_date, "field 'tv_return_date'", TextView.class);
    // btn_to_repay is both a field and the click target for onClick, so it is looked up once and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_to_repay, "field 'btn_to_repay' and method 'onClick'");
    target.btn_to_repay = Utils.castView(view, R.id.btn_to_repay, "field 'btn_to_repay'", TextView.class);
    btn_to_repayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadVoucherActivity target = this.target;
    // Clearing target first makes a repeated unbind() throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_images = null;
    target.tv_bill_date = null;
    target.tv_amount = null;
    target.tv_remake = null;
    target.tv_return_date = null;
    target.btn_to_repay = null;

    // Removing the listener stops button clicks from reaching the activity after its fields are
    // nulled.
    btn_to_repayView.setOnClickListener(null);
    btn_to_repayView = null;
  }
}
