/*
 * Binds ModifyActivity's views. The constructor looks up each required view in source by id,
 * assigns it to the activity's field and wires the confirm button to sure() through a debouncing
 * listener. unbind clears those fields and the listener. It works only once; a second call throws.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.EditTextClear;
import com.pelrerel.wlhy.driver.component.TitleLabView;

public class ModifyActivity_ViewBinding implements Unbinder {
    public ModifyActivity target;

    /**
     * Kept so that unbind can still detach the click listener after the activity's button field
     * has been nulled.
     */
    public View sureView;

    @UiThread
    public ModifyActivity_ViewBinding(final ModifyActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.view_title_lab, "field 'mTitleView'", TitleLabView.class);
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditTextClear.class);
        target.mEtInputSure = Utils.findRequiredViewAsType(source, R.id.et_input_sure, "field 'mEtInputSure'", EditTextClear.class);
        // The button is looked up once, then serves both as the mBtSure field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.bt_sure, "field 'mBtSure' and method 'sure'");
        target.mBtSure = Utils.castView(view, R.id.bt_sure, "field 'mBtSure'", Button.class);
        sureView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-arms, so a quick double
        // tap reaches sure only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.sure();
            }
        });
        target.mLLSureContainer = Utils.findRequiredViewAsType(source, R.id.ll_sure_container, "field 'mLLSureContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyActivity target = this.target;
        // A null target means the bindings were already cleared, so unbinding twice is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mEtInput = null;
        target.mEtInputSure = null;
        target.mBtSure = null;
        target.mLLSureContainer = null;

        sureView.setOnClickListener(null);
        sureView = null;
    }
}
