/*
 * Binds TruckPKActivity's three RecyclerView fields by id on construction, throwing if a view is
 * missing or is not a RecyclerView. unbind sets them back to null, and there are no click
 * listeners to clear.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class TruckPKActivity_ViewBinding implements Unbinder {
    public TruckPKActivity target;


    @UiThread
    public TruckPKActivity_ViewBinding(TruckPKActivity target, View source) {
        this.target = target;

        target.rc_title = Utils.findRequiredViewAsType(source, R.id.rc_title, "field 'rc_title'", RecyclerView.class);
        target.rc_configuration = Utils.findRequiredViewAsType(source, R.id.rc_configuration, "field 'rc_configuration'", RecyclerView.class);
        target.rc_parameter = Utils.findRequiredViewAsType(source, R.id.rc_parameter, "field 'rc_parameter'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TruckPKActivity target = this.target;
        // The first unbind clears target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc_title = null;
        target.rc_configuration = null;
        target.rc_parameter = null;

    }
}
