/*
 * Holds the values returned for a face authentication step: a signature, a flow id, an order
 * number, a random string and webankUserid, each a String with a getter and setter.
 */
package com.pelrerel.wlhy.driver.bean;

public class FaceAuthSignBean {

    /**
     * All five fields start null, and nothing here checks that they arrive together, so callers
     * must handle partly filled objects.
     */
    private String faceAuthSign;
    private String flowId;
    private String orderNo;
    private String randomStr;
    private String webankUserid;

    public String getFaceAuthSign() {
        return faceAuthSign;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRandomStr() {
        return randomStr;
    }

    public String getWebankUserid() {
        return webankUserid;
    }

    public void setFaceAuthSign(String faceAuthSign) {
        this.faceAuthSign = faceAuthSign;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRandomStr(String randomStr) {
        this.randomStr = randomStr;
    }

    public void setWebankUserid(String webankUserid) {
        this.webankUserid = webankUserid;
    }
}
