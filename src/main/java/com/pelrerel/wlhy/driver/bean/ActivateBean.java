/*
 * Plain data holder with a getter and setter per field. cardNum and id are Long and may be null,
 * the int fields read as 0 when never set, and the time fields are kept as strings with no
 * parsing.
 */
package com.pelrerel.wlhy.driver.bean;

public class ActivateBean {
    /**
     * A null value here throws NullPointerException if a caller unboxes it into a long.
     */
    private Long cardNum;

    private int contractVersion;

    private String expireTime;

    private Long id;

    /**
     * Stored as given; nothing here generates or checks it.
     */
    private String random;

    private String serialNumber;

    private String startTime;

    /**
     * An int defaults to 0, so an unset value cannot be told apart from a real 0.
     */
    private int vehicleClass;

    private String vehiclePlate;

    private int vehiclePlateColor;

    public Long getCardNum() {
        return cardNum;
    }

    public void setCardNum(Long cardNum) {
        this.cardNum = cardNum;
    }

    public int getContractVersion() {
        return contractVersion;
    }

    public void setContractVersion(int contractVersion) {
        this.contractVersion = contractVersion;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getVehicleClass() {
        return vehicleClass;
    }

    public void setVehicleClass(int vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public int getVehiclePlateColor() {
        return vehiclePlateColor;
    }

    public void setVehiclePlateColor(int vehiclePlateColor) {
        this.vehiclePlateColor = vehiclePlateColor;
    }
}
