package com.pelrerel.wlhy.driver.bean;

/**
 * One line of a stock car's configuration: its label and the value shown next to it.
 */
public class CarConfigBean {
    private String name;
    private String value;

    public CarConfigBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
