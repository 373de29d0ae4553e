package com.pelrerel.wlhy.driver.bean;

import java.util.List;

/**
 * 首页数据 (ecar/api/v1/home)
 */
public class HomeDataBean {

    private List<BannerBean> banner;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public static class BannerBean {
        private String imgUrl;
        private String srcUrl;
        private String title = "";

        public String getImgUrl() {
            return imgUrl;
        }

        public String getSrcUrl() {
            return srcUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
