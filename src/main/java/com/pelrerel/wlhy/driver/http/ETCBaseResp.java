/*
 * Response envelope whose code is a string rather than an int, with a typed data payload.
 */
package com.pelrerel.wlhy.driver.http;

import com.google.gson.annotations.SerializedName;

public class ETCBaseResp<T> {
    public String code = "";

    public String msg;

    @SerializedName(value = "data")
    public T data;
}
