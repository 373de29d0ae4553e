/*
 * Holds a title, an image URL, a source URL and two int codes, groupid and province, which read 0
 * until set.
 */
package com.pelrerel.wlhy.driver.bean;

public class ETCBean {
    public String title = "";
    public String imgUrl = "";
    public int groupid;
    public int province;
    public String srcUrl = "";
}
