/*
 * Holds a list of application records together with a separate total count. Each record is a
 * ListBean made only of fields with plain getters and setters. No accessor in this file validates,
 * converts or copies anything. Every value is stored and returned exactly as it was given.
 */
package com.pelrerel.wlhy.driver.bean;

import java.util.List;

public class ApplyProgressListBean {
    /**
     * getList returns this same list reference. Changes the caller makes to the returned list
     * therefore show up in the bean. The field is null until setList is called.
     */
    private List<ListBean> list;
    /**
     * total is boxed and null when unset. Nothing here ties it to the list's size, so the two can
     * differ.
     */
    private Integer total;

    public List<ListBean> getList() {
        return list;
    }

    public Integer getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * One application record. Every numeric field is a boxed Integer, so a missing value stays
     * null rather than becoming 0.
     */
    public static class ListBean {
        private String applyNo;
        /**
         * Comparing any of these Integer status fields with == against an int unboxes the value. A
         * null field then throws, so check for null first or use equals.
         */
        private Integer applyStatus;
        /**
         * The time is kept as raw text. No parsing or format check happens in this class.
         */
        private String applyTime;
        private Integer businessType;
        private Integer cancelStatus;
        /**
         * Ids such as cardId and truckId are Strings, so they are never converted to numbers and
         * cannot overflow.
         */
        private String cardId;
        private Integer cardIssueStatus;
        private Integer orderSendStatus;
        private Integer paymentStatus;
        private String postCompany;
        private Integer postStatus;
        private String postTrackNumber;
        private String productType;
        private Integer reapplyOrReplaceApplyType;
        private Integer reapplyOrReplaceBusinessType;
        private Integer reapplyOrReplaceStatus;
        /**
         * stage is another nullable Integer with no range check; its values are whatever the
         * setter received.
         */
        private Integer stage;
        private Integer truckHeadSupplementUploadAuditStatus;
        private Integer truckHeadSupplementUploadSwitch;
        private String truckId;
        private String truckType;
        private String vehiclePlate;

        /**
         * Like every getter in ListBean, this returns the field unchanged, which may be null.
         */
        public String getApplyNo() {
            return applyNo;
        }

        public Integer getApplyStatus() {
            return applyStatus;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public Integer getBusinessType() {
            return businessType;
        }

        public Integer getCancelStatus() {
            return cancelStatus;
        }

        public String getCardId() {
            return cardId;
        }

        public Integer getCardIssueStatus() {
            return cardIssueStatus;
        }

        public Integer getOrderSendStatus() {
            return orderSendStatus;
        }

        public Integer getPaymentStatus() {
            return paymentStatus;
        }

        public String getPostCompany() {
            return postCompany;
        }

        public Integer getPostStatus() {
            return postStatus;
        }

        public String getPostTrackNumber() {
            return postTrackNumber;
        }

        public String getProductType() {
            return productType;
        }

        public Integer getReapplyOrReplaceApplyType() {
            return reapplyOrReplaceApplyType;
        }

        public Integer getReapplyOrReplaceBusinessType() {
            return reapplyOrReplaceBusinessType;
        }

        public Integer getReapplyOrReplaceStatus() {
            return reapplyOrReplaceStatus;
        }

        public Integer getStage() {
            return stage;
        }

        public Integer getTruckHeadSupplementUploadAuditStatus() {
            return truckHeadSupplementUploadAuditStatus;
        }

        public Integer getTruckHeadSupplementUploadSwitch() {
            return truckHeadSupplementUploadSwitch;
        }

        public String getTruckId() {
            return truckId;
        }

        public String getTruckType() {
            return truckType;
        }

        public String getVehiclePlate() {
            return vehiclePlate;
        }

        /**
         * Setters accept null and store the argument as given, with no checks.
         */
        public void setApplyNo(String applyNo) {
            this.applyNo = applyNo;
        }

        public void setApplyStatus(Integer applyStatus) {
            this.applyStatus = applyStatus;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setBusinessType(Integer businessType) {
            this.businessType = businessType;
        }

        public void setCancelStatus(Integer cancelStatus) {
            this.cancelStatus = cancelStatus;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setCardIssueStatus(Integer cardIssueStatus) {
            this.cardIssueStatus = cardIssueStatus;
        }

        public void setOrderSendStatus(Integer orderSendStatus) {
            this.orderSendStatus = orderSendStatus;
        }

        public void setPaymentStatus(Integer paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public void setPostCompany(String postCompany) {
            this.postCompany = postCompany;
        }

        public void setPostStatus(Integer postStatus) {
            this.postStatus = postStatus;
        }

        public void setPostTrackNumber(String postTrackNumber) {
            this.postTrackNumber = postTrackNumber;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setReapplyOrReplaceApplyType(Integer reapplyOrReplaceApplyType) {
            this.reapplyOrReplaceApplyType = reapplyOrReplaceApplyType;
        }

        public void setReapplyOrReplaceBusinessType(Integer reapplyOrReplaceBusinessType) {
            this.reapplyOrReplaceBusinessType = reapplyOrReplaceBusinessType;
        }

        public void setReapplyOrReplaceStatus(Integer reapplyOrReplaceStatus) {
            this.reapplyOrReplaceStatus = reapplyOrReplaceStatus;
        }

        public void setStage(Integer stage) {
            this.stage = stage;
        }

        public void setTruckHeadSupplementUploadAuditStatus(Integer truckHeadSupplementUploadAuditStatus) {
            this.truckHeadSupplementUploadAuditStatus = truckHeadSupplementUploadAuditStatus;
        }

        public void setTruckHeadSupplementUploadSwitch(Integer truckHeadSupplementUploadSwitch) {
            this.truckHeadSupplementUploadSwitch = truckHeadSupplementUploadSwitch;
        }

        public void setTruckId(String truckId) {
            this.truckId = truckId;
        }

        public void setTruckType(String truckType) {
            this.truckType = truckType;
        }

        public void setVehiclePlate(String vehiclePlate) {
            this.vehiclePlate = vehiclePlate;
        }
    }
}
