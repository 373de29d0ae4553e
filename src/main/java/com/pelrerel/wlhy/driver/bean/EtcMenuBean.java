/*
 * Holds a menu title and a drawable resource id; the id starts at -1 rather than 0.
 */
package com.pelrerel.wlhy.driver.bean;

public class EtcMenuBean {
    public String title;
    /**
     * drawable
     */
    public int resDrawable = -1;
}
