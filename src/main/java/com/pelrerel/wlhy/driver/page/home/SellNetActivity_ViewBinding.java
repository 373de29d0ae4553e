/*
 * Attaches SellNetActivity's three view fields and its city-row click handler to an inflated view
 * tree, and detaches them again in unbind. The fields stay null until this constructor runs, and
 * unbind may run only once.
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

public class SellNetActivity_ViewBinding implements Unbinder {
    public SellNetActivity target;

    public View selectCityView;

    @UiThread
    public SellNetActivity_ViewBinding(SellNetActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another class; the
        // quoted text names the field in that error.
        target.mRvSellNet = Utils.findRequiredViewAsType(view, R.id.rv_sell_net, "field 'mRvSellNet'", RecyclerView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(view, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.tv_city = Utils.findRequiredViewAsType(view, R.id.tv_city, "field 'tv_city'", TextView.class);

        selectCityView = Utils.findRequiredView(view, R.id.ll_select_city, "method 'onClick'");
        // The debouncing wrapper ignores a tap that follows another before its reset, then
        // forwards the rest to the activity's onClick.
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
        SellNetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so a second unbind hits the exception above;
        // removing the listener drops the view's reference back to the activity.
        this.target = null;

        target.mRvSellNet = null;
        target.ll_no_data = null;
        target.tv_city = null;

        selectCityView.setOnClickListener(null);
        selectCityView = null;
    }
}
