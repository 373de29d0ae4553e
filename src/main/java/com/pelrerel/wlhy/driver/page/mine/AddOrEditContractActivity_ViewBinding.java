/*
 * Butter Knife binding for AddOrEditContractActivity. The constructor looks up each annotated view
 * by id in the inflated layout, stores it in the activity's fields, and routes clicks on the
 * submit button to addOrEdit. unbind undoes this by nulling the fields and removing that click
 * listener.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.ItemEditText;
import com.pelrerel.wlhy.driver.component.ItemView;
import com.pelrerel.wlhy.driver.component.TitleCommonView;

public class AddOrEditContractActivity_ViewBinding implements Unbinder {
    public AddOrEditContractActivity target;

    public View addOrEditView;

    @UiThread
    public AddOrEditContractActivity_ViewBinding(final AddOrEditContractActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", TitleCommonView.class);
        target.iv_switch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
        target.mViewRelationship = Utils.findRequiredViewAsType(source, R.id.view_contact_relationship, "field 'mViewRelationship'", ItemView.class);
        target.mViewIdentify = Utils.findRequiredViewAsType(source, R.id.view_contact_identify, "field 'mViewIdentify'", ItemEditText.class);
        target.mViewName = Utils.findRequiredViewAsType(source, R.id.view_contact_name, "field 'mViewName'", ItemEditText.class);
        target.mViewPhone = Utils.findRequiredViewAsType(source, R.id.view_contact_phone, "field 'mViewPhone'", ItemEditText.class);
        view = Utils.findRequiredView(source, R.id.bt_add_or_edit, "field 'btAddOrEdit' and method 'addOrEdit'");
        target.btAddOrEdit = Utils.castView(view, R.id.bt_add_or_edit, "field 'btAddOrEdit'", Button.class);
        // The button's view is kept here so that unbind can remove its listener.
        addOrEditView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs.
        // This adds to the activity's own submitEnabled guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addOrEdit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddOrEditContractActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.iv_switch = null;
        target.mViewRelationship = null;
        target.mViewIdentify = null;
        target.mViewName = null;
        target.mViewPhone = null;
        target.btAddOrEdit = null;

        addOrEditView.setOnClickListener(null);
        addOrEditView = null;
    }
}
