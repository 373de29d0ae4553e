package com.pelrerel.wlhy.driver.bean;

/**
 * A login reply: the session token and the user's name, province and group.
 */
public class LoginBean {
    private String token;
    private String username;
    private int province;
    private String groupid;

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public int getProvince() {
        return province;
    }

    public String getGroupid() {
        return groupid;
    }
}
