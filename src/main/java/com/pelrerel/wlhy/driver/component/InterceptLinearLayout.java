/*
 * A LinearLayout whose children stop receiving touch events while a flag is set. setIntercept can
 * switch the flag at any time, and onInterceptTouchEvent checks it for every event passed down.
 * While it is set, the layout's own onTouchEvent handles the gesture instead.
 */
package com.pelrerel.wlhy.driver.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 自定义LinearLayout
 */
public class InterceptLinearLayout extends LinearLayout {

    /**
     * False by default, so the layout acts as a plain LinearLayout until setIntercept(true) is
     * called.
     */
    private boolean mIntercept;

    public InterceptLinearLayout(Context context) {
        this(context, null);
    }

    public InterceptLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mIntercept){
            //拦截，让父控件用自己的onTouchEvent()来处理触摸事件
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 设置是否拦截触摸事件
     */
    public void setIntercept(boolean intercept) {
        mIntercept = intercept;
    }
}
