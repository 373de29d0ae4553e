/*
 * Connects HistoryTrackingActivity's choose button to chooseTimeAndCar through a debounced click
 * listener. On unbind it removes that listener and drops the stored references, and a second
 * unbind throws.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class HistoryTrackingActivity_ViewBinding implements Unbinder {
    public HistoryTrackingActivity target;
    public View viewChooseCarAndTime;

    @UiThread
    public HistoryTrackingActivity_ViewBinding(final HistoryTrackingActivity target, View source) {
        this.target = target;
        // Throws at bind time if the layout has no tv_choose_car_and_time view.
        View view = Utils.findRequiredView(source, R.id.tv_choose_car_and_time, "method 'chooseTimeAndCar'");
        this.viewChooseCarAndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseTimeAndCar();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // No activity fields are bound here, so unbind only clears the target and the one click
        // listener.
        if (this.target != null) {
            this.target = null;
            this.viewChooseCarAndTime.setOnClickListener(null);
            this.viewChooseCarAndTime = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
