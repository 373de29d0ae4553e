/*
 * Holds a write-file command response: file data, a mac value, response id and time, status and
 * system codes, and a version. All of them are Strings behind plain getters and setters.
 */
package com.pelrerel.wlhy.driver.bean;

/**
 * Description: 写文件指令
 */

public class WriteFileCommandBean {

    private String description;
    /**
     * fileData is stored as given; no decoding or length check happens here.
     */
    private String fileData;
    /**
     * mac is kept apart from fileData, and nothing in this class computes or verifies it.
     */
    private String mac;
    private String respId;
    private String respTime;
    /**
     * statusCode is a String, so callers compare it as text, not as a number.
     */
    private String statusCode;
    private String sysCode;
    /**
     * Unlike the int version in WriteBinaryBean, this version is a String.
     */
    private String version;

    public String getDescription() {
        return description;
    }

    public String getFileData() {
        return fileData;
    }

    public String getMac() {
        return mac;
    }

    public String getRespId() {
        return respId;
    }

    public String getRespTime() {
        return respTime;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getSysCode() {
        return sysCode;
    }

    public String getVersion() {
        return version;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileData(String fileData) {
        this.fileData = fileData;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setRespId(String respId) {
        this.respId = respId;
    }

    public void setRespTime(String respTime) {
        this.respTime = respTime;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
