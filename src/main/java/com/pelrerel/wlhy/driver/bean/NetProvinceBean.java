package com.pelrerel.wlhy.driver.bean;

/**
 * 省份 (ecar/api/v1/province)
 */
public class NetProvinceBean {
    public String provinceName = "";
    public int provinceCode;
}
