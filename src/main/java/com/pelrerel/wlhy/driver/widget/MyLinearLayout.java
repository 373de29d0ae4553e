/*
 * Adds nothing to LinearLayout: each constructor passes straight to the parent, so it inflates,
 * measures and lays out like a plain LinearLayout.
 */
package com.pelrerel.wlhy.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 通行记录页的筛选面板
 */
public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
