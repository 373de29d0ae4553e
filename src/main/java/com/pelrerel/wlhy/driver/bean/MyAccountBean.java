/*
 * Holds an account's state as three values: a nullable Boolean flag, a nullable Integer switch
 * value and a list of bank card records, each one a BankCardListBean nested in this class. Every
 * member is a plain getter or setter with no validation or conversion, so whatever is set, null
 * included, is returned unchanged. Callers get the cards through getBankCardList and read each
 * record through its own getters. Nothing here ties the flag or the switch to the cards or keeps
 * them consistent with each other.
 */
package com.pelrerel.wlhy.driver.bean;

import java.util.List;

public class MyAccountBean {

    /**
     * Boxed Boolean, so it stays null until set. Unboxing it in a condition such as if
     * (bean.isHaveAvailableTruckStatus()) throws NullPointerException when no value was ever
     * assigned, so test for null or compare with Boolean.TRUE.equals(...).
     */
    private Boolean haveAvailableTruckStatus;

    /**
     * Integer rather than int, so an unset value reads back as null instead of 0. The code gives
     * no meaning to any particular number, so callers decide what each value means.
     */
    private Integer replaceOrUnbindBankCardSwitch;

    /**
     * The setter keeps the given reference and the getter returns that same list, so adding or
     * removing cards through either call changes what this bean holds. The list may also be null
     * or empty, and callers must handle both before iterating.
     */
    private List<BankCardListBean> bankCardList;

    public List<BankCardListBean> getBankCardList() {
        return bankCardList;
    }

    public Integer getReplaceOrUnbindBankCardSwitch() {
        return replaceOrUnbindBankCardSwitch;
    }

    public Boolean isHaveAvailableTruckStatus() {
        return haveAvailableTruckStatus;
    }

    public void setBankCardList(List<BankCardListBean> bankCardList) {
        this.bankCardList = bankCardList;
    }

    public void setHaveAvailableTruckStatus(Boolean haveAvailableTruckStatus) {
        this.haveAvailableTruckStatus = haveAvailableTruckStatus;
    }

    public void setReplaceOrUnbindBankCardSwitch(Integer replaceOrUnbindBankCardSwitch) {
        this.replaceOrUnbindBankCardSwitch = replaceOrUnbindBankCardSwitch;
    }

    /**
     * Static nested class, so a record can be built with new MyAccountBean.BankCardListBean()
     * without an outer MyAccountBean instance. All of its fields are boxed numbers or Strings, so
     * each reads null until set, and no setter checks or converts what it receives.
     */
    public static class BankCardListBean {

        private Integer accountType;
        private String agreementNo;
        private Integer authorizeApplySignStatus;
        /**
         * bankCardId and userId are Long objects that read null when absent. Compare them with
         * equals rather than ==, because two distinct Long objects holding the same value outside
         * the small cached range, for example 1000L, are not == to each other.
         */
        private Long bankCardId;
        private String bankCardImageUrl;
        private String bankCardNumber;
        private String bankCardPhone;
        private Integer bankCardType;
        private String bankInfo;
        private String carnoTail;
        /**
         * createTime and signDate are kept as raw Strings. Nothing here parses them or checks
         * their format, so any date handling is left to callers.
         */
        private String createTime;
        private Integer defaultPayStatus;
        private String signDate;
        private Integer status;
        private Long userId;

        public Integer getAccountType() {
            return accountType;
        }

        public String getAgreementNo() {
            return agreementNo;
        }

        public Integer getAuthorizeApplySignStatus() {
            return authorizeApplySignStatus;
        }

        public Long getBankCardId() {
            return bankCardId;
        }

        public String getBankCardImageUrl() {
            return bankCardImageUrl;
        }

        public String getBankCardNumber() {
            return bankCardNumber;
        }

        public String getBankCardPhone() {
            return bankCardPhone;
        }

        public Integer getBankCardType() {
            return bankCardType;
        }

        public String getBankInfo() {
            return bankInfo;
        }

        public String getCarnoTail() {
            return carnoTail;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Integer getDefaultPayStatus() {
            return defaultPayStatus;
        }

        public String getSignDate() {
            return signDate;
        }

        public Integer getStatus() {
            return status;
        }

        public Long getUserId() {
            return userId;
        }

        public void setAccountType(Integer accountType) {
            this.accountType = accountType;
        }

        public void setAgreementNo(String agreementNo) {
            this.agreementNo = agreementNo;
        }

        public void setAuthorizeApplySignStatus(Integer authorizeApplySignStatus) {
            this.authorizeApplySignStatus = authorizeApplySignStatus;
        }

        public void setBankCardId(Long bankCardId) {
            this.bankCardId = bankCardId;
        }

        public void setBankCardImageUrl(String bankCardImageUrl) {
            this.bankCardImageUrl = bankCardImageUrl;
        }

        public void setBankCardNumber(String bankCardNumber) {
            this.bankCardNumber = bankCardNumber;
        }

        public void setBankCardPhone(String bankCardPhone) {
            this.bankCardPhone = bankCardPhone;
        }

        public void setBankCardType(Integer bankCardType) {
            this.bankCardType = bankCardType;
        }

        public void setBankInfo(String bankInfo) {
            this.bankInfo = bankInfo;
        }

        public void setCarnoTail(String carnoTail) {
            this.carnoTail = carnoTail;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDefaultPayStatus(Integer defaultPayStatus) {
            this.defaultPayStatus = defaultPayStatus;
        }

        public void setSignDate(String signDate) {
            this.signDate = signDate;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }
    }
}
