/*
 * Wires ChooseTimeAndCarActivity to its layout. The constructor looks up eight views by id into
 * the activity's fields. It also attaches click listeners for back, start time, end time and
 * complete on four more views, and keeps those four so unbind can detach them. unbind nulls every
 * bound field and listener and may run only once.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.EditTextClear;

public class ChooseTimeAndCarActivity_ViewBinding implements Unbinder {
    /**
     * This becomes null once unbind has run, and unbind uses it to detect a second call.
     */
    public ChooseTimeAndCarActivity target;
    public View viewBack;
    public View viewStartTime;
    public View viewEndTime;
    public View viewComplete;

    @UiThread
    public ChooseTimeAndCarActivity_ViewBinding(final ChooseTimeAndCarActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class; the quoted field name is used in that error.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextClear.class);
        target.flSearchContainer = Utils.findRequiredViewAsType(source, R.id.fl_search_container, "field 'flSearchContainer'", FrameLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_container, "field 'llNoData'", LinearLayout.class);
        target.mRvResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mRvResult'", RecyclerView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvCarNumber'", TextView.class);
        target.mllSearchContainer = Utils.findRequiredViewAsType(source, R.id.ll_search_container, "field 'mllSearchContainer'", LinearLayout.class);
        // Click targets are kept in fields only so unbind can remove their listeners later.
        View view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
        this.viewBack = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
        // handled the current one, so a fast double tap runs the action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ll_start_time, "method 'startTime'");
        this.viewStartTime = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startTime();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ll_end_time, "method 'endTime'");
        this.viewEndTime = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.endTime();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_title_right, "method 'complete'");
        this.viewComplete = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.complete();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseTimeAndCarActivity target = this.target;
        // Each view listener is cleared as well as each field, so none of these views still holds
        // a reference to the activity through its listener.
        if (target != null) {
            this.target = null;
            target.etSearch = null;
            target.flSearchContainer = null;
            target.llNoData = null;
            target.mRvResult = null;
            target.mTvStartTime = null;
            target.mTvEndTime = null;
            target.mTvCarNumber = null;
            target.mllSearchContainer = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewStartTime.setOnClickListener(null);
            this.viewStartTime = null;
            this.viewEndTime.setOnClickListener(null);
            this.viewEndTime = null;
            this.viewComplete.setOnClickListener(null);
            this.viewComplete = null;
            return;
        }
        // Reached only when target is already null, that is, on a second call to unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
