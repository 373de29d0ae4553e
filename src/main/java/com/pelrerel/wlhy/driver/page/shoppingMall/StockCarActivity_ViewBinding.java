/*
 * Connects StockCarActivity's view fields to its layout and routes four clickable views to the
 * activity's onClick. The constructor finds each view by id, and Butter Knife's lookup throws if
 * an id is missing or the view is the wrong type. Both tab titles, the back icon and the search
 * bar get debounced listeners. unbind clears the fields and listeners and may run only once.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class StockCarActivity_ViewBinding implements Unbinder {
    public StockCarActivity target;

    /**
     * Kept so unbind can detach the click listeners from these views.
     */
    public View viewActualTime;
    public View viewLongTime;
    public View viewBack;
    public View viewSearch;

    @UiThread
    public StockCarActivity_ViewBinding(final StockCarActivity target, View source) {
        this.target = target;

        View view;
        target.vp_car_price = Utils.findRequiredViewAsType(source, R.id.vp_car_price, "field 'vp_car_price'", ViewPager.class);
        target.iv_line = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'iv_line'", ImageView.class);
        // Each tab title is looked up once as a plain view, cast to TextView for the field, and
        // reused for its click listener.
        view = Utils.findRequiredView(source, R.id.tv_actual_time, "field 'tv_actual_time' and method 'onClick'");
        target.tv_actual_time = Utils.castView(view, R.id.tv_actual_time, "field 'tv_actual_time'", TextView.class);
        viewActualTime = view;
        // Filters rapid repeated clicks, then forwards the view to onClick, which chooses the tab,
        // back or search action by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_long_time, "field 'tv_long_time' and method 'onClick'");
        target.tv_long_time = Utils.castView(view, R.id.tv_long_time, "field 'tv_long_time'", TextView.class);
        viewLongTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        // The back icon and search bar have no activity fields; only their listeners are set.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
        viewSearch = view;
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
        StockCarActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp_car_price = null;
        target.iv_line = null;
        target.tv_actual_time = null;
        target.tv_long_time = null;
        target.tv_search = null;

        viewActualTime.setOnClickListener(null);
        viewActualTime = null;
        viewLongTime.setOnClickListener(null);
        viewLongTime = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
