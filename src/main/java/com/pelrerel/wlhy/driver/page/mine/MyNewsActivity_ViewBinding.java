/*
 * Finds MyNewsActivity's list and no-data view in source by id and assigns them, failing if either
 * is missing; unbind nulls both and throws if it is run again.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;

public class MyNewsActivity_ViewBinding implements Unbinder {
    public MyNewsActivity target;

    @UiThread
    public MyNewsActivity_ViewBinding(MyNewsActivity target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.ll_noData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'll_noData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyNewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.ll_noData = null;
    }
}
