package com.pelrerel.wlhy.driver.bean;

/**
 * The identity data sent to etc/user-info/identityVerify: the fields of GetIdentityVerifyBean plus
 * the verify type.
 */
public class IdentityVerifyBean extends GetIdentityVerifyBean {
    private int verifyType;

    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }
}
