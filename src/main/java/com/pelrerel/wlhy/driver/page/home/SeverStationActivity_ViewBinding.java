/*
 * Wires SeverStationActivity's recycler, empty-data layout and city label into its fields from a
 * view tree, and adds a click handler on the city row. unbind reverses all of it and may run only
 * once.
 */
package com.pelrerel.wlhy.driver.page.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class SeverStationActivity_ViewBinding implements Unbinder {
    public SeverStationActivity target;

    public View selectCityView;

    @UiThread
    public SeverStationActivity_ViewBinding(SeverStationActivity target, View view) {
        this.target = target;
        // Each required lookup fails with an exception naming the field when the id is missing or
        // the view has the wrong class.
        target.mRvServerStation = Utils.findRequiredViewAsType(view, R.id.rv_server_station, "field 'mRvServerStation'", RecyclerView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(view, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.tv_city = Utils.findRequiredViewAsType(view, R.id.tv_city, "field 'tv_city'", TextView.class);

        selectCityView = Utils.findRequiredView(view, R.id.ll_select_city, "method 'onClick'");
        // Taps go through the debouncing listener, so a rapid second tap is dropped before it
        // reaches onClick.
        selectCityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SeverStationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first means a repeated unbind throws instead of clearing twice; the click
        // listener is removed last so the view no longer holds the activity.
        this.target = null;

        target.mRvServerStation = null;
        target.ll_no_data = null;
        target.tv_city = null;

        selectCityView.setOnClickListener(null);
        selectCityView = null;
    }
}
