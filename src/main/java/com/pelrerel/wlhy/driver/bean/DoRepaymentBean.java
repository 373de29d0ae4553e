/*
 * Collects the inputs of a repayment: a remark, an integer amount, attachment ids and user bill
 * ids.
 */
package com.pelrerel.wlhy.driver.bean;

import java.util.List;

public class DoRepaymentBean {

    private String remark;
    /**
     * repaymentAmount is a primitive int, so it reads 0 when unset; its unit is not stated here.
     */
    private int repaymentAmount;
    /**
     * Both id lists start null, and the setters store the caller's list object itself, so later
     * changes to that list show through this bean.
     */
    private List<String> applyAttachmentId;
    private List<String> userBillIds;

    public List<String> getApplyAttachmentId() {
        return applyAttachmentId;
    }

    public String getRemark() {
        return remark;
    }

    public int getRepaymentAmount() {
        return repaymentAmount;
    }

    public List<String> getUserBillIds() {
        return userBillIds;
    }

    public void setApplyAttachmentId(List<String> applyAttachmentId) {
        this.applyAttachmentId = applyAttachmentId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRepaymentAmount(int repaymentAmount) {
        this.repaymentAmount = repaymentAmount;
    }

    public void setUserBillIds(List<String> userBillIds) {
        this.userBillIds = userBillIds;
    }
}
