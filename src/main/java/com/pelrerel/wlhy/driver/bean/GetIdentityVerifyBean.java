/*
 * Holds one user's identity verification record: identity card number, type and images, contact
 * numbers, personal details and several integer status codes. It has only private fields with
 * plain getters and setters sorted by property name, so there is no shared state and no call order
 * to keep.
 */
package com.pelrerel.wlhy.driver.bean;

public class GetIdentityVerifyBean {

    /**
     * The fields up to userType are identity and status data; the group from address on holds
     * personal details such as address, nation, sex and card images.
     */
    private String authPhoneNumber;
    private String idCardNumber;
    /**
     * idType, productType, signStatus, userStatus and userType are primitive ints, so an unset
     * value reads 0 and cannot be told apart from a real 0; this class gives no meaning to any
     * value.
     */
    private int idType;
    private int productType;
    private int signStatus;
    /**
     * userId is a String here, while GetUserInfo keeps userId as a long, so the two beans do not
     * share an id type.
     */
    private String userId;
    private String userName;
    private String userNo;
    private int userStatus;
    private int userType;
    private String address;
    private String createTime;
    /**
     * The two image fields hold URL strings for the back and front of the identity card; nothing
     * checks their format.
     */
    private String idCardBehindImageUrl;
    private String idCardFrontImageUrl;
    private String nation;
    private String phoneNumber;
    private String sex;
    /**
     * validDate is kept as a raw String, so any date parsing or comparison has to happen in the
     * caller.
     */
    private String validDate;

    public String getAddress() {
        return address;
    }

    public String getAuthPhoneNumber() {
        return authPhoneNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIdCardBehindImageUrl() {
        return idCardBehindImageUrl;
    }

    public String getIdCardFrontImageUrl() {
        return idCardFrontImageUrl;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public int getIdType() {
        return idType;
    }

    public String getNation() {
        return nation;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getProductType() {
        return productType;
    }

    public String getSex() {
        return sex;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public int getUserType() {
        return userType;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthPhoneNumber(String authPhoneNumber) {
        this.authPhoneNumber = authPhoneNumber;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIdCardBehindImageUrl(String idCardBehindImageUrl) {
        this.idCardBehindImageUrl = idCardBehindImageUrl;
    }

    public void setIdCardFrontImageUrl(String idCardFrontImageUrl) {
        this.idCardFrontImageUrl = idCardFrontImageUrl;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
