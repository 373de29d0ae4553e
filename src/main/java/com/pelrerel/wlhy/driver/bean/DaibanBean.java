/*
 * Holds a module name and a state string.
 */
package com.pelrerel.wlhy.driver.bean;

public class DaibanBean {

    /**
     * The fields are public and also have getters and setters, so reading or writing either way
     * has the same effect.
     */
    public String module;
    public String state;

    public String getModule() {
        return module;
    }

    public String getState() {
        return state;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setState(String state) {
        this.state = state;
    }
}
