/*
 * Page request with mutable pageNum and pageSize. Both start at 0 until set, so each query needs
 * them assigned first.
 */
package com.pelrerel.wlhy.driver.bean;

/**
 * Page request sent inside list queries as {"pageNum":..,"pageSize":..}.
 */
public class PaginationBean {
    private int pageNum;
    private int pageSize;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
