package com.pelrerel.wlhy.driver.bean;

import java.util.List;

/**
 * One page of ETC messages (etc/message-info/userMessageInfoList).
 */
public class MyEtcNewsBean {
    public List<MyEtcItemNewsBean> list;

    public static class MyEtcItemNewsBean {
        public int topic;
        public String content;
        public String msgTime;
        public int readStatus;
    }
}
