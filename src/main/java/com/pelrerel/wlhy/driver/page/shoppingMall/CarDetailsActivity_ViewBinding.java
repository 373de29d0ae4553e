/*
 * Binds CarDetailsActivity's content layout and image pager by id, and routes debounced clicks on
 * the car price row to the activity's onClick. unbind clears those fields and the listener, and it
 * may be called only once.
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

public class CarDetailsActivity_ViewBinding implements Unbinder {
    public CarDetailsActivity target;

    /**
     * Kept for unbind only. The price row is not exposed as a field on the activity.
     */
    public View viewCarPrice;

    @UiThread
    public CarDetailsActivity_ViewBinding(final CarDetailsActivity target, View source) {
        this.target = target;


        // Throws if R.id.content or R.id.vp_image is missing or has another type.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
        target.vp_image = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vp_image'", ImagePageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ll_car_price, "method 'onClick'");
        viewCarPrice = view;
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
        CarDetailsActivity target = this.target;
        // A second unbind finds target null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.vp_image = null;

        viewCarPrice.setOnClickListener(null);
        viewCarPrice = null;
    }
}
