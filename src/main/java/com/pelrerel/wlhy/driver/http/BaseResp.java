/*
 * Generic envelope that Gson fills from a JSON response, with an int code, message fields, error
 * fields and a typed data payload.
 */
package com.pelrerel.wlhy.driver.http;

import com.google.gson.annotations.SerializedName;

/**
 * 实体基类
 */
public class BaseResp<T> {
    /**
     * Gson leaves this at -1 when the JSON has no code field, because the class has a no-argument
     * constructor.
     */
    public int code = -1;
    public String msg;
    public int error_code;
    public String error_msg;
    @SerializedName(value = "data")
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
