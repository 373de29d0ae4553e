package com.pelrerel.wlhy.driver.bean;

/**
 * One supplementary material of a truck application: the uploaded file's url and its kind.
 */
public class MaterialsBean {
    private String truckId;
    private String infoUrl;
    private int infoType;

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }
}
