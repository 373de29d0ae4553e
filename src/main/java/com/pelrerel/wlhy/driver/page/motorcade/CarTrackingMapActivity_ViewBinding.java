/*
 * Wires CarTrackingMapActivity's annotated view fields and its bottom click handler to a given
 * view tree, and releases them again. The constructor looks up each id in source, assigns it into
 * target, and attaches a click listener on ll_bottom that calls clickBottom. unbind nulls those
 * same fields and that listener, so the binding no longer holds the activity or its views.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pelrerel.wlhy.driver.R;
import com.youth.banner.Banner;

public class CarTrackingMapActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    public CarTrackingMapActivity target;
    public View bottomView;

    @UiThread
    public CarTrackingMapActivity_ViewBinding(final CarTrackingMapActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or its view is not of the given
        // class; the quoted string names the field in that error.
        target.mTrackingMap = Utils.findRequiredViewAsType(source, R.id.map_tracking, "field 'mTrackingMap'", MapView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvNumber'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvIsDriving = Utils.findRequiredViewAsType(source, R.id.tv_is_driving, "field 'mTvIsDriving'", TextView.class);
        target.mTvDrivingMiles = Utils.findRequiredViewAsType(source, R.id.tv_drive_miles, "field 'mTvDrivingMiles'", TextView.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        target.mTvDirection = Utils.findRequiredViewAsType(source, R.id.tv_tracking_1, "field 'mTvDirection'", TextView.class);
        target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_tracking_2, "field 'mTvSpeed'", TextView.class);
        target.mTvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_tracking_3, "field 'mTvTemperature'", TextView.class);
        target.mTvOil = Utils.findRequiredViewAsType(source, R.id.tv_tracking_4, "field 'mTvOil'", TextView.class);
        target.mTvDailyMiles = Utils.findRequiredViewAsType(source, R.id.tv_tracking_5, "field 'mTvDailyMiles'", TextView.class);
        target.mTvMiles = Utils.findRequiredViewAsType(source, R.id.tv_tracking_6, "field 'mTvMiles'", TextView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.ll_banner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'll_banner'", RelativeLayout.class);

        bottomView = Utils.findRequiredView(source, R.id.ll_bottom, "method 'clickBottom'");
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so rapid taps call clickBottom once.
        bottomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBottom();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CarTrackingMapActivity target = this.target;
        // A second unbind fails here instead of running the clearing steps again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTrackingMap = null;
        target.mTvNumber = null;
        target.mTvStatus = null;
        target.mTvIsDriving = null;
        target.mTvDrivingMiles = null;
        target.mTvLocation = null;
        target.mTvDirection = null;
        target.mTvSpeed = null;
        target.mTvTemperature = null;
        target.mTvOil = null;
        target.mTvDailyMiles = null;
        target.mTvMiles = null;
        target.mBanner = null;
        target.ll_banner = null;

        // Clears the listener so the view no longer reaches target through the anonymous class.
        bottomView.setOnClickListener(null);
        bottomView = null;
    }

}
