package com.pelrerel.wlhy.driver.bean;

/**
 * A province served by the platform (ecar/api/v1/province).
 */
public class NetProvinceBean {
    public String provinceCode;
    public String provinceName;
}
