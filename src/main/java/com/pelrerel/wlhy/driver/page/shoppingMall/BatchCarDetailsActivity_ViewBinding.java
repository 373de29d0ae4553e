/*
 * Assigns the sixteen view fields of the batch details activity by looking each one up in the
 * given root by resource id, and unbind sets them all back to null. Each lookup goes through
 * ButterKnife's required-view helper, which throws when the id is absent or the view is not of the
 * expected type, naming the field in the message. The binding keeps a reference to the activity
 * only until unbind runs, and unbind may run once.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.ImagePageView;

public class BatchCarDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are bound. It is set to null by unbind, and that null marks the
     * binding as already cleared.
     */
    public BatchCarDetailsActivity target;

    @UiThread
    public BatchCarDetailsActivity_ViewBinding(BatchCarDetailsActivity target, View source) {
        this.target = target;

        // The lookup order does not matter, since each call is independent and only reads from
        // source.
        target.vp_image = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vp_image'", ImagePageView.class);
        target.ll_top_price = Utils.findRequiredViewAsType(source, R.id.ll_top_price, "field 'll_top_price'", LinearLayout.class);
        target.ll_bottom_price = Utils.findRequiredViewAsType(source, R.id.ll_bottom_price, "field 'll_bottom_price'", LinearLayout.class);
        target.ll_count_down = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'll_count_down'", LinearLayout.class);
        target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
        target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.tv_unit_day = Utils.findRequiredViewAsType(source, R.id.tv_unit_day, "field 'tv_unit_day'", TextView.class);
        target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_top_price = Utils.findRequiredViewAsType(source, R.id.tv_top_price, "field 'tv_top_price'", TextView.class);
        target.tv_bottom_price = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tv_bottom_price'", TextView.class);
        target.tv_engine_type = Utils.findRequiredViewAsType(source, R.id.tv_engine_type, "field 'tv_engine_type'", TextView.class);
        target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
        target.tv_hours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tv_hours'", TextView.class);
        target.tv_minutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tv_minutes'", TextView.class);
        target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and then cleared before the fields are reset, so a
        // repeated unbind reaches the null check and throws instead of running twice.
        BatchCarDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field stops the activity from holding on to views after unbind.
        target.vp_image = null;
        target.ll_top_price = null;
        target.ll_bottom_price = null;
        target.ll_count_down = null;
        target.tv_remarks = null;
        target.tv_day = null;
        target.tv_unit_day = null;
        target.tv_car_number = null;
        target.tv_number = null;
        target.tv_top_price = null;
        target.tv_bottom_price = null;
        target.tv_engine_type = null;
        target.tv_car_type = null;
        target.tv_hours = null;
        target.tv_minutes = null;
        target.tv_second = null;
    }
}
