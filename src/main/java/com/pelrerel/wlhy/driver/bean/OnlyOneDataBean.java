package com.pelrerel.wlhy.driver.bean;

/**
 * A reply whose data is a single value (a count, a flag, a text); Gson reads numbers in it as
 * Double. The token refresh also uses it: code "0" and the new token in msg.
 */
public class OnlyOneDataBean extends NoBackDataBean {
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
