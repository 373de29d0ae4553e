/*
 * Wires the activity's views and clicks at construction and clears them in unbind. The constructor
 * looks up each required view in source and assigns it to the activity's fields, keeping the two
 * clickable views so unbind can detach their listeners; unbind may be called only once.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.PersonalInfoItemView;

public class ETCCancelActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null here marks bindings already released.
     */
    public ETCCancelActivity target;

    public View viewTvSubmit;
    public View viewIvPicture;

    @UiThread
    public ETCCancelActivity_ViewBinding(final ETCCancelActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the quoted field when the view is missing from
        // the layout.
        target.rb_have_card = Utils.findRequiredViewAsType(source, R.id.rb_have_card, "field 'rb_have_card'", RadioButton.class);
        target.rb_no_card = Utils.findRequiredViewAsType(source, R.id.rb_no_card, "field 'rb_no_card'", RadioButton.class);
        target.item_cancel_cause = Utils.findRequiredViewAsType(source, R.id.item_cancel_cause, "field 'item_cancel_cause'", PersonalInfoItemView.class);
        target.et_remake = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'et_remake'", EditText.class);
        // iv_picture is both a field and a click target, so it is looked up once as a plain View,
        // cast for the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_picture, "field 'iv_picture' and method 'toSelectPhoto'");
        target.iv_picture = Utils.castView(view, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
        viewIvPicture = view;
        // Debouncing listeners drop rapid repeat taps, so a double tap does not start two picks or
        // two submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.toSelectPhoto();
            }
        });
        // tv_submit has no field; the view is kept only so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
        viewTvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ETCCancelActivity target = this.target;
        // A second unbind throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rb_have_card = null;
        target.rb_no_card = null;
        target.item_cancel_cause = null;
        target.et_remake = null;
        target.iv_picture = null;

        // Listeners are removed so the views no longer call back into the released activity.
        viewIvPicture.setOnClickListener(null);
        viewIvPicture = null;


        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;

    }
}
