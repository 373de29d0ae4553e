/*
 * Carries a status code, a message and a nested count of bill records.
 */
package com.pelrerel.wlhy.driver.bean;

public class BillBean {
    // 状态码
    public int code;
    // 提示信息
    public String msg;
    public BillItemBean data;

    public class BillItemBean {
        // 账单记录数
        public int total;
    }
}
