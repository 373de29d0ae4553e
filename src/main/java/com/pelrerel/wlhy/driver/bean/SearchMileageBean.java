/*
 * Holds mileage figures for one device: an average, a total, a day value of unspecified type and a
 * per-day list. avgMileage and sumMileage are stored as given and are not derived from
 * dailyMileageList here, so they can disagree with it.
 */
package com.pelrerel.wlhy.driver.bean;

import java.util.List;

public class SearchMileageBean {

    private double avgMileage;
    /**
     * This field is typed as Object, so readers must check its runtime type before casting. A
     * wrong cast throws a ClassCastException.
     */
    private Object dayMileage;
    private String deviceId;
    private double sumMileage;
    /**
     * The list is null until set, and the setter keeps the passed list itself rather than a copy.
     */
    private List<DailyMileageListBean> dailyMileageList;

    public double getAvgMileage() {
        return avgMileage;
    }

    public Object getDayMileage() {
        return dayMileage;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public double getSumMileage() {
        return sumMileage;
    }

    public List<DailyMileageListBean> getDailyMileageList() {
        return dailyMileageList;
    }

    public void setAvgMileage(double avgMileage) {
        this.avgMileage = avgMileage;
    }

    public void setDayMileage(Object dayMileage) {
        this.dayMileage = dayMileage;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSumMileage(double sumMileage) {
        this.sumMileage = sumMileage;
    }

    public void setDailyMileageList(List<DailyMileageListBean> dailyMileageList) {
        this.dailyMileageList = dailyMileageList;
    }

    public static class DailyMileageListBean {

        private double mileage;
        /**
         * The time is a long that is stored and returned without conversion. This class does not
         * fix its unit.
         */
        private long time;

        public double getMileage() {
            return mileage;
        }

        public long getTime() {
            return time;
        }

        public void setMileage(double mileage) {
            this.mileage = mileage;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
