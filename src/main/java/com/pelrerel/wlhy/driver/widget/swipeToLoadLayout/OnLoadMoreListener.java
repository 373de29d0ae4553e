/*
 * SwipeToLoadLayout calls onLoadMore when a pull-up past its threshold starts loading more.
 */
package com.pelrerel.wlhy.driver.widget.swipeToLoadLayout;

/**
 * 上拉加载更多回调
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
