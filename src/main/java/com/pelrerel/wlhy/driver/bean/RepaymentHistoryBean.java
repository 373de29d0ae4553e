/*
 * One repayment record, with apply-side fields (attachment, remark, time, user) and approval-side
 * fields with the same shape. It also holds a bill date, an amount, a state and bill ids packed
 * into one String. Every member is a getter or setter with no logic, so no rule ties the approval
 * fields to the apply fields or to state.
 */
package com.pelrerel.wlhy.driver.bean;

public class RepaymentHistoryBean {

    private String applyAttachment;
    private String applyRemark;
    private String applyTime;
    /**
     * applyUserId is an int while approvalUserId is a String, so the two ids cannot be compared
     * without converting one of them first.
     */
    private int applyUserId;
    private String approvalAttachment;
    private String approvalRemark;
    private String approvalTime;
    private String approvalUserId;
    private String billDate;
    /**
     * The amount is a whole number. Any fractional value must be rounded or scaled by the caller
     * before it is set.
     */
    private int repaymentAmount;
    /**
     * This is a boxed Long, so it can be null. Assigning getRepaymentInfoId() to a primitive long
     * while it is null throws a NullPointerException during unboxing.
     */
    private Long repaymentInfoId;
    /**
     * state reads 0 until set, and no set of allowed values is enforced.
     */
    private int state;
    /**
     * Several bill ids are held in one String, and this class does not split or parse them.
     */
    private String userBillIds;

    public String getApplyAttachment() {
        return applyAttachment;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public int getApplyUserId() {
        return applyUserId;
    }

    public String getApprovalAttachment() {
        return approvalAttachment;
    }

    public String getApprovalRemark() {
        return approvalRemark;
    }

    public String getApprovalTime() {
        return approvalTime;
    }

    public String getApprovalUserId() {
        return approvalUserId;
    }

    public String getBillDate() {
        return billDate;
    }

    public int getRepaymentAmount() {
        return repaymentAmount;
    }

    public Long getRepaymentInfoId() {
        return repaymentInfoId;
    }

    public int getState() {
        return state;
    }

    public String getUserBillIds() {
        return userBillIds;
    }

    public void setApplyAttachment(String applyAttachment) {
        this.applyAttachment = applyAttachment;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setApplyUserId(int applyUserId) {
        this.applyUserId = applyUserId;
    }

    public void setApprovalAttachment(String approvalAttachment) {
        this.approvalAttachment = approvalAttachment;
    }

    public void setApprovalRemark(String approvalRemark) {
        this.approvalRemark = approvalRemark;
    }

    public void setApprovalTime(String approvalTime) {
        this.approvalTime = approvalTime;
    }

    public void setApprovalUserId(String approvalUserId) {
        this.approvalUserId = approvalUserId;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public void setRepaymentAmount(int repaymentAmount) {
        this.repaymentAmount = repaymentAmount;
    }

    public void setRepaymentInfoId(Long repaymentInfoId) {
        this.repaymentInfoId = repaymentInfoId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserBillIds(String userBillIds) {
        this.userBillIds = userBillIds;
    }
}
