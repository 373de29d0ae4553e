package com.pelrerel.wlhy.driver.bean;

import java.util.List;

/**
 * Reply of newcarmall/resource/fw/image/{imageCode}/get: the thumbnails of one stored picture.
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
        private String imageCode;
        private List<ThumbnailListBean> thumbnailList;

        public String getImageCode() {
            return imageCode;
        }

        public List<ThumbnailListBean> getThumbnailList() {
            return thumbnailList;
        }

        public static class ThumbnailListBean {
            private int size;
            private String url;

            public int getSize() {
                return size;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
