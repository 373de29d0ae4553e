/*
 * Attaches three views of a MyNewsDetailActivity to its fields and clears them again in unbind.
 * Utils.findRequiredViewAsType looks up each id in the given root view and casts it to the stated
 * type. The quoted field name is used in the error when a view is missing.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.TitleCommonView;

public class MyNewsDetailActivity_ViewBinding implements Unbinder {

    public MyNewsDetailActivity target;

    @UiThread
    public MyNewsDetailActivity_ViewBinding(MyNewsDetailActivity target, View view) {
        this.target = target;

        target.mTvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.tv_content_title = Utils.findRequiredViewAsType(view, R.id.tv_content_title, "field 'tv_content_title'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.view_title, "field 'mTvTitle'", TitleCommonView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyNewsDetailActivity target = this.target;
        // Clearing target at once makes any second unbind call fail here instead of nulling fields
        // on an activity that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
        target.tv_content_title = null;
        target.mTvTitle = null;
    }
}
