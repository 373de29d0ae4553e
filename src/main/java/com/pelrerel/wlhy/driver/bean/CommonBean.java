/*
 * Holds a group id, result code and message; both ints start at -1 rather than 0, and msg starts
 * empty.
 */
package com.pelrerel.wlhy.driver.bean;

public class CommonBean {
    public int groupid = -1;
    public int code = -1;
    public String msg = "";

    /**
     * With default values this returns CommonBean{groupid=-1, code=-1, msg=''}.
     */
    @Override
    public String toString() {
        return "CommonBean{groupid=" + groupid + ", code=" + code + ", msg='" + msg + '\'' + '}';
    }
}
