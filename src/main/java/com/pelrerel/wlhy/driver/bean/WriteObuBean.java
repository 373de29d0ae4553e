/*
 * Holds OBU write data: two int contract fields, plus Strings for the list number, OBU id, random
 * value, serial number and supplier. All of it is exposed through plain getters and setters with
 * no validation.
 */
package com.pelrerel.wlhy.driver.bean;

/**
 * Description: Obu信息
 */

public class WriteObuBean {

    /**
     * contractType and contractVersion are ints that read 0 until set, so an unset value looks the
     * same as an explicit 0.
     */
    private int contractType;
    private int contractVersion;
    /**
     * listNo has the same name and type as in WriteBinaryBean, but the two classes share no code.
     */
    private String listNo;
    private String obuId;
    /**
     * random is kept as an opaque String; nothing here generates or checks it.
     */
    private String random;
    private String serialNumber;
    private String supplier;

    public int getContractType() {
        return contractType;
    }

    public int getContractVersion() {
        return contractVersion;
    }

    public String getListNo() {
        return listNo;
    }

    public String getObuId() {
        return obuId;
    }

    public String getRandom() {
        return random;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public void setContractVersion(int contractVersion) {
        this.contractVersion = contractVersion;
    }

    public void setListNo(String listNo) {
        this.listNo = listNo;
    }

    public void setObuId(String obuId) {
        this.obuId = obuId;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }
}
