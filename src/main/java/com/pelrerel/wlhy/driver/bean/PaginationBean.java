package com.pelrerel.wlhy.driver.bean;

/**
 * A page request (pageNum, pageSize), made empty and then filled by its setters.
 */
public class PaginationBean extends PostTrafficRecord.PaginationBean {

    public PaginationBean() {
        super(0, 0);
    }
}
