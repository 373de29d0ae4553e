/*
 * Connects OneCarHistoryActivity to its layout through ButterKnife. It assigns the MapView field
 * and routes taps on the choose-time view to chooseTime. unbind undoes both steps.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pelrerel.wlhy.driver.R;

public class OneCarHistoryActivity_ViewBinding implements Unbinder {
    public OneCarHistoryActivity target;

    public View viewChooseTime;

    @UiThread
    public OneCarHistoryActivity_ViewBinding(final OneCarHistoryActivity target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view throws here, naming the field in the message.
        target.mMapHistory = Utils.findRequiredViewAsType(source, R.id.map_history, "field 'mMapHistory'", MapView.class);
        view = Utils.findRequiredView(source, R.id.tv_choose_time, "method 'chooseTime'");
        viewChooseTime = view;
        // The debouncing listener ignores a second tap that arrives right after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseTime();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OneCarHistoryActivity target = this.target;
        // A second unbind fails fast instead of clearing fields on an activity that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapHistory = null;

        viewChooseTime.setOnClickListener(null);
        viewChooseTime = null;
    }
}
