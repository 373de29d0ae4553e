/*
 * Name, phone, address and lat/lng as public Strings starting empty; lat and lng need parsing for
 * math.
 */
package com.pelrerel.wlhy.driver.bean;

public class SeverStationBean {
    //服务站
    public String operatingName = "";
    public String tel = "";
    public String address = "";
    public String lat = "";
    public String lng = "";
}
