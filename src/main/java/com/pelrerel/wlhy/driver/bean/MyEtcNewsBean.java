package com.pelrerel.wlhy.driver.bean;

import java.util.List;

/**
 * A page of ETC messages. topic picks the title and link of a message, readStatus 0 is unread.
 */
public class MyEtcNewsBean {
    public List<MyEtcItemNewsBean> list;
    public int total;

    public static class MyEtcItemNewsBean {
        public String id;
        public String msgTime;
        public String content;
        public int readStatus;
        public int topic;
    }
}
