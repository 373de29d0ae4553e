/*
 * Carries a flat set of twelve values, five ints and seven Strings, through plain getters and
 * setters that store and return exactly what they are given, with no checks between fields.
 */
package com.pelrerel.wlhy.driver.bean;

public class RepairRegisterBean {

    /**
     * Primitive ints default to 0, so a bean whose version, cardType, contractVersion,
     * contractType or repairType was never set cannot be told apart from one explicitly set to 0.
     */
    private int version;
    /**
     * The String fields default to null rather than to an empty string, so callers should
     * null-check them before calling methods such as length() or equals on them.
     */
    private String cardId;
    private String obuId;
    private String faceCardNum;
    private int cardType;
    private String supplier;
    private String serialNumber;
    private int contractVersion;
    private int contractType;
    private String phyCardNum;
    private int repairType;
    /**
     * listNo, serialNumber, faceCardNum and repairType also appear in RepairTaskBean with the same
     * names and types. Values can therefore be passed between the two beans by matching each
     * getter to the setter of the same name.
     */
    private String listNo;

    public String getCardId() {
        return cardId;
    }

    public int getCardType() {
        return cardType;
    }

    public int getContractType() {
        return contractType;
    }

    public int getContractVersion() {
        return contractVersion;
    }

    public String getFaceCardNum() {
        return faceCardNum;
    }

    public String getListNo() {
        return listNo;
    }

    public String getObuId() {
        return obuId;
    }

    public String getPhyCardNum() {
        return phyCardNum;
    }

    public int getRepairType() {
        return repairType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSupplier() {
        return supplier;
    }

    public int getVersion() {
        return version;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public void setContractVersion(int contractVersion) {
        this.contractVersion = contractVersion;
    }

    public void setFaceCardNum(String faceCardNum) {
        this.faceCardNum = faceCardNum;
    }

    public void setListNo(String listNo) {
        this.listNo = listNo;
    }

    public void setObuId(String obuId) {
        this.obuId = obuId;
    }

    public void setPhyCardNum(String phyCardNum) {
        this.phyCardNum = phyCardNum;
    }

    public void setRepairType(int repairType) {
        this.repairType = repairType;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
