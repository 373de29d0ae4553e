/*
 * Stores the amounts of one issued bill (capital, interest, service, delay and late fees, and a
 * total) with its period and charge strings. Every value is only set and read back.
 */
package com.pelrerel.wlhy.driver.bean;

public class BillIssuedBean {

    private int delayFee;
    private int serviceFee;
    private int capital;
    /**
     * Stored on its own, not computed. Nothing here checks that it equals capital plus interest
     * plus the fees, so a record can hold a total that differs from those parts.
     */
    private int total;
    private int interest;
    /**
     * Times and the charge date are raw strings with no parsing. An unset one is null, while an
     * unset amount reads as 0.
     */
    private String startTime;
    private String endTime;
    private int lateFee;
    private String chargeId;
    private String chargeDate;

    public int getDelayFee() {
        return delayFee;
    }

    public void setDelayFee(int delayFee) {
        this.delayFee = delayFee;
    }

    public int getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(int serviceFee) {
        this.serviceFee = serviceFee;
    }

    public int getCapital() {
        return capital;
    }

    public void setCapital(int capital) {
        this.capital = capital;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getInterest() {
        return interest;
    }

    public void setInterest(int interest) {
        this.interest = interest;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getLateFee() {
        return lateFee;
    }

    public void setLateFee(int lateFee) {
        this.lateFee = lateFee;
    }

    public String getChargeId() {
        return chargeId;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public String getChargeDate() {
        return chargeDate;
    }

    public void setChargeDate(String chargeDate) {
        this.chargeDate = chargeDate;
    }
}
