package com.pelrerel.wlhy.driver.bean;

/**
 * Numeric fields start at -1 and strings at "", so unset is kept apart from zero.
 */
public class RegisterBean {
    public String username = "";
    public int groupid = -1;
    public String realname = "";
    public int province = -1;
    public int charnums = -1;
    public String company = "";
    public String email = "";
    public String date_joined = "";
}
