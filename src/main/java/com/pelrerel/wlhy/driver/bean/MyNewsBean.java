package com.pelrerel.wlhy.driver.bean;

/**
 * One platform message (ecar/api/v1/message); msgType 1 text, 2 web page, 3 other.
 */
public class MyNewsBean {
    public int id;
    public int msgType;
    public String title;
    public String summarize;
    public String content;
    public String publishTime;
    public String url;
}
