/*
 * SwipeToLoadLayout calls onRefresh when a pull-down past its threshold starts a refresh.
 */
package com.pelrerel.wlhy.driver.widget.swipeToLoadLayout;

/**
 * 下拉刷新回调
 */
public interface OnRefreshListener {
    void onRefresh();
}
