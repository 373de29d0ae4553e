package com.pelrerel.wlhy.driver.bean;

import java.util.List;

/**
 * The home page data (ecar/api/v1/home): its banners.
 */
public class HomeDataBean {
    private List<BannerBean> banner;

    public List<BannerBean> getBanner() {
        return banner;
    }

    /**
     * A banner has the fields of the tracking banner (title, imgUrl, srcUrl).
     */
    public static class BannerBean extends TrackBannerBean {
    }
}
