/*
 * Wraps one pushed batch of tracking data. setTrackingData stores the list as given, and
 * getTrackingBeans returns that same list.
 */
package com.pelrerel.wlhy.driver.bean;

import java.util.List;

/**
 * 实时跟踪消息：WebSocket 推送的车辆跟踪数据，经事件总线发给车辆跟踪地图
 */
public class MessageEvent {
    private List<TrackingBean> trackingBeans;

    public List<TrackingBean> getTrackingBeans() {
        return trackingBeans;
    }

    public void setTrackingData(List<TrackingBean> trackingBeans) {
        this.trackingBeans = trackingBeans;
    }
}
