/*
 * Assigns seven views of ChangeCarInfoActivity from the given root. The lookup throws an exception
 * naming the field if any id is absent or has another view type. No click listeners are attached,
 * so unbind only clears the stored target and the seven fields, and a second call throws because
 * the target is already null.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.ItemEditText;

import butterknife.internal.Utils;

public class ChangeCarInfoActivity_ViewBinding implements Unbinder {
    public ChangeCarInfoActivity target;


    @UiThread
    public ChangeCarInfoActivity_ViewBinding(final ChangeCarInfoActivity target, View source) {
        this.target = target;

        target.item_card_type = Utils.findRequiredViewAsType(source, R.id.item_card_type, "field 'item_card_type'", ItemEditText.class);
        target.item_card_time = Utils.findRequiredViewAsType(source, R.id.item_card_time, "field 'item_card_time'", ItemEditText.class);
        target.item_product_type = Utils.findRequiredViewAsType(source, R.id.item_product_type, "field 'item_product_type'", ItemEditText.class);
        target.item_card_number = Utils.findRequiredViewAsType(source, R.id.item_card_number, "field 'item_card_number'", ItemEditText.class);
        target.item_obu_number = Utils.findRequiredViewAsType(source, R.id.item_obu_number, "field 'item_obu_number'", ItemEditText.class);
        target.ll_card = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'll_card'", LinearLayout.class);
        // tv_cancel gets only a field reference in this class, with no listener.
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeCarInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes the null check above reject any repeated
        // call.
        this.target = null;

        target.item_card_type = null;
        target.item_card_time = null;
        target.item_product_type = null;
        target.item_card_number = null;
        target.item_obu_number = null;
        target.ll_card = null;
        target.tv_cancel = null;

    }

}
