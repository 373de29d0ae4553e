/*
 * Connects the views of PersonalInfoActivity's layout to the activity's fields and forwards clicks
 * to its handler methods, using ButterKnife's helpers. The constructor finds each view in source
 * once, stores it in the activity's field where there is one, keeps its own reference, and
 * attaches a debouncing click listener that calls the matching method on target. unbind reverses
 * this: it clears the activity's fields and removes every listener through the kept references.
 * unbind can only run after the constructor and only once, because the target field is what marks
 * the binding as live.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.PersonalInfoItemView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the binding is live; unbind sets it to null, and a second unbind uses that
   * to detect the repeat.
   */
  public PersonalInfoActivity target;

  /**
   * These view references exist only so unbind can remove listeners; each points at the same
   * object the constructor stored in the activity's field.
   */
  public View viewRealName;

  public View viewProvince;

  public View viewSex;

  public View viewCompany;

  public View viewCarCount;

  public View viewEmail;

  public View viewAddress;

  public View viewPassword;

  public View viewBack;

  public View viewLogout;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // The mobile row gets a field but no click handler, so it has no matching view reference
    // below; the quoted text names the field in the failure message if the id is missing.
    target.mViewMobile = Utils.findRequiredViewAsType(source, R.id.view_mobile, "field 'mViewMobile'", PersonalInfoItemView.class);
    // The view is looked up once and then cast, so the field, the kept reference and the listener
    // all share one view; the description names both the field and the method so a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.view_real_name, "field 'mViewRealName' and method 'name'");
    target.mViewRealName = Utils.castView(view, R.id.view_real_name, "field 'mViewRealName'", PersonalInfoItemView.class);
    viewRealName = view;
    // ButterKnife's debouncing listener ignores further clicks, on any debounced view, until a
    // re-enable step posted to the main thread has run, so a fast double tap calls name() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.name();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_province, "field 'mViewProvince' and method 'chooseProvince'");
    target.mViewProvince = Utils.castView(view, R.id.view_province, "field 'mViewProvince'", PersonalInfoItemView.class);
    viewProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_sex, "field 'mViewSex' and method 'chooseSex'");
    target.mViewSex = Utils.castView(view, R.id.view_sex, "field 'mViewSex'", PersonalInfoItemView.class);
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_company, "field 'mViewCompany' and method 'company'");
    target.mViewCompany = Utils.castView(view, R.id.view_company, "field 'mViewCompany'", PersonalInfoItemView.class);
    viewCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.company();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_car_count, "field 'mViewCarCount' and method 'carCount'");
    target.mViewCarCount = Utils.castView(view, R.id.view_car_count, "field 'mViewCarCount'", PersonalInfoItemView.class);
    viewCarCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.carCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_email, "field 'mViewEmail' and method 'email'");
    target.mViewEmail = Utils.castView(view, R.id.view_email, "field 'mViewEmail'", PersonalInfoItemView.class);
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.email();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_address, "field 'mViewAddress' and method 'address'");
    target.mViewAddress = Utils.castView(view, R.id.view_address, "field 'mViewAddress'", PersonalInfoItemView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.address();
      }
    });
    // The activity field for this row is view_password rather than the m-prefixed style, and the
    // description string follows that name.
    view = Utils.findRequiredView(source, R.id.view_password, "field 'view_password' and method 'password'");
    target.view_password = Utils.castView(view, R.id.view_password, "field 'view_password'", PersonalInfoItemView.class);
    viewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.password();
      }
    });
    // Back and logout only have click handlers, with no activity field, so unbind clears only
    // their listeners and kept references.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_logout, "method 'logout'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Clearing this.target before any other work means a second call fails at once instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets it drop its view references; fields for back and logout
    // don't exist, so they aren't listed.
    target.mViewMobile = null;
    target.mViewRealName = null;
    target.mViewProvince = null;
    target.mViewSex = null;
    target.mViewCompany = null;
    target.mViewCarCount = null;
    target.mViewEmail = null;
    target.mViewAddress = null;
    target.view_password = null;

    // Each listener is an anonymous object that captures target, so removing it breaks the path
    // from the views back to the activity; this assumes the constructor set every kept reference.
    viewRealName.setOnClickListener(null);
    viewRealName = null;
    viewProvince.setOnClickListener(null);
    viewProvince = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
    viewCarCount.setOnClickListener(null);
    viewCarCount = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewPassword.setOnClickListener(null);
    viewPassword = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
