/*
 * Holds one bank-card record as plain fields with getters and setters, with no validation. The ids
 * are boxed Longs and the codes are boxed Integers, so both read null when unset.
 * authorizeApplySignStatus is an untyped Object. The card number and phone are stored in full,
 * exactly as given.
 */
package com.pelrerel.wlhy.driver.bean;

public class ETCBankBean {
    private Integer accountType;
    private String agreementNo;
    /**
     * Declared as Object, this field takes any value. Callers must check its runtime type before
     * casting.
     */
    private Object authorizeApplySignStatus;
    /**
     * bankCardId and userId are boxed Longs and read null when never set. Unboxing them to long
     * without a check throws.
     */
    private Long bankCardId;
    private String bankCardImageUrl;
    /**
     * The full card number is kept here unmasked. Any masking has to happen wherever it is
     * displayed.
     */
    private String bankCardNumber;
    private String bankCardPhone;
    private Integer bankCardType;
    private String bankInfo;
    /**
     * carnoTail is a String, stored and returned unchanged.
     */
    private String carnoTail;
    private String createTime;
    private String signDate;
    /**
     * status is a nullable Integer with no range check. Use equals, or check for null before an
     * int comparison.
     */
    private Integer status;
    private Long userId;

    public Integer getAccountType() {
        return accountType;
    }

    public String getAgreementNo() {
        return agreementNo;
    }

    public Object getAuthorizeApplySignStatus() {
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

    public void setAuthorizeApplySignStatus(Object authorizeApplySignStatus) {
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
