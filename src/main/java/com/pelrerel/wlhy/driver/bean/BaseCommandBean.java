package com.pelrerel.wlhy.driver.bean;

/**
 * One APDU reply of the OBU: its data and its status word ("9000" on success).
 */
public class BaseCommandBean {
    private String command;
    private String code;

    public BaseCommandBean(String command, String code) {
        this.command = command;
        this.code = code;
    }

    public String getCommand() {
        return command;
    }

    public String getCode() {
        return code;
    }
}
