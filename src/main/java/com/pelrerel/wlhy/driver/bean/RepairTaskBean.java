/*
 * Carries eleven task values, seven Strings and four ints, through plain accessors that store and
 * return exactly what they are given, with no validation, defaults or links between fields.
 */
package com.pelrerel.wlhy.driver.bean;

public class RepairTaskBean {

    private String appId;
    private String listNo;
    private String serialNumber;
    /**
     * bussType, vehiclePlateColor, repairType and nextInterface are primitive ints, so each reads
     * 0 until set and cannot show that it is absent. The code gives no meaning to any of their
     * numbers.
     */
    private int bussType;
    private String channel;
    private String vehiclePlate;
    private String faceCardNum;
    private int vehiclePlateColor;
    /**
     * tel is kept as a String, so leading zeros or a plus sign survive; an int or long field would
     * drop them.
     */
    private String tel;
    private int repairType;
    /**
     * nextInterface is only stored and returned. Nothing in this class reads it to choose a
     * following step.
     */
    private int nextInterface;

    public String getAppId() {
        return appId;
    }

    public int getBussType() {
        return bussType;
    }

    public String getChannel() {
        return channel;
    }

    public String getFaceCardNum() {
        return faceCardNum;
    }

    public String getListNo() {
        return listNo;
    }

    public int getNextInterface() {
        return nextInterface;
    }

    public int getRepairType() {
        return repairType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getTel() {
        return tel;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public int getVehiclePlateColor() {
        return vehiclePlateColor;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBussType(int bussType) {
        this.bussType = bussType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFaceCardNum(String faceCardNum) {
        this.faceCardNum = faceCardNum;
    }

    public void setListNo(String listNo) {
        this.listNo = listNo;
    }

    public void setNextInterface(int nextInterface) {
        this.nextInterface = nextInterface;
    }

    public void setRepairType(int repairType) {
        this.repairType = repairType;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public void setVehiclePlateColor(int vehiclePlateColor) {
        this.vehiclePlateColor = vehiclePlateColor;
    }
}
