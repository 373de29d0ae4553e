/*
 * Holds one page of bill history: a total count and a list of bill entries, each with a date
 * range, a charge date, money components and payment state. All amounts are primitive ints, so
 * every unset amount reads 0, and no unit or currency is stated. The class keeps no relation
 * between the parts, so totalAmount is not computed here from capital, interest and fees.
 */
package com.pelrerel.wlhy.driver.bean;

import java.util.List;

public class HistoryBillBean {

    /**
     * total is kept apart from list, so it need not equal list.size(); list starts null.
     */
    private int total;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One bill entry; chargeDate, startDate and endDate stay raw Strings, so comparing or sorting
     * them needs parsing by the caller.
     */
    public static class ListBean {

        private int totalAmount;
        private int serviceFee;
        private String chargeDate;
        private String startDate;
        private int interest;
        private String endDate;
        /**
         * chargeId and userChargeInfoId are separate String ids, and nothing here links them.
         */
        private String chargeId;
        /**
         * isPayOff is an int rather than a boolean; this class gives no meaning to its values, so
         * callers must know which number marks a settled bill.
         */
        private int isPayOff;
        private int lateFee;
        private int delayFee;
        /**
         * hasPaid is stored, not computed; if capital is 1000 and hasPaid is 300, no field here is
         * updated to show the difference of 700.
         */
        private int hasPaid;
        private int capital;
        private String userChargeInfoId;

        public int getTotalAmount() {
            return totalAmount;
        }

        public int getServiceFee() {
            return serviceFee;
        }

        public String getChargeDate() {
            return chargeDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public int getInterest() {
            return interest;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getChargeId() {
            return chargeId;
        }

        public int getIsPayOff() {
            return isPayOff;
        }

        public int getLateFee() {
            return lateFee;
        }

        public int getDelayFee() {
            return delayFee;
        }

        public int getHasPaid() {
            return hasPaid;
        }

        public int getCapital() {
            return capital;
        }

        public String getUserChargeInfoId() {
            return userChargeInfoId;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setServiceFee(int serviceFee) {
            this.serviceFee = serviceFee;
        }

        public void setChargeDate(String chargeDate) {
            this.chargeDate = chargeDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setInterest(int interest) {
            this.interest = interest;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setChargeId(String chargeId) {
            this.chargeId = chargeId;
        }

        public void setIsPayOff(int isPayOff) {
            this.isPayOff = isPayOff;
        }

        public void setLateFee(int lateFee) {
            this.lateFee = lateFee;
        }

        public void setDelayFee(int delayFee) {
            this.delayFee = delayFee;
        }

        public void setHasPaid(int hasPaid) {
            this.hasPaid = hasPaid;
        }

        public void setCapital(int capital) {
            this.capital = capital;
        }

        public void setUserChargeInfoId(String userChargeInfoId) {
            this.userChargeInfoId = userChargeInfoId;
        }
    }
}
