package com.pelrerel.wlhy.driver.bean;

/**
 * productType starts as "" and customerId as 0 until set.
 */
public class QueryProductTypeBean {
    public String productType = "";
    public long customerId;
}
