/*
 * Connects a ShoppingHomeActivity to its layout. The constructor looks up each required view by
 * id, casts it to its field type and stores it in the activity, and it routes the search bar's
 * clicks to the activity's onClick through a debouncing listener. unbind reverses this by nulling
 * those fields and removing the click listener. It may run only once, because the cleared target
 * makes a second call throw.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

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
import com.pelrerel.wlhy.driver.widget.AnimationNestedScrollView;

public class ShoppingHomeActivity_ViewBinding implements Unbinder {
  public ShoppingHomeActivity target;

  public View viewLlSearch;

  @UiThread
  public ShoppingHomeActivity_ViewBinding(final ShoppingHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or has another view
    // type, so the layout must contain all of these views.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.sv_view = Utils.findRequiredViewAsType(source, R.id.search_sv_view, "field 'sv_view'", AnimationNestedScrollView.class);
    target.search_rl_top = Utils.findRequiredViewAsType(source, R.id.search_rl_top, "field 'search_rl_top'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    // Kept so unbind can still detach the click listener after the activity's field is cleared.
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rc_cars = Utils.findRequiredViewAsType(source, R.id.rc_cars, "field 'rc_cars'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingHomeActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails at once instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.iv_back = null;
    target.sv_view = null;
    target.search_rl_top = null;
    target.ll_search = null;
    target.tv_title = null;
    target.rc_cars = null;

    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
  }
}
