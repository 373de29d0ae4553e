package com.pelrerel.wlhy.driver.bean;

import java.util.List;

/**
 * 图片地址 (newcarmall/resource/fw/image/{imageCode}/get)
 */
public class ImageUrlBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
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
