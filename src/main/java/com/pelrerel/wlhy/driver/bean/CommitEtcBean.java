/*
 * Holds a result code and message; code reads 0 and msg is empty until set.
 */
package com.pelrerel.wlhy.driver.bean;

public class CommitEtcBean {
    public int code;
    public String msg = "";
}
