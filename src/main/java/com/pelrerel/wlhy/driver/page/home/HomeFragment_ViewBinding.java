/*
 * Fills a HomeFragment's view fields from its inflated layout and routes taps on ten views to the
 * fragment's single onClick method, passing the tapped view. A view that is both a field and a tap
 * target is looked up once and cast. Views used only for taps are kept in this object's fields so
 * unbind can remove their listeners. Construction must follow inflation of the layout, and unbind
 * may run only once, after which the fragment's fields are null.
 */
package com.pelrerel.wlhy.driver.page.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also uses it to detect a repeated call.
   */
  public HomeFragment target;

  /**
   * These references are kept only to detach listeners in unbind; the fragment holds no field for
   * most of them.
   */
  public View bannerView;
  public View newCarView;
  public View oldCarView;
  public View etcIconView;
  public View rzView;
  public View bxView;
  public View scView;
  public View motorcadeView;
  public View freightView;
  public View etc1View;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws when the id is missing or the view is of another class,
    // so the layout must contain all these ids with matching types.
    target.mHomeTitleView = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'mHomeTitleView'", HomeTitleView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mHomeNavigationView = Utils.findRequiredViewAsType(source, R.id.view_navigation, "field 'mHomeNavigationView'", HomeNavigationView.class);
    target.mRvAd = Utils.findRequiredViewAsType(source, R.id.rv_ad, "field 'mRvAd'", RecyclerView.class);
    target.rc_cars = Utils.findRequiredViewAsType(source, R.id.rc_cars, "field 'rc_cars'", RecyclerView.class);
    target.rc_daiban = Utils.findRequiredViewAsType(source, R.id.rc_daiban, "field 'rc_daiban'", RecyclerView.class);
    // iv_banner is found once as a plain View and then cast, so the same view is both stored on
    // the fragment and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'iv_banner' and method 'onClick'");
    target.iv_banner = Utils.castView(view, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    bannerView = view;
    // All ten listeners call the same onClick with the tapped view, so the fragment must tell them
    // apart by view id. Debouncing collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_daiban, content and content1 are typed as LinearLayout, so replacing them in the layout
    // with another container type makes binding throw.
    target.ll_daiban = Utils.findRequiredViewAsType(source, R.id.ll_daiban, "field 'll_daiban'", LinearLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_new_car, "field 'tv_new_car' and method 'onClick'");
    target.tv_new_car = Utils.castView(view, R.id.tv_new_car, "field 'tv_new_car'", TextView.class);
    newCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_old_car, "field 'tv_old_car' and method 'onClick'");
    target.tv_old_car = Utils.castView(view, R.id.tv_old_car, "field 'tv_old_car'", TextView.class);
    oldCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment reads or changes these views, but they take no taps here.
    target.tv_rongzi = Utils.findRequiredViewAsType(source, R.id.tv_rongzi, "field 'tv_rongzi'", TextView.class);
    target.tv_tuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tv_tuijian'", TextView.class);
    target.ll_home_bg = Utils.findRequiredViewAsType(source, R.id.ll_home_bg, "field 'll_home_bg'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", GradationScrollView.class);
    // vw_line is stored as a plain View, with no type check.
    target.vw_line = Utils.findRequiredView(source, R.id.vw_line, "field 'vw_line'");
    // From here on the views only take taps, and the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.iv_etc, "method 'onClick'");
    etcIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rz, "method 'onClick'");
    rzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bx, "method 'onClick'");
    bxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sc, "method 'onClick'");
    scView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_motorcade, "method 'onClick'");
    motorcadeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_freight, "method 'onClick'");
    freightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_etc1, "method 'onClick'");
    etc1View = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second call throws instead of clearing twice.
    this.target = null;

    // Nulling the fragment's fields lets it drop the views when its view is destroyed; these
    // fields must not be used after this.
    target.mHomeTitleView = null;
    target.mBanner = null;
    target.mHomeNavigationView = null;
    target.mRvAd = null;
    target.rc_cars = null;
    target.rc_daiban = null;
    target.iv_banner = null;
    target.ll_daiban = null;
    target.contentView = null;
    target.content1 = null;
    target.tv_new_car = null;
    target.tv_old_car = null;
    target.tv_rongzi = null;
    target.tv_tuijian = null;
    target.ll_home_bg = null;
    target.scrollView = null;
    target.vw_line = null;

    // Each view kept for taps has its listener removed, which also drops that listener's reference
    // to the fragment.
    bannerView.setOnClickListener(null);
    bannerView = null;
    newCarView.setOnClickListener(null);
    newCarView = null;
    oldCarView.setOnClickListener(null);
    oldCarView = null;
    etcIconView.setOnClickListener(null);
    etcIconView = null;
    rzView.setOnClickListener(null);
    rzView = null;
    bxView.setOnClickListener(null);
    bxView = null;
    scView.setOnClickListener(null);
    scView = null;
    motorcadeView.setOnClickListener(null);
    motorcadeView = null;
    freightView.setOnClickListener(null);
    freightView = null;
    etc1View.setOnClickListener(null);
    etc1View = null;
  }
}
