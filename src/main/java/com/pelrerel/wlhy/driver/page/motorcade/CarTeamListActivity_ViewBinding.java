/*
 * Binds the car-team screen's views into CarTeamListActivity's fields and sends taps on the team
 * header to showTeamDialog. The constructor looks each view up in the given source and fails if
 * one is missing. unbind reverses this by nulling each bound field and removing the header's click
 * listener; it may run only once, since it clears target first and throws if called again.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.NoScrollViewPager;
import com.pelrerel.wlhy.driver.component.TitleSearchView;

public class CarTeamListActivity_ViewBinding implements Unbinder {
  public CarTeamListActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's ll_head field has been
   * cleared.
   */
  public View headView;

  @UiThread
  public CarTeamListActivity_ViewBinding(final CarTeamListActivity target, View source) {
    this.target = target;
    View view;
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    // The description string appears in the error raised when the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'll_head' and method 'showTeamDialog'");
    target.ll_head = Utils.castView(view, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    headView = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled it
    // after an earlier one, so a fast double tap calls showTeamDialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTeamDialog();
      }
    });
    target.mTvCarTeam = Utils.findRequiredViewAsType(source, R.id.tv_car_team, "field 'mTvCarTeam'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_car_count, "field 'mTvCount'", TextView.class);
    target.llFragmentContainer = Utils.findRequiredViewAsType(source, R.id.ll_fragment_container, "field 'llFragmentContainer'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tb_container, "field 'mTabLayout'", TabLayout.class);
    target.mVpCar = Utils.findRequiredViewAsType(source, R.id.vp_car, "field 'mVpCar'", NoScrollViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTvTitle'", TitleSearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTeamListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null; its handler checks isDestroyed before
    // using them.
    target.mSwipeRefresh = null;
    target.ll_head = null;
    target.mTvCarTeam = null;
    target.mTvCount = null;
    target.llFragmentContainer = null;
    target.mTabLayout = null;
    target.mVpCar = null;
    target.mTvTitle = null;

    headView.setOnClickListener(null);
    headView = null;
  }
}
