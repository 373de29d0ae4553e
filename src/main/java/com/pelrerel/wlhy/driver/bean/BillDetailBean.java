/*
 * Plain record of a plate, a period id, a card number and a fee, each stored and returned
 * unchanged.
 */
package com.pelrerel.wlhy.driver.bean;

public class BillDetailBean {

    private String vehiclePlate;
    private String periodId;
    /**
     * Held as a long, so card numbers above 2147483647 fit without wrapping.
     */
    private long cardNum;
    private int fee;

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public String getPeriodId() {
        return periodId;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public long getCardNum() {
        return cardNum;
    }

    public void setCardNum(long cardNum) {
        this.cardNum = cardNum;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }
}
