package com.pelrerel.wlhy.driver.widget.swipeToLoadLayout;

public interface OnRefreshListener {
    void onRefresh();
}
