/*
 * Installation details of an ETC application: customer contact, mailing and detail address, the
 * truck id and the install type. The name and phone setters accept a CharSequence and store a
 * String, so text fields can be passed directly. The other setters store their argument as given.
 */
package com.pelrerel.wlhy.driver.bean;

/**
 * Installation info of an ETC application: type 0 on-site install, 1 mail with contact and address.
 */
public class InstallInfoBean {
    private String customerName;
    private String customerPhone;
    private String mailingAddress;
    private String detailAddress;
    /**
     * This is a boxed Long, so a missing truck id stays null instead of becoming 0.
     */
    private Long truckId;
    /**
     * When never set, type defaults to 0, which is the on-site case.
     */
    private int type;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(CharSequence customerName) {
        this.customerName = customerName == null ? null : customerName.toString();
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(CharSequence customerPhone) {
        this.customerPhone = customerPhone == null ? null : customerPhone.toString();
    }

    public String getMailingAddress() {
        return mailingAddress;
    }

    public void setMailingAddress(String mailingAddress) {
        this.mailingAddress = mailingAddress;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public Long getTruckId() {
        return truckId;
    }

    public void setTruckId(Long truckId) {
        this.truckId = truckId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
