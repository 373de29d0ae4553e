/* Stand-in for the provincial waybill location SDK's ShippingNoteInfo (com.hdgq.locationlib, a vendor AAR not served
 * by Maven Central): one waybill as the SDK and the app hand it back and forth; members the app uses only. */
package com.hdgq.locationlib.entity;

import java.io.Serializable;

public class ShippingNoteInfo implements Serializable {
    private String shippingNoteNumber;
    private String serialNumber;
    private String vehicleNumber;
    private String driverName;
    private long interval;
    private int sendCount;
    private int alreadySendCount;

    public String getShippingNoteNumber() {
        return shippingNoteNumber;
    }

    public void setShippingNoteNumber(String shippingNoteNumber) {
        this.shippingNoteNumber = shippingNoteNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getDriverName() {
        return driverName;
    }

    public long getInterval() {
        return interval;
    }

    public int getSendCount() {
        return sendCount;
    }

    public int getAlreadySendCount() {
        return alreadySendCount;
    }

    public ShippingNoteInfo copyFor(String vehicle, String driver) {
        ShippingNoteInfo c = new ShippingNoteInfo();
        c.shippingNoteNumber = shippingNoteNumber;
        c.serialNumber = serialNumber;
        c.vehicleNumber = vehicle;
        c.driverName = driver;
        return c;
    }

    public void track(long interval, int sendCount, int alreadySendCount) {
        this.interval = interval;
        this.sendCount = sendCount;
        this.alreadySendCount = alreadySendCount;
    }

    @Override
    public String toString() {
        return "ShippingNoteInfo{" + shippingNoteNumber + "/" + serialNumber + ", " + vehicleNumber + "}";
    }
}
