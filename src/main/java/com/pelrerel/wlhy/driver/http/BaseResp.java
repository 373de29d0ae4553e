package com.pelrerel.wlhy.driver.http;

import f.l.b.v.c_2;

/**
 * 实体基类
 */
public class BaseResp<T> {
    /**
     * Stays -1 when nothing overwrites it.
     */
    public int code = -1;
    public String msg;
    public int error_code;
    public String error_msg;
    @c_2(value = "data")
    public T data;

    @Override
    public String toString() {
        return "BaseResp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", error_code=" + error_code +
                ", error_msg='" + error_msg + '\'' +
                ", data=" + data +
                '}';
    }
}
