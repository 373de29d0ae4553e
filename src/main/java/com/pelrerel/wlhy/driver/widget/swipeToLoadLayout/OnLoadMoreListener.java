package com.pelrerel.wlhy.driver.widget.swipeToLoadLayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
