/*
 * Holds a response envelope of seven strings, among them a content string, a status code, a system
 * code and a version, each stored and returned unchanged.
 */
package com.pelrerel.wlhy.driver.bean;

public class CarInfoDecryptBean {

    /**
     * Kept as one string; nothing in this class decodes or parses it.
     */
    private String content;
    private String description;
    private String respId;
    private String respTime;
    /**
     * A String, not a number, so checking it means comparing text with equals; "200" and "0200"
     * are different values here.
     */
    private String statusCode;
    private String sysCode;
    private String version;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRespId() {
        return respId;
    }

    public void setRespId(String respId) {
        this.respId = respId;
    }

    public String getRespTime() {
        return respTime;
    }

    public void setRespTime(String respTime) {
        this.respTime = respTime;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
