package com.pelrerel.wlhy.driver.bean;

import java.util.List;

/**
 * One page of card-opening progress rows (etc/truck-info/query/cardSchedule); a row has the fields
 * of an application progress row.
 */
public class OpenEtcProgressBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends ApplyProgressListBean.ListBean {
    }
}
