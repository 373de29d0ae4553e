/*
 * Grid layout manager that turns on auto-measure, so its size follows its items. It also refuses
 * vertical scrolling, so a surrounding scroll container does the scrolling.
 */
package com.pelrerel.wlhy.driver.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 放在滚动容器里的网格: 高度随全部条目撑开, 由外层滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false stops the grid's own vertical scrolling, leaving that to the outer
        // container.
        return false;
    }
}
