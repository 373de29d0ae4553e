package com.pelrerel.wlhy.driver.bean;

/**
 * An ETC reply with no data: code ("0000" on success) and message.
 */
public class NoBackDataBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
