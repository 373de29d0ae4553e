/*
 * Wires MineFragment to its layout. Three rows (version, CRM, clear cache) are stored in fragment
 * fields and also have click handlers; four more views are only stored, and seven rows only get
 * click handlers. Each click goes through a DebouncingOnClickListener that calls the matching
 * fragment method. Every clickable view is also kept in a field of this class, so unbind can
 * remove its listener after the fragment's fields are nulled. unbind works once; a second call
 * throws IllegalStateException.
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
import com.pelrerel.wlhy.driver.component.ItemView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the marker that bindings were already cleared.
   */
  public MineFragment target;

  /**
   * The row views below are kept so unbind can detach their listeners. Those without a fragment
   * field are held nowhere else in the shown code.
   */
  public View versionView;

  public View crmView;

  public View clearView;

  public View personalInfoView;

  public View newsView;

  public View ordersView;

  public View aboutView;

  public View billManagerView;

  public View contractView;

  public View settingView;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and it appears in the error
    // raised when the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.view_version, "field 'mItemViewVersion' and method 'version'");
    target.mItemViewVersion = Utils.castView(view, R.id.view_version, "field 'mItemViewVersion'", ItemView.class);
    versionView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not open the version screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.version();
      }
    });
    // item_crm is both the fragment field and the click method's name; the view goes into the
    // field and the handler calls the method.
    view = Utils.findRequiredView(source, R.id.item_crm, "field 'item_crm' and method 'item_crm'");
    target.item_crm = Utils.castView(view, R.id.item_crm, "field 'item_crm'", ItemView.class);
    crmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.item_crm();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_clear, "field 'mItemViewClear' and method 'clearCache'");
    target.mItemViewClear = Utils.castView(view, R.id.view_clear, "field 'mItemViewClear'", ItemView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearCache();
      }
    });
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", ImageView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
    // From here on, views are looked up only to attach clicks; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.ll_personal_info, "method 'personalInfo'");
    personalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.personalInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_news, "method 'news'");
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.news();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_orders, "method 'orders'");
    ordersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orders();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_about, "method 'aboutUs'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bill_manager, "method 'billManager'");
    billManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.billManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_contract, "method 'contract'");
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.contract();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_setting, "method 'setting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Checking target first makes a second unbind fail loudly instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemViewVersion = null;
    target.item_crm = null;
    target.mItemViewClear = null;
    target.mTvAccount = null;
    target.mTvLocation = null;
    target.mIvPortrait = null;
    target.contentView = null;

    // Listeners are removed only after the fragment's fields are cleared, because these views are
    // still held here until this step.
    versionView.setOnClickListener(null);
    versionView = null;
    crmView.setOnClickListener(null);
    crmView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    personalInfoView.setOnClickListener(null);
    personalInfoView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    ordersView.setOnClickListener(null);
    ordersView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    billManagerView.setOnClickListener(null);
    billManagerView = null;
    contractView.setOnClickListener(null);
    contractView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
