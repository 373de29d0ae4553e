/*
 * Holds the values for a replacement submission: three Integer codes, two long ids and two image
 * URL Strings. It has plain getters and setters and no checks on combinations or required fields.
 */
package com.pelrerel.wlhy.driver.bean;

public class SubmitReplaceBean {

    private Integer applyType;
    private Integer businessType;
    /**
     * id and truckId are primitive longs, so an unset id reads 0, which a caller cannot tell apart
     * from an explicit 0.
     */
    private long id;
    private String idCardProofImageUrl;
    private String oldDeviceImageUrl;
    /**
     * oldDeviceRecoverType is the only field with no counterpart in ReplaceDetailBean. Copying a
     * detail record into this bean therefore leaves it null until it is set separately.
     */
    private Integer oldDeviceRecoverType;
    private long truckId;

    public Integer getApplyType() {
        return applyType;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public long getId() {
        return id;
    }

    public String getIdCardProofImageUrl() {
        return idCardProofImageUrl;
    }

    public String getOldDeviceImageUrl() {
        return oldDeviceImageUrl;
    }

    public Integer getOldDeviceRecoverType() {
        return oldDeviceRecoverType;
    }

    public long getTruckId() {
        return truckId;
    }

    public void setApplyType(Integer applyType) {
        this.applyType = applyType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdCardProofImageUrl(String idCardProofImageUrl) {
        this.idCardProofImageUrl = idCardProofImageUrl;
    }

    public void setOldDeviceImageUrl(String oldDeviceImageUrl) {
        this.oldDeviceImageUrl = oldDeviceImageUrl;
    }

    public void setOldDeviceRecoverType(Integer oldDeviceRecoverType) {
        this.oldDeviceRecoverType = oldDeviceRecoverType;
    }

    public void setTruckId(long truckId) {
        this.truckId = truckId;
    }
}
