/*
 * Holds card identifiers, a list number, a random value and an int version in plain fields with
 * matching getters and setters, without checks or conversions.
 */
package com.pelrerel.wlhy.driver.bean;

public class WriteBinaryBean {

    /**
     * cardId, faceCardNum and phyCardNum are separate Strings; nothing here links them or checks
     * them against each other.
     */
    private String cardId;
    private String faceCardNum;
    private String listNo;
    private String phyCardNum;
    /**
     * random is kept as a String, so its encoding is left to whoever fills it.
     */
    private String random;
    /**
     * version is an int and reads 0 until set.
     */
    private int version;

    public String getCardId() {
        return cardId;
    }

    public String getFaceCardNum() {
        return faceCardNum;
    }

    public String getListNo() {
        return listNo;
    }

    public String getPhyCardNum() {
        return phyCardNum;
    }

    public String getRandom() {
        return random;
    }

    public int getVersion() {
        return version;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setFaceCardNum(String faceCardNum) {
        this.faceCardNum = faceCardNum;
    }

    public void setListNo(String listNo) {
        this.listNo = listNo;
    }

    public void setPhyCardNum(String phyCardNum) {
        this.phyCardNum = phyCardNum;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
