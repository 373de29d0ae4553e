/*
 * Holds a user's profile with identity card data, card image URLs and bank card details, and
 * implements Serializable so the whole object can be written with Java serialization. Every field
 * is private with a plain getter and setter, sorted by property name.
 */
package com.pelrerel.wlhy.driver.bean;

import java.io.Serializable;

public class GetUserInfo implements Serializable {

    /**
     * userId is a primitive long and reads 0 when unset; GetIdentityVerifyBean uses a String
     * userId instead.
     */
    private long userId;
    private String userName;
    private String idCardNumber;
    private String address;
    /**
     * numFrontalUrl and numBackUrl hold image URL strings, and bankCardUrl below does the same for
     * the bank card.
     */
    private String numFrontalUrl;
    private String numBackUrl;
    /**
     * bankInfo and bankCardType are free strings with no checked format.
     */
    private String bankInfo;
    private String bankCardUrl;
    private String bankCardNumber;
    private String bankCardPhone;
    private String bankCardType;
    /**
     * userStatus is a primitive int whose values this class does not interpret; an unset value
     * reads 0.
     */
    private int userStatus;


    public String getAddress() {
        return address;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankCardPhone() {
        return bankCardPhone;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public String getBankCardUrl() {
        return bankCardUrl;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getNumBackUrl() {
        return numBackUrl;
    }

    public String getNumFrontalUrl() {
        return numFrontalUrl;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public void setBankCardPhone(String bankCardPhone) {
        this.bankCardPhone = bankCardPhone;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public void setBankCardUrl(String bankCardUrl) {
        this.bankCardUrl = bankCardUrl;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public void setNumBackUrl(String numBackUrl) {
        this.numBackUrl = numBackUrl;
    }

    public void setNumFrontalUrl(String numFrontalUrl) {
        this.numFrontalUrl = numFrontalUrl;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
