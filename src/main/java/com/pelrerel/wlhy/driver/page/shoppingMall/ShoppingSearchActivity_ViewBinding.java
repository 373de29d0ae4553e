/*
 * Connects a ShoppingSearchActivity to its layout. The constructor stores six views in the
 * activity's fields. It also gives the views with ids iv_search_clear, tv_search, iv_back and
 * iv_delete a listener that forwards to the activity's onClick(View). Views that only carry a
 * click are kept here so unbind can remove their listeners. unbind nulls everything and throws if
 * called twice.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.flowWidget.TagFlowLayout;

public class ShoppingSearchActivity_ViewBinding implements Unbinder {
    public ShoppingSearchActivity target;
    public View viewIvSearchClear;
    public View viewTvSearch;
    public View viewIvBack;
    public View viewIvDelete;

    /**
     * Each lookup is required, so a missing id or wrong view class stops binding with an exception
     * naming the field or method. carAdapter, flowAdapter and the other non-view fields are not
     * touched here.
     */
    @UiThread
    public ShoppingSearchActivity_ViewBinding(final ShoppingSearchActivity target, View source) {
        this.target = target;
        target.flow_layout_history = Utils.findRequiredViewAsType(source, R.id.flow_layout_history, "field 'flow_layout_history'", TagFlowLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
        // iv_search_clear is found once and serves two roles: the ImageView field that the text
        // watcher shows and hides, and a click source.
        View view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'iv_search_clear' and method 'onClick'");
        target.iv_search_clear = Utils.castView(view, R.id.iv_search_clear, "field 'iv_search_clear'", ImageView.class);
        this.viewIvSearchClear = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable
        // post has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rc_cars = Utils.findRequiredViewAsType(source, R.id.rc_cars, "field 'rc_cars'", RecyclerView.class);
        target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
        // tv_search, iv_back and iv_delete have no activity field. viewTvSearch and the two fields
        // after it are the only references unbind has to detach them.
        View view2 = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        this.viewTvSearch = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        this.viewIvBack = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
        this.viewIvDelete = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingSearchActivity target = this.target;
        // A null target marks an earlier unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.flow_layout_history = null;
        target.et_search = null;
        target.contentView = null;
        target.iv_search_clear = null;
        target.rc_cars = null;
        target.tv_hot = null;
        // Listeners come off before the views are dropped, since each listener holds target.
        this.viewIvSearchClear.setOnClickListener(null);
        this.viewIvSearchClear = null;
        this.viewTvSearch.setOnClickListener(null);
        this.viewTvSearch = null;
        this.viewIvBack.setOnClickListener(null);
        this.viewIvBack = null;
        this.viewIvDelete.setOnClickListener(null);
        this.viewIvDelete = null;
    }
}
