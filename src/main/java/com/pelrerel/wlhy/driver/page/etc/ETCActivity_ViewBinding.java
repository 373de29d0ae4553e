/*
 * Assigns ETCActivity's menu list and back row from the given root, and throws an exception naming
 * the field when an id is missing or has the wrong type. unbind clears the target and both fields
 * once and throws on a second call. No listener is attached here; the activity sets the back row's
 * listener itself.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.Utils;

public class ETCActivity_ViewBinding implements Unbinder {
    public ETCActivity target;


    @UiThread
    public ETCActivity_ViewBinding(final ETCActivity target, View source) {
        this.target = target;

        target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.rv_etc_menu, "field 'mRvMenu'", RecyclerView.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        ETCActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMenu = null;
        target.ll_back = null;
    }

}
