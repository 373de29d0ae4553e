/*
 * Binds BottomNavigationView's annotated fields and click handlers. The constructor looks up each
 * view by id in a source view and assigns the ten icon and label fields. It also attaches a
 * debouncing click listener to each of the five tab containers, and each listener calls the
 * matching tab method. The five container views are kept so that unbind can detach their listeners
 * later. unbind may be called once; it clears the target's fields and listeners and drops every
 * reference.
 */
package com.pelrerel.wlhy.driver.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class BottomNavigationView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; being null marks the binding as already cleared.
   */
  private BottomNavigationView target;

  private View llHomeView;

  private View llMotorcadeView;

  private View llShoppingView;

  private View llEtcView;

  private View llMineView;

  @UiThread
  public BottomNavigationView_ViewBinding(BottomNavigationView target) {
    this(target, target);
  }

  @UiThread
  public BottomNavigationView_ViewBinding(final BottomNavigationView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type, so a layout mismatch surfaces here at bind time.
    target.mIvHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'mIvHome'", ImageView.class);
    target.mIvMotorcade = Utils.findRequiredViewAsType(source, R.id.iv_motorcade, "field 'mIvMotorcade'", ImageView.class);
    target.mIvShopping = Utils.findRequiredViewAsType(source, R.id.iv_shopping, "field 'mIvShopping'", ImageView.class);
    target.mIvEtc = Utils.findRequiredViewAsType(source, R.id.iv_etc, "field 'mIvEtc'", ImageView.class);
    target.mIvMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'mIvMine'", ImageView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_shopping = Utils.findRequiredViewAsType(source, R.id.tv_shopping, "field 'tv_shopping'", TextView.class);
    target.tv_motorcade = Utils.findRequiredViewAsType(source, R.id.tv_motorcade, "field 'tv_motorcade'", TextView.class);
    target.tv_etc = Utils.findRequiredViewAsType(source, R.id.tv_etc, "field 'tv_etc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'home'");
    llHomeView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too quickly, so a fast double tap
    // runs home() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.home();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_motorcade, "method 'motorcade'");
    llMotorcadeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.motorcade();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopping, "method 'shopping'");
    llShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shopping();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_etc, "method 'etc'");
    llEtcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.etc();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'mine'");
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mine();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomNavigationView target = this.target;
    // target is read and cleared first, so a second unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHome = null;
    target.mIvMotorcade = null;
    target.mIvShopping = null;
    target.mIvEtc = null;
    target.mIvMine = null;
    target.tv_mine = null;
    target.tv_home = null;
    target.tv_shopping = null;
    target.tv_motorcade = null;
    target.tv_etc = null;

    // The listeners capture the target; if they stayed attached, a later click would call
    // selectHome and the other select methods on fields that are now null.
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llMotorcadeView.setOnClickListener(null);
    llMotorcadeView = null;
    llShoppingView.setOnClickListener(null);
    llShoppingView = null;
    llEtcView.setOnClickListener(null);
    llEtcView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
  }
}
