/*
 * Wraps a FastBle BleDevice together with a selection flag and a status string.
 */
package com.pelrerel.wlhy.driver.bean;

import com.clj.fastble.data.BleDevice;

public class DeviceBean {
    private BleDevice bleDevice;
    /**
     * isSelect starts false and is exposed through isSelect() and setSelect(), the boolean naming
     * pattern for a property called select.
     */
    private boolean isSelect;
    private String status;
    /**
     * The explicit no-argument constructor leaves bleDevice and status null.
     */
    public  DeviceBean (){}

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }



    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
