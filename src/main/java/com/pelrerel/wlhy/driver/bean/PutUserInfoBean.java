/*
 * Gathers a user's update data: an auth phone number, bank card details with a verification code,
 * and one nested emergency contact. The bank fields sit side by side, and nothing links
 * bankCardPhone or bankVerificationCode to the card number or checks any of their formats. Every
 * member is a getter or setter, and no field has an initial value, so Strings read null and ints
 * read 0 until set.
 */
package com.pelrerel.wlhy.driver.bean;

public class PutUserInfoBean {

    /**
     * This is null until setEmergencyContact runs. The setter stores the given object itself, so
     * edits made to that object after the call still show here.
     */
    private EmergencyContactBean emergencyContact;
    private String authPhoneNumber;
    /**
     * bankCardType has no fixed set of values in this class. 0 is both the unset value and a
     * possible real value.
     */
    private int bankCardType;
    private String bankCardNumber;
    private String bankCardImageUrl;
    private String bankCardPhone;
    private String bankInfo;
    /**
     * The code is stored exactly as given. This class neither checks it nor clears it at any
     * point.
     */
    private String bankVerificationCode;

    public String getAuthPhoneNumber() {
        return authPhoneNumber;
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

    public int getBankCardType() {
        return bankCardType;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public String getBankVerificationCode() {
        return bankVerificationCode;
    }

    public EmergencyContactBean getEmergencyContact() {
        return emergencyContact;
    }

    public void setAuthPhoneNumber(String authPhoneNumber) {
        this.authPhoneNumber = authPhoneNumber;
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

    public void setBankCardType(int bankCardType) {
        this.bankCardType = bankCardType;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

    public void setBankVerificationCode(String bankVerificationCode) {
        this.bankVerificationCode = bankVerificationCode;
    }

    public void setEmergencyContact(EmergencyContactBean emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    /**
     * One contact record. id and userId are separate ints, and the tie to the owning user rests
     * only on whatever value is put into userId.
     */
    public static class EmergencyContactBean {

        private String createTime;
        private int id;
        private String idCardNumber;
        /**
         * isDefaultContact and relation are unchecked ints, so any value that is set, including a
         * negative one, comes back unchanged.
         */
        private int isDefaultContact;
        private String name;
        private String phoneNumber;
        private int relation;
        private int userId;

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getIdCardNumber() {
            return idCardNumber;
        }

        public int getIsDefaultContact() {
            return isDefaultContact;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public int getRelation() {
            return relation;
        }

        public int getUserId() {
            return userId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdCardNumber(String idCardNumber) {
            this.idCardNumber = idCardNumber;
        }

        public void setIsDefaultContact(int isDefaultContact) {
            this.isDefaultContact = isDefaultContact;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
