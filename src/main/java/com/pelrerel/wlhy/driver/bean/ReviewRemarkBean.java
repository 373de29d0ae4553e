/*
 * One audit entry tied to an application number. It carries opinion text, a time, a type, the
 * auditor, a numeric audit value, a freeMargin flag and an id, all stored and returned unchanged.
 */
package com.pelrerel.wlhy.driver.bean;

public class ReviewRemarkBean {

    private String applyNo;
    private String auditOpinion;
    private String auditTime;
    /**
     * auditType and auditVal both read 0 until set, and no range is enforced on either of them.
     */
    private int auditType;
    private String auditUser;
    private int auditVal;
    /**
     * Because this field is a boolean, its getter is isFreeMargin rather than getFreeMargin. It
     * reads false until set.
     */
    private boolean freeMargin;
    private int id;

    public String getApplyNo() {
        return applyNo;
    }

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public int getAuditType() {
        return auditType;
    }

    public String getAuditUser() {
        return auditUser;
    }

    public int getAuditVal() {
        return auditVal;
    }

    public int getId() {
        return id;
    }

    public boolean isFreeMargin() {
        return freeMargin;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
    }

    public void setAuditUser(String auditUser) {
        this.auditUser = auditUser;
    }

    public void setAuditVal(int auditVal) {
        this.auditVal = auditVal;
    }

    public void setFreeMargin(boolean freeMargin) {
        this.freeMargin = freeMargin;
    }

    public void setId(int id) {
        this.id = id;
    }
}
