package com.pelrerel.wlhy.driver.bean;

/**
 * One row of the detailed configuration table: item name and its content.
 */
public class ConfigurationBean {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
