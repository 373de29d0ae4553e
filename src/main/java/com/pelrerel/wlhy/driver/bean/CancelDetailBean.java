/*
 * Holds the details of one cancellation record as plain fields with getters and setters, and no
 * validation or conversion. Status-like fields are boxed Integers that read null when unset. The
 * two identifiers are primitive longs that read 0 when unset, so a missing id cannot be told apart
 * from an id of zero.
 */
package com.pelrerel.wlhy.driver.bean;

public class CancelDetailBean {
    /**
     * addBlackStatus, like the other Integer statuses, is null when absent. Null-check it before
     * comparing with an int, or unboxing throws.
     */
    private Integer addBlackStatus;
    private String auditOpinion;
    private Integer auditStatus;
    private String cancelReason;
    private String cardNum;
    /**
     * The time fields are raw Strings, kept exactly as received with no parsing.
     */
    private String createTime;
    /**
     * As a primitive, id defaults to 0 if it is never set, and getId never returns null.
     */
    private long id;
    /**
     * The image URL is stored as given, with no format check.
     */
    private String imageUrl;
    private Integer payStatus;
    private String pushErrorMessage;
    private Integer pushStatus;
    private String remark;
    private Integer removeBlackStatus;
    private String submitTime;
    private String updateTime;
    /**
     * userId is also primitive, so an unset value reads 0 rather than null.
     */
    private long userId;

    public Integer getAddBlackStatus() {
        return addBlackStatus;
    }

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public String getPushErrorMessage() {
        return pushErrorMessage;
    }

    public Integer getPushStatus() {
        return pushStatus;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getRemoveBlackStatus() {
        return removeBlackStatus;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setAddBlackStatus(Integer addBlackStatus) {
        this.addBlackStatus = addBlackStatus;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public void setPushErrorMessage(String pushErrorMessage) {
        this.pushErrorMessage = pushErrorMessage;
    }

    public void setPushStatus(Integer pushStatus) {
        this.pushStatus = pushStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemoveBlackStatus(Integer removeBlackStatus) {
        this.removeBlackStatus = removeBlackStatus;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
