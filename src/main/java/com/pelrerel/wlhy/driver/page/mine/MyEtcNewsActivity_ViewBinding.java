/*
 * Binds MyEtcNewsActivity's RecyclerView, swipe layout and no-data view from source by id, failing
 * if any of them is missing. unbind nulls them again; it works once, and a second call throws
 * because the target has already been cleared.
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
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.SwipeToLoadLayout;

public class MyEtcNewsActivity_ViewBinding implements Unbinder {
    public MyEtcNewsActivity target;

    @UiThread
    public MyEtcNewsActivity_ViewBinding(MyEtcNewsActivity target, View source) {
        this.target = target;

        target.mRvNews = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRvNews'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
        target.ll_noData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'll_noData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyEtcNewsActivity target = this.target;
        // The target field doubles as the bound flag, being cleared on the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvNews = null;
        target.mSwipeRefresh = null;
        target.ll_noData = null;
    }
}
