/*
 * Groups a long interval, a vehicle number, a driver name, a remark and an array of
 * ShippingNoteInfo from the location library, each behind a plain accessor. Because the class is
 * Serializable, serializing it also writes the array's elements, so each ShippingNoteInfo must
 * itself be serializable or serialization fails.
 */
package com.pelrerel.wlhy.driver.bean;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.io.Serializable;

public class TrajectoryBean implements Serializable {

    private long interval;              //位置的上传频率。
    private String vehicleNumber;       //车牌号码和车牌车辆
    private String driverName;          //司机(押运员)姓名
    private String remake;              //备注
    /**
     * The getter returns this same array, so writes into it change the bean; the array is null
     * until set.
     */
    private ShippingNoteInfo sendShippingNoteInfos[];

    public String getDriverName() {
        return driverName;
    }

    public long getInterval() {
        return interval;
    }

    public String getRemake() {
        return remake;
    }

    public ShippingNoteInfo[] getSendShippingNoteInfos() {
        return sendShippingNoteInfos;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

    public void setSendShippingNoteInfos(ShippingNoteInfo[] sendShippingNoteInfos) {
        this.sendShippingNoteInfos = sendShippingNoteInfos;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }
}
