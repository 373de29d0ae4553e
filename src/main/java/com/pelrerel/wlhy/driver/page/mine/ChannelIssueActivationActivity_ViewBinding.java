/*
 * Binds the plate issue and activation screen. The constructor looks up each required view in
 * source and fills the matching activity fields. It also attaches debounced listeners that forward
 * clicks on the action button, the dismiss strip, the query text and the four color rows to the
 * activity's onClick. The dismiss, query and color-row views get no activity field, so only this
 * object holds them. unbind clears the activity's view fields and removes all seven listeners. It
 * can run only once.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.CarNumberEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChannelIssueActivationActivity_ViewBinding implements Unbinder {
    public ChannelIssueActivationActivity target;

    /**
     * Each clickable view is kept here so unbind can detach its listener.
     */
    public View viewBtn;
    public View viewDismiss;
    public View viewQuery;
    public View viewBlue;
    public View viewYellow;
    public View viewWhiteToGreen;
    public View viewYellowToGreen;

    @UiThread
    public ChannelIssueActivationActivity_ViewBinding(final ChannelIssueActivationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // For example, binding fails if the et_car_number view in the layout is not a
        // CarNumberEditText.
        target.et_car_number = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'et_car_number'", CarNumberEditText.class);
        target.keyboard_view = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboard_view'", KeyboardView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
        target.ll_car_info = Utils.findRequiredViewAsType(source, R.id.ll_car_info, "field 'll_car_info'", LinearLayout.class);
        target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        // tv_btn is both a field and a click target, so it is found once, cast into the field,
        // stored here and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onClick'");
        target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
        viewBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_car_info = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tv_car_info'", TextView.class);
        target.iv_vehicle_color = Utils.findRequiredViewAsType(source, R.id.iv_vehicle_color, "field 'iv_vehicle_color'", ImageView.class);
        // The description names only the method because no field receives this view. It is the
        // text used in the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.ll_dismiss, "method 'onClick'");
        viewDismiss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_query, "method 'onClick'");
        viewQuery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_blue, "method 'onClick'");
        viewBlue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_yellow, "method 'onClick'");
        viewYellow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_white_to_green, "method 'onClick'");
        viewWhiteToGreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_yellow_to_green, "method 'onClick'");
        viewYellowToGreen = view;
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
        ChannelIssueActivationActivity target = this.target;
        // A second call throws because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields leaves the activity holding no references to the bound views.
        target.et_car_number = null;
        target.keyboard_view = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv5 = null;
        target.ll_car_info = null;
        target.tv_car_number = null;
        target.tv_state = null;
        target.tv_btn = null;
        target.tv_car_info = null;
        target.iv_vehicle_color = null;

        // Each anonymous listener captured the activity, so removing them breaks the link from the
        // views back to it.
        viewBtn.setOnClickListener(null);
        viewBtn = null;
        viewDismiss.setOnClickListener(null);
        viewDismiss = null;
        viewQuery.setOnClickListener(null);
        viewQuery = null;
        viewBlue.setOnClickListener(null);
        viewBlue = null;
        viewYellow.setOnClickListener(null);
        viewYellow = null;
        viewWhiteToGreen.setOnClickListener(null);
        viewWhiteToGreen = null;
        viewYellowToGreen.setOnClickListener(null);
        viewYellowToGreen = null;
    }
}
