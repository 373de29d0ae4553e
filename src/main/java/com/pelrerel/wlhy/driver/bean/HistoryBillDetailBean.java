/*
 * Holds the breakdown of one bill: repayDate plus int amounts for total, capital, interest, fees,
 * and how much is repaid, repaying and remaining. Each field has a plain getter and setter, sorted
 * by property name.
 */
package com.pelrerel.wlhy.driver.bean;

public class HistoryBillDetailBean {

    /**
     * All amounts are primitive ints and read 0 until set. The class does not check that remaining
     * equals total minus repaid, or any other sum, so a caller that needs them to agree must
     * compute them itself.
     */
    private int repaying;
    /**
     * repayDate is the only String and reads null until set.
     */
    private String repayDate;
    private int repaid;
    private int total;
    private int serviceFee;
    private int capital;
    private int interest;
    private int remaining;
    private int lateFee;
    private int delayFee;

    public int getCapital() {
        return capital;
    }

    public int getDelayFee() {
        return delayFee;
    }

    public int getInterest() {
        return interest;
    }

    public int getLateFee() {
        return lateFee;
    }

    public int getRemaining() {
        return remaining;
    }

    public int getRepaid() {
        return repaid;
    }

    public String getRepayDate() {
        return repayDate;
    }

    public int getRepaying() {
        return repaying;
    }

    public int getServiceFee() {
        return serviceFee;
    }

    public int getTotal() {
        return total;
    }

    public void setCapital(int capital) {
        this.capital = capital;
    }

    public void setDelayFee(int delayFee) {
        this.delayFee = delayFee;
    }

    public void setInterest(int interest) {
        this.interest = interest;
    }

    public void setLateFee(int lateFee) {
        this.lateFee = lateFee;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public void setRepaid(int repaid) {
        this.repaid = repaid;
    }

    public void setRepayDate(String repayDate) {
        this.repayDate = repayDate;
    }

    public void setRepaying(int repaying) {
        this.repaying = repaying;
    }

    public void setServiceFee(int serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
