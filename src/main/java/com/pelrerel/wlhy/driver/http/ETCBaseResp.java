package com.pelrerel.wlhy.driver.http;

import f.l.b.v.c_2;

public class ETCBaseResp<T> {
    /**
     * Unlike BaseResp, the code here is a String. It stays empty when nothing overwrites it.
     */
    public String code = "";

    public String msg;

    @c_2(value = "data")
    public T data;
}
