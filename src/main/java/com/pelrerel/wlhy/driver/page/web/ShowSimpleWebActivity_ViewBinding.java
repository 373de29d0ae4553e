/*
 * Stores four views from a source view into the web activity's fields, and unbind sets them back
 * to null. With only the activity given, the decor view is searched, so the layout must already be
 * set.
 */
package com.pelrerel.wlhy.driver.page.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.TitleCommonView;

public class ShowSimpleWebActivity_ViewBinding implements Unbinder {
    private ShowSimpleWebActivity target;

    @UiThread
    public ShowSimpleWebActivity_ViewBinding(ShowSimpleWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowSimpleWebActivity_ViewBinding(ShowSimpleWebActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes this throw, with the field name in the
        // message.
        target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
        target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
        target.ViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'ViewTitle'", TitleCommonView.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowSimpleWebActivity target = this.target;
        // target is cleared on the first call, so calling unbind twice throws instead of nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWeb = null;
        target.mPbLoading = null;
        target.ViewTitle = null;
        target.ll_view = null;
    }
}
