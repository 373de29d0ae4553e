/*
 * Holds one message's time, title and content, each starting as an empty string rather than null.
 */
package com.pelrerel.wlhy.driver.bean;

public class EtcMessageBean {
    public String etcMessageTime = "";
    public String etcMessageTitle = "";
    public String etcMessageContent = "";
}
