/*
 * Reply for one image code: a numeric code plus a data object whose thumbnailList holds the image
 * URLs. Callers step through getData() and getThumbnailList(), either of which is null when the
 * reply leaves it out, before calling getUrl().
 */
package com.pelrerel.wlhy.driver.bean;

import java.util.List;

/**
 * The image addresses of one image code (newcarmall/resource/fw/image/{imageCode}/get).
 */
public class ImageUrlBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ThumbnailBean> thumbnailList;

        public List<ThumbnailBean> getThumbnailList() {
            return thumbnailList;
        }
    }

    public static class ThumbnailBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
