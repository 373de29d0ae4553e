/*
 * Holds a user's identity-card, contact, bank-card and product data in plain mutable fields, with
 * a nested EmergencyContactBean for one emergency contact. Each field is read and written only
 * through its own getter and setter. Nothing validates, copies or derives values, so whatever a
 * caller sets comes back unchanged. Object fields start as null and int fields as 0 until set, so
 * readers must handle unset values. The nested class is static, so a contact can be built on its
 * own and then attached with setEmergencyContact.
 */
package com.pelrerel.wlhy.driver.bean;

public class UserInfoBean {

    /**
     * Image URL strings are stored as given; nothing here checks their form or whether they
     * resolve.
     */
    private String idCardFrontImageUrl;
    private String idCardBehindImageUrl;
    private String userName;
    private String sex;
    private String idCardNumber;
    private String address;
    private String nation;
    /**
     * Kept as a String, so no date format is parsed or enforced here.
     */
    private String validDate;
    /**
     * Null until setEmergencyContact is called; the getter returns this same reference, so changes
     * made through it show up in this bean.
     */
    private EmergencyContactBean emergencyContact;
    private String phoneNumber;
    private String bankCardNumber;
    /**
     * Int code with no meaning defined here; it reads 0 both when unset and when set to 0, so the
     * two cases cannot be told apart.
     */
    private int bankCardType;
    private String bankCardImageUrl;
    private String bankVerificationCode;
    private String bankCardPhone;
    /**
     * Same as bankCardType: an int code that defaults to 0 with no range check.
     */
    private int productType;
    /**
     * Free-form String; no structure is parsed from it here, and its accessors sit after the
     * nested class rather than with the others.
     */
    private String bankInfo;

    public String getIdCardFrontImageUrl() {
        return idCardFrontImageUrl;
    }

    public String getIdCardBehindImageUrl() {
        return idCardBehindImageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getSex() {
        return sex;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getNation() {
        return nation;
    }

    public String getValidDate() {
        return validDate;
    }

    public EmergencyContactBean getEmergencyContact() {
        return emergencyContact;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public int getBankCardType() {
        return bankCardType;
    }

    public String getBankCardImageUrl() {
        return bankCardImageUrl;
    }

    public String getBankVerificationCode() {
        return bankVerificationCode;
    }

    public String getBankCardPhone() {
        return bankCardPhone;
    }

    public int getProductType() {
        return productType;
    }

    public void setIdCardFrontImageUrl(String idCardFrontImageUrl) {
        this.idCardFrontImageUrl = idCardFrontImageUrl;
    }

    public void setIdCardBehindImageUrl(String idCardBehindImageUrl) {
        this.idCardBehindImageUrl = idCardBehindImageUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public void setEmergencyContact(EmergencyContactBean emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public void setBankCardType(int bankCardType) {
        this.bankCardType = bankCardType;
    }

    public void setBankCardImageUrl(String bankCardImageUrl) {
        this.bankCardImageUrl = bankCardImageUrl;
    }

    public void setBankVerificationCode(String bankVerificationCode) {
        this.bankVerificationCode = bankVerificationCode;
    }

    public void setBankCardPhone(String bankCardPhone) {
        this.bankCardPhone = bankCardPhone;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * Emergency contact record; being static, it needs no enclosing UserInfoBean instance and can
     * be created and filled on its own.
     */
    public static class EmergencyContactBean {

        /**
         * id and userId are ints, so a contact that has not been filled in reads 0 for both.
         */
        private int id;
        private int userId;
        private String name;
        private int relation;
        private String idCardNumber;
        private String phoneNumber;
        /**
         * Int flag rather than a boolean; the stored number is kept as is, with no check that it
         * is 0 or 1.
         */
        private int isDefaultContact;
        /**
         * Creation time kept as an unparsed String.
         */
        private String createTime;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public int getRelation() {
            return relation;
        }

        public String getIdCardNumber() {
            return idCardNumber;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public int getIsDefaultContact() {
            return isDefaultContact;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public void setIdCardNumber(String idCardNumber) {
            this.idCardNumber = idCardNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setIsDefaultContact(int isDefaultContact) {
            this.isDefaultContact = isDefaultContact;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }
}
