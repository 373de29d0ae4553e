/*
 * One image of the large-image viewer, kept as its URL. It is Serializable so it can be put into a
 * Bundle.
 */
package com.pelrerel.wlhy.driver.bean;

import java.io.Serializable;

/**
 * 大图浏览的一张图片
 */
public class ImageInfo implements Serializable {
    private String image_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
