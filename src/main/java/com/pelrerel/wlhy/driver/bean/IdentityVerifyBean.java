/*
 * Collects the ID card, phone and image fields of a verification request through setters only,
 * since the class has no getters. The four text setters take a CharSequence, so values can come
 * straight from text widgets, and they store Strings. The other setters store their argument as
 * given.
 */
package com.pelrerel.wlhy.driver.bean;

/**
 * Identity verification request: the ID card fields read by OCR and typed by the user.
 */
public class IdentityVerifyBean {
    private String userName;
    private String address;
    private String idCardNumber;
    private String authPhoneNumber;
    private String phoneNumber;
    private String idCardFrontImageUrl;
    private String idCardBehindImageUrl;
    private String nation;
    private String sex;
    private String validDate;
    private int productType;
    private int verifyType;

    /**
     * Converting to String here detaches the stored value from a mutable source such as an
     * Editable. A null argument stays null instead of throwing.
     */
    public void setUserName(CharSequence userName) {
        this.userName = userName == null ? null : userName.toString();
    }

    public void setAddress(CharSequence address) {
        this.address = address == null ? null : address.toString();
    }

    public void setIdCardNumber(CharSequence idCardNumber) {
        this.idCardNumber = idCardNumber == null ? null : idCardNumber.toString();
    }

    public void setAuthPhoneNumber(CharSequence authPhoneNumber) {
        this.authPhoneNumber = authPhoneNumber == null ? null : authPhoneNumber.toString();
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setIdCardFrontImageUrl(String idCardFrontImageUrl) {
        this.idCardFrontImageUrl = idCardFrontImageUrl;
    }

    public void setIdCardBehindImageUrl(String idCardBehindImageUrl) {
        this.idCardBehindImageUrl = idCardBehindImageUrl;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    /**
     * productType and verifyType default to 0 when never set, so an unset value cannot be told
     * apart from an explicit 0.
     */
    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }
}
