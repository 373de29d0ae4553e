/*
 * Holds the values of a cancel submission; each getter returns one field and each setter stores
 * one, with no validation.
 */
package com.pelrerel.wlhy.driver.bean;

public class SubmitCancelBean {

    /**
     * Defaults to empty, so the getter yields "" rather than null until set; setCancelRemark(null)
     * still stores null.
     */
    private String cancelRemark = "";
    private String cancelReason;
    private String picUrl;
    private String truckId;
    /**
     * Unset, it reads 0.
     */
    private int cardNum;

    public String getCancelReason() {
        return cancelReason;
    }

    public String getCancelRemark() {
        return cancelRemark;
    }

    public int getCardNum() {
        return cardNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTruckId() {
        return truckId;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCancelRemark(String cancelRemark) {
        this.cancelRemark = cancelRemark;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }
}
