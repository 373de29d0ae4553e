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

    public CarTrackingMapActivity target;
    public View bottomView;

    @UiThread
    public CarTrackingMapActivity_ViewBinding(final CarTrackingMapActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // the layout and the field types must stay in step.
        target.mTrackingMap = Utils.findRequiredViewAsType(source, R.id.map_tracking, "field 'mTrackingMap'", MapView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvNumber'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvIsDriving = Utils.findRequiredViewAsType(source, R.id.tv_is_driving, "field 'mTvIsDriving'", TextView.class);
        target.mTvDrivingMiles = Utils.findRequiredViewAsType(source, R.id.tv_drive_miles, "field 'mTvDrivingMiles'", TextView.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_tracking_1, "field 'mTv1'", TextView.class);
        target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_tracking_2, "field 'mTv2'", TextView.class);
        target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_tracking_3, "field 'mTv3'", TextView.class);
        target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv_tracking_4, "field 'mTv4'", TextView.class);
        target.mTv5 = Utils.findRequiredViewAsType(source, R.id.tv_tracking_5, "field 'mTv5'", TextView.class);
        target.mTv6 = Utils.findRequiredViewAsType(source, R.id.tv_tracking_6, "field 'mTv6'", TextView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.ll_banner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'll_banner'", RelativeLayout.class);

        bottomView = Utils.findRequiredView(source, R.id.ll_bottom, "method 'clickBottom'");
        // The debouncing listener drops repeat clicks until the main thread has dispatched the
        // first one, so clickBottom runs once per burst.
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
        // Unbinding twice is an error. target is cleared first so that a second call fails here.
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
        target.mTv1 = null;
        target.mTv2 = null;
        target.mTv3 = null;
        target.mTv4 = null;
        target.mTv5 = null;
        target.mTv6 = null;
        target.mBanner = null;
        target.ll_banner = null;

        // Clearing the listener stops the view from holding a reference back to the activity.
        bottomView.setOnClickListener(null);
        bottomView = null;
    }

}
