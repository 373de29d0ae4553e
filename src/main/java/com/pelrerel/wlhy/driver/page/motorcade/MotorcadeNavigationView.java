/*
 * A compound view that inflates the navigation strip into itself and maps its three entries to
 * indices 0, 1 and 2, passed through MotorcadeNavigationListener.onItemSelected. The fragment
 * forwards that index as the car-team position.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;

public class MotorcadeNavigationView extends ConstraintLayout {

    public MotorcadeNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MotorcadeNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_motorcade_navigation, this, true);
        ButterKnife.bind(this, this);
    }

    @OnClick
    public void allCar() {
        // allCar sends 0, onlineCar sends 1 and drivingCar sends 2; with no listener set, the tap
        // is dropped.
        if (listener != null) listener.onItemSelected(0);
    }

    @OnClick
    public void onlineCar() {
        if (listener != null) listener.onItemSelected(1);
    }

    @OnClick
    public void drivingCar() {
        if (listener != null) listener.onItemSelected(2);
    }

    /**
     * Holds one listener; a later setter call replaces it.
     */
    public MotorcadeNavigationListener listener;

    public void setOnMotorcadeNavigationListener(MotorcadeNavigationListener listener) {
        this.listener = listener;
    }

    public interface MotorcadeNavigationListener {
        void onItemSelected(int id);

    }
}
