/*
 * Alarm counts per type. list holds one ListBean per alarm type with its id, display name and
 * count. count is an int, so a missing value reads as 0.
 */
package com.pelrerel.wlhy.driver.bean;

import java.util.List;

/**
 * Alarm counts per alarm type (interface30/alarm/app/seachAlarmT).
 */
public class SearchAlarmTBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String alarmName;
        private int count;

        public String getId() {
            return id;
        }

        public String getAlarmName() {
            return alarmName;
        }

        public int getCount() {
            return count;
        }
    }
}
