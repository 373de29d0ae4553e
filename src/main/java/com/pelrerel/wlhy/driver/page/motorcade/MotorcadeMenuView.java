/*
 * A compound view that inflates the fleet menu layout into itself and binds its four entries, so
 * each tap reaches one MotorcadeMenuListener callback. Only constructors that take attributes
 * exist, so the view is created from XML layouts.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;

public class MotorcadeMenuView extends ConstraintLayout {

    public MotorcadeMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MotorcadeMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true makes the inflated content children of this view, which ButterKnife.bind
        // then searches for the clickable icons.
        LayoutInflater.from(context).inflate(R.layout.view_motorcade_menu, this, true);
        ButterKnife.bind(this, this);
    }

    @OnClick
    public void warn() {
        // A tap before any listener is set, or after it is set to null, is ignored.
        if (listener != null) listener.onWarnClick();
    }

    @OnClick
    public void mileage() {
        if (listener != null) listener.onMileageClick();
    }

    @OnClick
    public void tracking() {
        if (listener != null) listener.onTrackingClick();
    }

    @OnClick
    public void historyTrack() {
        if (listener != null) listener.onHistoryTrackClick();
    }

    /**
     * Holds one listener; setting another replaces it.
     */
    public MotorcadeMenuListener listener;

    public void setMotorcadeMenuListener(MotorcadeMenuListener listener) {
        this.listener = listener;
    }

    public interface MotorcadeMenuListener {
        void onWarnClick();

        void onHistoryTrackClick();

        void onTrackingClick();

        void onMileageClick();
    }
}
