/*
 * A read-only holder for one page of a fleet alarm query. totalElements counts the matches of the
 * whole query, while content carries only this page's rows, each with plate, alarm name and type,
 * times, address and a position.
 */
package com.pelrerel.wlhy.driver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of alarms of the fleet (interface30/alarm/seachAlarmS).
 */
public class AlarmDetailBean {
    /**
     * This is the count for the whole query, not the length of content, and it stays 0 when never
     * filled.
     */
    private int totalElements;
    private List<ContentBean> content;

    public int getTotalElements() {
        return totalElements;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One alarm; handed to the alarm map screen as a Serializable extra.
     */
    public static class ContentBean implements Serializable {
        private String carNumber;
        private String alarmsName;
        private String alarms;
        private String gpsTime;
        private String timel;
        private String address;
        /**
         * Only the coordinates are public fields, so callers read them directly without getters.
         * Both default to 0.0 when unset.
         */
        public double lat;
        public double lng;

        public String getCarNumber() {
            return carNumber;
        }

        public String getAlarmsName() {
            return alarmsName;
        }

        public String getAlarms() {
            return alarms;
        }

        public String getGpsTime() {
            return gpsTime;
        }

        public String getTimel() {
            return timel;
        }

        public String getAddress() {
            return address;
        }
    }
}
