/*
 * Holds one home entry cell: a drawable resource, its caption, and whether that drawable plays as
 * a GIF.
 */
package com.pelrerel.wlhy.driver.bean;

/**
 * 首页入口格子
 */
public class HomeNavigationBean {
    public int drawableRes;
    public String des;
    public boolean isGif;

    public HomeNavigationBean(int drawableRes, String des, boolean isGif) {
        this.drawableRes = drawableRes;
        this.des = des;
        this.isGif = isGif;
    }
}
