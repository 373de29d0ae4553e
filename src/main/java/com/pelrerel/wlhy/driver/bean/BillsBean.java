/*
 * Models a page of bill records: a total count plus a list of ListBean rows. Each row holds dates
 * and times as strings, amounts and states as ints, and a boolean selection flag whose accessors
 * are named isSelect and setSelect. Rows are filled and read only through plain getters and
 * setters, with no checks or derived values.
 */
package com.pelrerel.wlhy.driver.bean;

import java.util.List;

public class BillsBean {

    /**
     * Stored separately from list, so it need not match list.size(); nothing here ties the two
     * together.
     */
    private int total;
    /**
     * Null until set. getList returns this same list object, so changes to it alter the bean.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so rows can be built without an enclosing BillsBean.
     */
    public static class ListBean {

        private String billDate;
        private String billMonth;
        private String billRemark;
        private String billSummary;
        /**
         * This field, blacklistState, productType and settlementState are plain int codes with no
         * range check. Each reads 0 when never set, so 0 cannot be told apart from a missing
         * value.
         */
        private int billType;
        private String billWeek;
        private int blacklistState;
        private String createTime;
        private int dataCount;
        private String editTime;
        /**
         * The amount fields fee, lateFee, repaymentAmount and sumMoney are ints with no unit
         * conversion. Adding many of them in int arithmetic wraps past 2147483647, so a running
         * total over many rows needs a long.
         */
        private int fee;
        private String finishTime;
        private int lateFee;
        /**
         * Reads 0 when unset; nothing here derives it from repaymentDate or the current date.
         */
        private int overdueDay;
        private String periodId;
        private int productType;
        private int repaymentAmount;
        /**
         * Dates are raw strings, so ordering rows by them compares text. That order follows time
         * only when every value shares one zero-padded format.
         */
        private String repaymentDate;
        private int settlementState;
        private int sumMoney;
        private String userBillId;
        /**
         * Kept as a String, so leading zeros and long digit runs survive unchanged.
         */
        private String userCardNumber;
        private int userId;
        private String userName;
        /**
         * Defaults to false. Because the accessors are isSelect and setSelect, the bean property
         * is named select, not isSelect, which matters to tools that map properties by accessor
         * names.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The parameter is named select, so the field is assigned without this. and the two names
         * do not clash.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getBillDate() {
            return billDate;
        }

        public void setBillDate(String billDate) {
            this.billDate = billDate;
        }

        public String getBillMonth() {
            return billMonth;
        }

        public void setBillMonth(String billMonth) {
            this.billMonth = billMonth;
        }

        public String getBillRemark() {
            return billRemark;
        }

        public void setBillRemark(String billRemark) {
            this.billRemark = billRemark;
        }

        public String getBillSummary() {
            return billSummary;
        }

        public void setBillSummary(String billSummary) {
            this.billSummary = billSummary;
        }

        public int getBillType() {
            return billType;
        }

        public void setBillType(int billType) {
            this.billType = billType;
        }

        public String getBillWeek() {
            return billWeek;
        }

        public void setBillWeek(String billWeek) {
            this.billWeek = billWeek;
        }

        public int getBlacklistState() {
            return blacklistState;
        }

        public void setBlacklistState(int blacklistState) {
            this.blacklistState = blacklistState;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDataCount() {
            return dataCount;
        }

        public void setDataCount(int dataCount) {
            this.dataCount = dataCount;
        }

        public String getEditTime() {
            return editTime;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public int getFee() {
            return fee;
        }

        public void setFee(int fee) {
            this.fee = fee;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public int getLateFee() {
            return lateFee;
        }

        public void setLateFee(int lateFee) {
            this.lateFee = lateFee;
        }

        public int getOverdueDay() {
            return overdueDay;
        }

        public void setOverdueDay(int overdueDay) {
            this.overdueDay = overdueDay;
        }

        public String getPeriodId() {
            return periodId;
        }

        public void setPeriodId(String periodId) {
            this.periodId = periodId;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public int getRepaymentAmount() {
            return repaymentAmount;
        }

        public void setRepaymentAmount(int repaymentAmount) {
            this.repaymentAmount = repaymentAmount;
        }

        public String getRepaymentDate() {
            return repaymentDate;
        }

        public void setRepaymentDate(String repaymentDate) {
            this.repaymentDate = repaymentDate;
        }

        public int getSettlementState() {
            return settlementState;
        }

        public void setSettlementState(int settlementState) {
            this.settlementState = settlementState;
        }

        public int getSumMoney() {
            return sumMoney;
        }

        public void setSumMoney(int sumMoney) {
            this.sumMoney = sumMoney;
        }

        public String getUserBillId() {
            return userBillId;
        }

        public void setUserBillId(String userBillId) {
            this.userBillId = userBillId;
        }

        public String getUserCardNumber() {
            return userCardNumber;
        }

        public void setUserCardNumber(String userCardNumber) {
            this.userCardNumber = userCardNumber;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
