/*
 * Connects NewHomeFragment to its layout by assigning fourteen view fields and attaching click
 * listeners to fourteen views, each of which forwards to the fragment's onClick. Only iv_ad is
 * both a field and a click target. The other thirteen clickable views are held only in this
 * object's fields so unbind can reach them. unbind nulls the fragment's fields and removes each
 * listener, and it can run only once per binding.
 */
package com.pelrerel.wlhy.driver.page.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.GradationScrollView;
import com.youth.banner.Banner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind checks this field to detect that case and throws.
   */
  public NewHomeFragment target;

  /**
   * Same view as the fragment's iv_ad field. It is kept here so its listener can still be removed
   * after that field is nulled.
   */
  public View viewAd;

  public View viewShopping;

  public View viewEtc;

  public View viewFreight;

  public View viewCustomerService;

  public View viewOldCar;

  public View viewCarAround;

  public View viewFinancing;

  public View viewServiceStation;

  public View viewOrder;

  public View viewSeckill;

  public View viewRecommend;

  public View viewMoreCar;

  public View viewSignIn;

  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // class, and the message names the field. HomeTitleView resolves from this package without an
    // import.
    target.mHomeTitleView = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'mHomeTitleView'", HomeTitleView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.rc_cars = Utils.findRequiredViewAsType(source, R.id.rc_cars, "field 'rc_cars'", RecyclerView.class);
    target.rc_daiban = Utils.findRequiredViewAsType(source, R.id.rc_daiban, "field 'rc_daiban'", RecyclerView.class);
    target.rl_daiban = Utils.findRequiredViewAsType(source, R.id.rl_daiban, "field 'rl_daiban'", RelativeLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", LinearLayout.class);
    target.ll_home_bg = Utils.findRequiredViewAsType(source, R.id.ll_home_bg, "field 'll_home_bg'", ImageView.class);
    // iv_ad is looked up once and used twice: castView checks its type for the field, and the same
    // view gets the click listener.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'iv_ad' and method 'onClick'");
    target.iv_ad = Utils.castView(view, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    viewAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_menu_bg = Utils.findRequiredViewAsType(source, R.id.iv_menu_bg, "field 'iv_menu_bg'", ImageView.class);
    // vw_margin and vw_line are bound as plain Views, so no type check is done for them.
    target.vw_margin = Utils.findRequiredView(source, R.id.vw_margin, "field 'vw_margin'");
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    // scrollView must be a GradationScrollView in the layout, or the type check throws.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", GradationScrollView.class);
    target.vw_line = Utils.findRequiredView(source, R.id.vw_line, "field 'vw_line'");
    // From here on, the views are only click targets. The fragment has no field for them, so its
    // onClick must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_shopping, "method 'onClick'");
    viewShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_etc, "method 'onClick'");
    viewEtc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_freight, "method 'onClick'");
    viewFreight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_old_car, "method 'onClick'");
    viewOldCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_around, "method 'onClick'");
    viewCarAround = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_financing, "method 'onClick'");
    viewFinancing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The customer-service row forwards to the same onClick as every other target; the fragment
    // decides by id what each one opens.
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "method 'onClick'");
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_station, "method 'onClick'");
    viewServiceStation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onClick'");
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_car, "method 'onClick'");
    viewMoreCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "method 'onClick'");
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_seckill, "method 'onClick'");
    viewSeckill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recommend, "method 'onClick'");
    viewRecommend = view;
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
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first, so the fragment no longer holds the layout's views
    // after unbinding.
    target.mHomeTitleView = null;
    target.mBanner = null;
    target.rc_cars = null;
    target.rc_daiban = null;
    target.rl_daiban = null;
    target.contentView = null;
    target.content1 = null;
    target.ll_home_bg = null;
    target.iv_ad = null;
    target.iv_menu_bg = null;
    target.vw_margin = null;
    target.tv_day = null;
    target.scrollView = null;
    target.vw_line = null;

    // Listeners are removed through the stored views, because the fragment holds no reference to
    // thirteen of them.
    viewAd.setOnClickListener(null);
    viewAd = null;
    viewShopping.setOnClickListener(null);
    viewShopping = null;
    viewEtc.setOnClickListener(null);
    viewEtc = null;
    viewFreight.setOnClickListener(null);
    viewFreight = null;
    viewOldCar.setOnClickListener(null);
    viewOldCar = null;
    viewCarAround.setOnClickListener(null);
    viewCarAround = null;
    viewFinancing.setOnClickListener(null);
    viewFinancing = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewServiceStation.setOnClickListener(null);
    viewServiceStation = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewMoreCar.setOnClickListener(null);
    viewMoreCar = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewSeckill.setOnClickListener(null);
    viewSeckill = null;
    viewRecommend.setOnClickListener(null);
    viewRecommend = null;
  }
}
