/*
 * Compound view that inflates the home board layout into itself and turns taps on its three
 * entries into calls on an optional OnBoardClickListener. The @OnClick methods carry no ids here;
 * the generated binding wires the motorcade-manage, store-on-line and etc views to them.
 */
package com.pelrerel.wlhy.driver.page.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;

public class HomeBoardView extends ConstraintLayout {

    public OnBoardClickListener boardClickListener;

    public HomeBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_home_board, this, true);
        // Binding runs after inflation so the tap targets already exist; binding earlier would not
        // find them.
        ButterKnife.bind(this, this);
    }

    @OnClick
    public void motorManage() {
        // Each handler does nothing while no listener is set.
        if (boardClickListener != null) {
            boardClickListener.onMotorManageClick();
        }
    }

    @OnClick
    public void storeOnLine() {
        if (boardClickListener != null) {
            boardClickListener.onStoreOnLineClick();
        }
    }

    @OnClick
    public void etc() {
        if (boardClickListener != null) {
            boardClickListener.onEtcClick();
        }
    }

    public void setOnBoardClickListener(OnBoardClickListener listener) {
        this.boardClickListener = listener;
    }

    public interface OnBoardClickListener {
        void onMotorManageClick();
        void onStoreOnLineClick();
        void onEtcClick();
    }
}
