/*
 * Binds SpecificCarDetailsActivity's contentView and vp_image fields and sends clicks on
 * ll_car_price to its onClick. unbind nulls both fields, removes that listener, and throws if run
 * a second time.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.ImagePageView;

public class SpecificCarDetailsActivity_ViewBinding implements Unbinder {
    public SpecificCarDetailsActivity target;
    public View viewLlCarPrice;

    @UiThread
    public SpecificCarDetailsActivity_ViewBinding(final SpecificCarDetailsActivity target, View source) {
        this.target = target;
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
        target.vp_image = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vp_image'", ImagePageView.class);
        // ll_car_price has no activity field, so viewLlCarPrice is the only reference unbind has
        // for removing its listener.
        View view = Utils.findRequiredView(source, R.id.ll_car_price, "method 'onClick'");
        this.viewLlCarPrice = view;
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
        SpecificCarDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.contentView = null;
        target.vp_image = null;
        // The listener holds target, so it is removed before the view reference is dropped.
        this.viewLlCarPrice.setOnClickListener(null);
        this.viewLlCarPrice = null;
    }
}
