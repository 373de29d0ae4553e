/*
 * Binds the map view of CheckTrackingActivity from its layout and releases it later: the
 * constructor fills mMapView, and unbind clears that field and the stored target.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pelrerel.wlhy.driver.R;

public class CheckTrackingActivity_ViewBinding implements Unbinder {
    public CheckTrackingActivity target;

    @UiThread
    public CheckTrackingActivity_ViewBinding(CheckTrackingActivity target, View source) {
        this.target = target;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckTrackingActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target != null) {
            this.target = null;
            target.mMapView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
