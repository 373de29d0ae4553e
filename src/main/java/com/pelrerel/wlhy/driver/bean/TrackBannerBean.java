/*
 * Describes one banner entry: an image URL, a link URL, a title, numeric id, group, index and
 * province values, and an expiry flag read through isExpire, as the boolean getter convention
 * requires.
 */
package com.pelrerel.wlhy.driver.bean;

/**
 * 行车跟踪广告
 * */
public class TrackBannerBean {

    /**
     * Defaults to false, so an entry reads as not expired until setExpire(true) is called.
     */
    private boolean expire;
    private int groupid;
    private int id;
    private String imgUrl;
    private int index;
    private int province;
    private String srcUrl;
    /**
     * Starts empty rather than null, so getTitle returns "" until a title is set.
     */
    private String title = "";

    public int getGroupid() {
        return groupid;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIndex() {
        return index;
    }

    public int getProvince() {
        return province;
    }

    public String getSrcUrl() {
        return srcUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setSrcUrl(String srcUrl) {
        this.srcUrl = srcUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
