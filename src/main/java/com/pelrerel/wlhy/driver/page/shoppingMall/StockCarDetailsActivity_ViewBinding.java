/*
 * Connects StockCarDetailsActivity's public view fields to its layout and routes three clickable
 * views to the activity's onClick. The constructor fills every field by id, and Butter Knife's
 * lookup throws if an id is missing or a view has a different type. The three click targets are
 * also stored here so unbind can detach their listeners. unbind undoes all of this once and
 * rejects a second call.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.ImagePageView;

public class StockCarDetailsActivity_ViewBinding implements Unbinder {
    public StockCarDetailsActivity target;

    /**
     * Used only to remove listeners in unbind; the activity has no fields for these three views.
     */
    public View viewOffer;
    public View viewConsult;
    public View viewBack;

    /**
     * Runs on the UI thread with source as the activity's root view. Every lookup searches under
     * source, so a layout lacking any of these ids makes construction throw before the activity
     * can use any field.
     */
    @UiThread
    public StockCarDetailsActivity_ViewBinding(final StockCarDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The layout id "content" is stored in contentView, so here the field name does not follow
        // the id as it does on the lines below.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
        // vp_image is typed as the custom ImagePageView, so the view with this id in the layout
        // must be of that class.
        target.vp_image = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vp_image'", ImagePageView.class);
        // The three RecyclerViews are only bound here; adapters and layout managers are left to
        // the activity.
        target.rc_car = Utils.findRequiredViewAsType(source, R.id.rc_car, "field 'rc_car'", RecyclerView.class);
        target.rc_car_image = Utils.findRequiredViewAsType(source, R.id.rc_car_image, "field 'rc_car_image'", RecyclerView.class);
        target.rc_config = Utils.findRequiredViewAsType(source, R.id.rc_config, "field 'rc_config'", RecyclerView.class);
        target.ll_car_list = Utils.findRequiredViewAsType(source, R.id.ll_car_list, "field 'll_car_list'", LinearLayout.class);
        target.ll_only_one = Utils.findRequiredViewAsType(source, R.id.ll_only_one, "field 'll_only_one'", LinearLayout.class);
        target.ll_wholesale = Utils.findRequiredViewAsType(source, R.id.ll_wholesale, "field 'll_wholesale'", LinearLayout.class);
        target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
        target.ll_config = Utils.findRequiredViewAsType(source, R.id.ll_config, "field 'll_config'", LinearLayout.class);
        target.ll_is_account = Utils.findRequiredViewAsType(source, R.id.ll_is_account, "field 'll_is_account'", LinearLayout.class);
        target.ll_count_down = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'll_count_down'", LinearLayout.class);
        target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
        target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.tv_unit_day = Utils.findRequiredViewAsType(source, R.id.tv_unit_day, "field 'tv_unit_day'", TextView.class);
        target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
        target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_sale_way = Utils.findRequiredViewAsType(source, R.id.tv_sale_way, "field 'tv_sale_way'", TextView.class);
        target.tv_by_stages = Utils.findRequiredViewAsType(source, R.id.tv_by_stages, "field 'tv_by_stages'", TextView.class);
        target.tv_release_date = Utils.findRequiredViewAsType(source, R.id.tv_release_date, "field 'tv_release_date'", TextView.class);
        target.tv_license_plate_date = Utils.findRequiredViewAsType(source, R.id.tv_license_plate_date, "field 'tv_license_plate_date'", TextView.class);
        target.tv_insurance_due_date = Utils.findRequiredViewAsType(source, R.id.tv_insurance_due_date, "field 'tv_insurance_due_date'", TextView.class);
        target.tv_negotiate_price = Utils.findRequiredViewAsType(source, R.id.tv_negotiate_price, "field 'tv_negotiate_price'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_hours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tv_hours'", TextView.class);
        target.tv_minutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tv_minutes'", TextView.class);
        target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_cd = Utils.findRequiredViewAsType(source, R.id.tv_cd, "field 'tv_cd'", TextView.class);
        target.tv_gd = Utils.findRequiredViewAsType(source, R.id.tv_gd, "field 'tv_gd'", TextView.class);
        target.tv_kd = Utils.findRequiredViewAsType(source, R.id.tv_kd, "field 'tv_kd'", TextView.class);
        target.tv_sccj = Utils.findRequiredViewAsType(source, R.id.tv_sccj, "field 'tv_sccj'", TextView.class);
        target.tv_zs = Utils.findRequiredViewAsType(source, R.id.tv_zs, "field 'tv_zs'", TextView.class);
        target.tv_ccrq = Utils.findRequiredViewAsType(source, R.id.tv_ccrq, "field 'tv_ccrq'", TextView.class);
        target.tv_sprq = Utils.findRequiredViewAsType(source, R.id.tv_sprq, "field 'tv_sprq'", TextView.class);
        target.tv_njrq = Utils.findRequiredViewAsType(source, R.id.tv_njrq, "field 'tv_njrq'", TextView.class);
        target.tv_gclx = Utils.findRequiredViewAsType(source, R.id.tv_gclx, "field 'tv_gclx'", TextView.class);
        target.ll_trailer_config = Utils.findRequiredViewAsType(source, R.id.ll_trailer_config, "field 'll_trailer_config'", LinearLayout.class);
        // ll_no_data, rl_content and tv_message are bound like the rest; which of them is visible
        // is decided in the activity.
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        // tv_offer, tv_consult and iv_back are looked up only for clicks, so the lookup
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.tv_offer, "method 'onClick'");
        viewOffer = view;
        // Filters rapid repeated clicks, then forwards the view to target.onClick, which must tell
        // the three sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_consult, "method 'onClick'");
        viewConsult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears this.target before anything else, so a second unbind throws rather than running
     * again; the local copy keeps the activity usable for the rest of the method.
     */
    @Override
    @CallSuper
    public void unbind() {
        StockCarDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null, so code that reads one after unbinding sees null
        // instead of a view.
        target.contentView = null;
        target.vp_image = null;
        target.rc_car = null;
        target.rc_car_image = null;
        target.rc_config = null;
        target.ll_car_list = null;
        target.ll_only_one = null;
        target.ll_wholesale = null;
        target.ll_price = null;
        target.ll_config = null;
        target.ll_is_account = null;
        target.ll_count_down = null;
        target.tv_remarks = null;
        target.tv_day = null;
        target.tv_unit_day = null;
        target.tv_car_number = null;
        target.tv_car_type = null;
        target.tv_num = null;
        target.tv_sale_way = null;
        target.tv_by_stages = null;
        target.tv_release_date = null;
        target.tv_license_plate_date = null;
        target.tv_insurance_due_date = null;
        target.tv_negotiate_price = null;
        target.tv_price = null;
        target.tv_hours = null;
        target.tv_minutes = null;
        target.tv_second = null;
        target.tv_title = null;
        target.tv_cd = null;
        target.tv_gd = null;
        target.tv_kd = null;
        target.tv_sccj = null;
        target.tv_zs = null;
        target.tv_ccrq = null;
        target.tv_sprq = null;
        target.tv_njrq = null;
        target.tv_gclx = null;
        target.ll_trailer_config = null;
        target.ll_no_data = null;
        target.rl_content = null;
        target.tv_message = null;

        // Listeners are removed before the references are dropped, because only these fields still
        // point at the clickable views.
        viewOffer.setOnClickListener(null);
        viewOffer = null;
        viewConsult.setOnClickListener(null);
        viewConsult = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
