/*
 * Wires SearchCarActivity to its layout through ButterKnife. The constructor assigns eight view
 * fields and attaches debounced click listeners to four controls. Each listener passes the tapped
 * view to onClick, which chooses its action by view id. unbind releases the fields and listeners
 * so the activity can be freed.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.EditTextClear;
import com.pelrerel.wlhy.driver.component.FlowLayout;

public class SearchCarActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to detect a second call.
     */
    public SearchCarActivity target;

    /**
     * Kept so unbind can remove the listener; the same applies to the three fields below.
     */
    public View viewBack;

    public View viewDismiss;

    public View viewClean;

    public View viewDelete;

    /**
     * Must run on the main thread because it reads and changes views.
     */
    @UiThread
    public SearchCarActivity_ViewBinding(final SearchCarActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws here, naming the field in the message.
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flowLayout'", FlowLayout.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
        target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mRvSearch'", RecyclerView.class);
        target.mFlSearchContainer = Utils.findRequiredViewAsType(source, R.id.fl_search_container, "field 'mFlSearchContainer'", RelativeLayout.class);
        target.mLLNodata = Utils.findRequiredViewAsType(source, R.id.ll_no_data_container, "field 'mLLNodata'", LinearLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditTextClear.class);
        target.mllHistoryContainer = Utils.findRequiredViewAsType(source, R.id.ll_history_container, "field 'mllHistoryContainer'", LinearLayout.class);
        // KeyboardView is bound even though the activity here never reads it directly.
        target.keyboard_view = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboard_view'", KeyboardView.class);
        // The same local variable is reused for each of the four clickable views in turn.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        viewBack = view;
        // Passes p0 so that one onClick method can serve back, dismiss, clean and delete.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Dismiss leads onClick to hide the plate keyboard.
        view = Utils.findRequiredView(source, R.id.ll_dismiss, "method 'onClick'");
        viewDismiss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Clean and delete below lead to the same history-clearing branch in onClick.
        view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onClick'");
        viewClean = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchCarActivity target = this.target;
        // Calling unbind twice throws instead of running with a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the view fields stops the activity from keeping references to destroyed views.
        target.flowLayout = null;
        target.mTvNoData = null;
        target.mRvSearch = null;
        target.mFlSearchContainer = null;
        target.mLLNodata = null;
        target.mEtSearch = null;
        target.mllHistoryContainer = null;
        target.keyboard_view = null;

        // Listeners are detached before the references are dropped, so none can call back into the
        // released activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewDismiss.setOnClickListener(null);
        viewDismiss = null;
        viewClean.setOnClickListener(null);
        viewClean = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
