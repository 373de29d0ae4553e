/*
 * Copies FreightRegisterActivity's three role images, text, container and checkbox from the
 * inflated layout into its fields, and routes clicks on six views to its single onClick. Each
 * listener passes the clicked view, so onClick can tell the buttons apart by id. The view fields
 * keep every clicked view, including confirm, agreement and back, which have no field in the
 * activity, so unbind can later detach their listeners. The findRequired calls throw if an id is
 * absent or a view has the wrong type, so once binding finishes the activity's fields are non-null
 * until unbind.
 */
package com.pelrerel.wlhy.driver.page.networkFreight;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class FreightRegisterActivity_ViewBinding implements Unbinder {
  public FreightRegisterActivity target;

  public View viewConfirm;

  public View viewAgreement;

  public View viewBack;

  public View viewDriver;

  public View viewEnterprise;

  public View viewClient;

  @UiThread
  public FreightRegisterActivity_ViewBinding(final FreightRegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description text only appears in the exception thrown when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_driver, "field 'iv_driver' and method 'onClick'");
    // castView checks that the view found above is an ImageView before storing it in the activity
    // field.
    target.iv_driver = Utils.castView(view, R.id.iv_driver, "field 'iv_driver'", ImageView.class);
    viewDriver = view;
    // Debouncing ignores a click that arrives right after another, so one double tap cannot run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_enterprise, "field 'iv_enterprise' and method 'onClick'");
    target.iv_enterprise = Utils.castView(view, R.id.iv_enterprise, "field 'iv_enterprise'", ImageView.class);
    viewEnterprise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_client, "field 'iv_client' and method 'onClick'");
    target.iv_client = Utils.castView(view, R.id.iv_client, "field 'iv_client'", ImageView.class);
    viewClient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    // The checkbox with id cb_charging is stored in the field named CheckBox, which the confirm
    // case reads.
    target.CheckBox = Utils.findRequiredViewAsType(source, R.id.cb_charging, "field 'CheckBox'", CheckBox.class);
    // Confirm, agreement and back have no activity field; only their listener is attached, and the
    // view is kept here.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreightRegisterActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_driver = null;
    target.iv_enterprise = null;
    target.iv_client = null;
    target.tv_content = null;
    target.contentView = null;
    target.CheckBox = null;

    // Removing each listener stops clicks on the six views from reaching an activity whose fields
    // are already null.
    viewDriver.setOnClickListener(null);
    viewDriver = null;
    viewEnterprise.setOnClickListener(null);
    viewEnterprise = null;
    viewClient.setOnClickListener(null);
    viewClient = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
