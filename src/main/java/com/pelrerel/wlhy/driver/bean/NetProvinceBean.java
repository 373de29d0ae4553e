package com.pelrerel.wlhy.driver.bean;

/**
 * A province served by the platform (ecar/api/v1/province).
 */
public class NetProvinceBean {
    public int provinceCode;
    public String provinceName;
}
