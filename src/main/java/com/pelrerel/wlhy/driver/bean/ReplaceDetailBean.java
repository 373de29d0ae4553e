/*
 * Holds one replacement application record: its ids, type and status codes, reason and audit text,
 * image URLs, a fee and three time fields kept as Strings. Every member is a plain getter or
 * setter with no validation, so status values such as auditStatus, payStatus and pushStatus can be
 * set in any combination. Six of its fields share names and types with SubmitReplaceBean, so a
 * detail record can supply most of a submission by matching getters to setters.
 */
package com.pelrerel.wlhy.driver.bean;

public class ReplaceDetailBean {

    private String applyReason;
    /**
     * The type and status codes are Integers, so null means unset. Comparing one with == against
     * an int literal unboxes it and throws NullPointerException when it is null.
     */
    private Integer applyType;
    private String auditOpinion;
    private Integer auditStatus;
    private Integer businessType;
    private String createTime;
    /**
     * feeAmount is an Integer with no unit or scale applied here. Any formatting or conversion of
     * the amount is left to callers, and null must be handled first.
     */
    private Integer feeAmount;
    /**
     * id, truckId and userId are primitive longs, unlike the boxed codes, so they read 0 when
     * never set rather than null.
     */
    private long id;
    private String idCardProofImageUrl;
    /**
     * latestFailReason holds a single String, so setting it replaces any earlier reason rather
     * than adding to a history.
     */
    private String latestFailReason;
    private String listNo;
    private String oldDeviceImageUrl;
    private Integer payStatus;
    private Integer pushStatus;
    /**
     * createTime, submitTime and updateTime stay raw Strings. Nothing here parses them or checks
     * that one comes before another.
     */
    private String submitTime;
    private long truckId;
    private String updateTime;
    private long userId;
    private String vehiclePalate;

    public String getApplyReason() {
        return applyReason;
    }

    public Integer getApplyType() {
        return applyType;
    }

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getFeeAmount() {
        return feeAmount;
    }

    public long getId() {
        return id;
    }

    public String getIdCardProofImageUrl() {
        return idCardProofImageUrl;
    }

    public String getLatestFailReason() {
        return latestFailReason;
    }

    public String getListNo() {
        return listNo;
    }

    public String getOldDeviceImageUrl() {
        return oldDeviceImageUrl;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public Integer getPushStatus() {
        return pushStatus;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public long getTruckId() {
        return truckId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUserId() {
        return userId;
    }

    public String getVehiclePalate() {
        return vehiclePalate;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public void setApplyType(Integer applyType) {
        this.applyType = applyType;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFeeAmount(Integer feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdCardProofImageUrl(String idCardProofImageUrl) {
        this.idCardProofImageUrl = idCardProofImageUrl;
    }

    public void setLatestFailReason(String latestFailReason) {
        this.latestFailReason = latestFailReason;
    }

    public void setListNo(String listNo) {
        this.listNo = listNo;
    }

    public void setOldDeviceImageUrl(String oldDeviceImageUrl) {
        this.oldDeviceImageUrl = oldDeviceImageUrl;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public void setPushStatus(Integer pushStatus) {
        this.pushStatus = pushStatus;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public void setTruckId(long truckId) {
        this.truckId = truckId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVehiclePalate(String vehiclePalate) {
        this.vehiclePalate = vehiclePalate;
    }
}
