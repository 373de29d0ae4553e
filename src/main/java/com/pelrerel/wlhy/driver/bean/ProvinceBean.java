/*
 * Immutable pair of a province's administrative division code and its name. Both are fixed in the
 * constructor, and there are no setters.
 */
package com.pelrerel.wlhy.driver.bean;

/**
 * 省份: 行政区划代码和名称
 */
public class ProvinceBean {
    private int code;
    private String content;

    public ProvinceBean(int code, String content) {
        this.code = code;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
