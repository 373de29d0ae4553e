/*
 * Binds the eight views that CarListActivity reads, and routes debounced clicks on ll_screen to
 * the activity's onClick. ll_screen is looked up once and used twice: as the activity field, after
 * a checked cast, and as the click target kept for unbind. unbind nulls every bound field and
 * removes the listener, and it throws if called again.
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

public class CarListActivity_ViewBinding implements Unbinder {
    public CarListActivity target;

    /**
     * Same view object as target.ll_screen. It is held separately because unbind nulls the
     * activity field before it removes the listener.
     */
    public View viewScreen;

    @UiThread
    public CarListActivity_ViewBinding(final CarListActivity target, View source) {
        this.target = target;


        target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // The description string uses the field name sv_view rather than the id search_sv_view, so
        // a missing view is reported by field.
        target.sv_view = Utils.findRequiredViewAsType(source, R.id.search_sv_view, "field 'sv_view'", AnimationNestedScrollView.class);
        target.search_rl_top = Utils.findRequiredViewAsType(source, R.id.search_rl_top, "field 'search_rl_top'", RelativeLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        View view;
        // The description names both the field and the click method, so an error on a missing id
        // covers both uses.
        view = Utils.findRequiredView(source, R.id.ll_screen, "field 'll_screen' and method 'onClick'");
        // castView checks the type on its own, so a wrong type is reported against the field
        // rather than the method.
        target.ll_screen = Utils.castView(view, R.id.ll_screen, "field 'll_screen'", LinearLayout.class);
        viewScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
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
        CarListActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.iv_back = null;
        target.sv_view = null;
        target.search_rl_top = null;
        target.ll_search = null;
        target.ll_screen = null;
        target.tv_title = null;
        target.rc_cars = null;

        // viewScreen still references the view after target.ll_screen was nulled, which lets the
        // listener be removed here.
        viewScreen.setOnClickListener(null);
        viewScreen = null;
    }
}
