/*
 * Connects CustomerServiceActivity to its inflated layout. It finds the required content view and
 * five clickable views, and sends each of their clicks to the activity's onClick. Each clickable
 * view is kept in a field so unbind can detach its listener later. The constructor must run before
 * the activity uses contentView. unbind may run only once; it clears the activity's field and
 * every listener.
 */
package com.pelrerel.wlhy.driver.page.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  public CustomerServiceActivity target;

  public View viewQrCode;

  public View viewDownload;

  public View viewCall;

  public View viewCope;

  public View viewBack;

  @UiThread
  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so the layout must contain a LinearLayout with id content.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.qr_code, "method 'onClick'");
    viewQrCode = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first is handled, so a
    // quick double tap does not open two QR dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "method 'onClick'");
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'onClick'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cope, "method 'onClick'");
    viewCope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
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
    CustomerServiceActivity target = this.target;
    // A second unbind fails fast instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbinding.
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewCope.setOnClickListener(null);
    viewCope = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
