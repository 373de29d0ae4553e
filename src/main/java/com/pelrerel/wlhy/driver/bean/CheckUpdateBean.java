/*
 * Holds an update check result: current version, file path, description and a mandatory flag that
 * starts false.
 */
package com.pelrerel.wlhy.driver.bean;

public class CheckUpdateBean {

    public String curVersion = "";
    public String filepath = "";
    public String versionDesc = "";
    public boolean mandatory ;

}
